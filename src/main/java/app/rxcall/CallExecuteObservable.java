package app.rxcall;

import kc.t_2;

final class CallExecuteObservable<T> extends ua.e_2<t_2<T>> {
    private final kc.d_2<T> call;

    CallExecuteObservable(kc.d_2<T> call) {
        this.call = call;
    }

    @Override
    protected void i(ua.g_2<? super t_2<T>> observer) {
        // Clone the call for each new observer.
        kc.d_2<T> call = this.call.clone();
        // The disposable cancels this clone, so disposing can stop the request before or during
        // execute().
        observer.onSubscribe(new CallDisposable(call));

        // Set just before onComplete. A throw after that comes from the observer and must not be
        // turned into a second terminal event.
        boolean terminated = false;
        try {
            t_2<T> response = call.execute();
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            // Cancellation is checked again before each event so a disposed observer receives
            // nothing further.
            if (!call.isCanceled()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            ya.b.b(t);
            if (terminated) {
                kb.a.o(t);
            } else {
                // A failure on a cancelled call is dropped because its observer has already
                // disposed.
                if (!call.isCanceled()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        ya.b.b(inner);
                        kb.a.o(new ya.a(t, inner));
                    }
                }
            }
        }
    }

    private static final class CallDisposable implements xa.b {
        private final kc.d_2<?> call;

        CallDisposable(kc.d_2<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            call.cancel();
        }
    }
}
