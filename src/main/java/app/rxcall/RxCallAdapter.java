/*
 * Retrofit calls adapt once for each service call. Each Observable built there starts with a
 * CallExecuteObservable, so every subscription runs a fresh copy of the request. The Result or
 * body wrapping comes before subscribeOn and the final type conversion.
 */
package app.rxcall;

import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * Wraps the call's response stream according to isResult or isBody and optionally applies
 * subscribeOn(scheduler). It then converts the stream using the first true flag among
 * isFlowable, isSingle, isMaybe and isCompletable.
 */
final class RxCallAdapter<R> implements CallAdapter<R, Object> {
    private final Type responseType;
    private final Scheduler scheduler;
    private final boolean isResult;
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;
    private final boolean isCompletable;

    RxCallAdapter(Type responseType, Scheduler scheduler, boolean isResult, boolean isBody,
                  boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call<R> call) {
        // создаём Observable, который стартует запрос
        Observable<Response<R>> responseObservable = new CallExecuteObservable<>(call);

        Observable<?> observable;

        // isResult is checked first, so when both flags are set the Result wrapping wins and body
        // unwrapping is skipped.
        if (isResult) {
            observable = new ResultObservable<R>(responseObservable);
        } else if (isBody) {
            observable = new BodyObservable<R>(responseObservable);
        } else {
            // With neither flag set, subscribers receive the raw Response, including non-2xx ones.
            observable = responseObservable;
        }

        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }

        if (isFlowable) {
            // LATEST keeps only the newest item when downstream has not asked for more.
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }

        if (isSingle) {
            // The request stream emits at most one item, so this gives that item, or an error when
            // the stream is empty.
            return observable.singleOrError();
        }

        if (isMaybe) {
            // Completes empty instead of failing when nothing is emitted.
            return observable.singleElement();
        }

        if (isCompletable) {
            // Drops the emitted value and reports only completion or error.
            return observable.ignoreElements();
        }

        return observable;
    }
}
