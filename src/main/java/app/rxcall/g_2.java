/*
 * A Retrofit CallAdapter.Factory for RxJava 2 types that reads the declared return type and builds
 * an RxCallAdapter with the matching flags.
 */
package app.rxcall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Builds an RxCallAdapter for RxJava 2 return types. The type argument picks the stream's item:
 * Result, Response, or otherwise the body. Other return types get null, so the next factory tries.
 */
public final class g_2 extends CallAdapter.Factory {
    public static g_2 d() {
        return new g_2();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            // Completable carries no item, so it is handled before any type argument is read.
            return new RxCallAdapter<>(Void.class, null, false, true, false, false, false, true);
        }
        boolean isFlowable = rawType == Flowable.class;
        boolean isSingle = rawType == Single.class;
        boolean isMaybe = rawType == Maybe.class;
        if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
            return null;
        }
        Type itemType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawItemType = getRawType(itemType);
        boolean isResult = rawItemType == Result.class;
        boolean isBody = !isResult && rawItemType != Response.class;
        // For Result or Response the inner type is what gets converted. For example,
        // Single<Response<User>> gives User with isResult and isBody false, and Single<User> gives
        // User with isBody true.
        Type responseType = isBody ? itemType : getParameterUpperBound(0, (ParameterizedType) itemType);
        return new RxCallAdapter<>(responseType, null, isResult, isBody, isFlowable, isSingle, isMaybe, false);
    }
}
