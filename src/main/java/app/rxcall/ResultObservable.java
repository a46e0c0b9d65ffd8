/*
 * Turns a stream of Responses into a stream of Result values that never ends in an error. Each
 * Response becomes Result.response. An upstream error becomes one Result.error item followed by
 * onComplete, so subscribers handle success and failure in onNext.
 */
package app.rxcall;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Response;

final class ResultObservable<T> extends Observable<Result<T>> {
    private final Observable<Response<T>> upstream;

    ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super Result<T>> observer) {
        upstream.subscribe(new ResultObserver<>(observer));
    }

    private static class ResultObserver<R> implements Observer<Response<R>> {
        private final Observer<? super Result<R>> downstream;

        ResultObserver(Observer<? super Result<R>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(Response<R> response) {
            // Non-2xx responses are wrapped the same way as successful ones; only a thrown error
            // takes the Result.error path.
            downstream.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                // Only if delivering the error item throws does the observer get onError, and then
                // it gets no onComplete.
                downstream.onNext(Result.error(throwable));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    // Once onError itself throws there is no one left to report to, so both
                    // throwables go to RxJavaPlugins.onError.
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
                return;
            }
            // Completes right after the error item because upstream has already ended.
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
