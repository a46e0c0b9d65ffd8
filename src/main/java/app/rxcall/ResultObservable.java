package app.rxcall;

import kc.t_2;

/**
 * Turns an upstream error into a Result item followed by onComplete, so subscribers receive
 * failures as values instead of through onError.
 */
final class ResultObservable<T> extends ua.e_2<Result<T>> {
    private final ua.e_2<t_2<T>> upstream;

    ResultObservable(ua.e_2<t_2<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void i(ua.g_2<? super Result<T>> observer) {
        upstream.a(new ResultObserver<>(observer));
    }

    private static class ResultObserver<R> implements ua.g_2<t_2<R>> {
        private final ua.g_2<? super Result<R>> downstream;

        ResultObserver(ua.g_2<? super Result<R>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(xa.b d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(t_2<R> response) {
            downstream.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            // If downstream throws while receiving the error Result, that throw goes to onError
            // and onComplete is skipped.
            try {
                downstream.onNext(Result.error(throwable));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    // Once onError itself throws there is no one left to report to, so both
                    // throwables go to kb.a.o.
                    ya.b.b(inner);
                    kb.a.o(new ya.a(t, inner));
                }
                return;
            }
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
