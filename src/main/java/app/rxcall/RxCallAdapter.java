package app.rxcall;

import java.lang.reflect.Type;

import kc.t_2;
import ua.h_2;

/**
 * Wraps the call's response stream according to isResult or isBody and optionally applies
 * j(scheduler). It then converts the stream using the first true flag among isFlowable, isSingle,
 * isMaybe and isCompletable.
 */
final class RxCallAdapter implements kc.e_2<Object> {
    private final Type responseType;
    private final h_2 scheduler;
    private final boolean isResult;
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;
    private final boolean isCompletable;

    RxCallAdapter(Type responseType, h_2 scheduler, boolean isResult, boolean isBody,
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
    public Type a() {
        return responseType;
    }

    @Override
    public <R> Object b(kc.d_2<R> call) {
        // создаём Observable, который стартует запрос
        ua.e_2<t_2<R>> responseObservable = new CallExecuteObservable<>(call);

        ua.e_2<?> observable;

        // isResult takes precedence over isBody when both are set.
        if (isResult) {
            observable = new ResultObservable<R>(responseObservable);
        } else if (isBody) {
            observable = new BodyObservable<R>(responseObservable);
        } else {
            observable = responseObservable;
        }

        // A null scheduler leaves the stream as built.
        if (scheduler != null) {
            observable = observable.j(scheduler);
        }

        if (isFlowable) {
            return observable.k(ua.a.LATEST);
        }

        if (isSingle) {
            return observable.h();
        }

        if (isMaybe) {
            return observable.g();
        }

        if (isCompletable) {
            return observable.d();
        }

        // With no conversion flag set, the observable itself is returned.
        return observable;
    }
}
