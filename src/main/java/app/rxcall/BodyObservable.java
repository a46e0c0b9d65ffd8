package app.rxcall;

import kc.t_2;

/**
 * Unwraps each upstream t_2. When f() holds, a() is passed downstream. Otherwise the stream ends
 * with an HttpException built from that response.
 */
final class BodyObservable<T> extends ua.e_2<T> {
    private final ua.e_2<t_2<T>> upstream;

    BodyObservable(ua.e_2<t_2<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void i(ua.g_2<? super T> observer) {
        upstream.a(new BodyObserver<>(observer));
    }

    private static class BodyObserver<R> implements ua.g_2<t_2<R>> {
        private final ua.g_2<? super R> downstream;
        /**
         * Set once an HttpException has been sent, so later upstream terminal events are not
         * forwarded a second time.
         */
        private boolean terminated;

        BodyObserver(ua.g_2<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(xa.b d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(t_2<R> response) {
            if (response.f()) {
                downstream.onNext(response.a());
            } else {
                // Marked before onError so that an onComplete or onError arriving from upstream
                // afterwards is swallowed.
                terminated = true;
                Throwable t = new HttpException(response);
                // A throw from downstream's onError has nowhere else to go, so it is wrapped with
                // the original error in ya.a and handed to kb.a.o.
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    ya.b.b(inner);
                    kb.a.o(new ya.a(t, inner));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!terminated) {
                downstream.onError(throwable);
            } else {
                // This should never happen! onNext handles and forwards errors automatically.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                kb.a.o(broken);
            }
        }
    }
}
