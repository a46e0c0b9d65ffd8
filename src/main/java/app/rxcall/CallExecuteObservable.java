/*
 * Turns a Retrofit Call into an Observable that runs the request synchronously on the subscribing
 * thread, emits one Response and completes. Each subscription works on its own clone, because a
 * Retrofit Call can be executed only once. The CallDisposable passed to onSubscribe cancels that
 * clone. The isCanceled checks then hold back onNext, onComplete and onError after disposal.
 */
package app.rxcall;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Response;

final class CallExecuteObservable<T> extends Observable<Response<T>> {
    private final Call<T> call;

    CallExecuteObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // Clone the call for each new observer.
        Call<T> call = this.call.clone();
        // onSubscribe comes before execute, so the observer can dispose the call while the request
        // is still running.
        observer.onSubscribe(new CallDisposable(call));

        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            if (!call.isCanceled()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // If onComplete itself threw, the observer has already ended, so the error goes to
            // RxJavaPlugins instead of a second terminal event.
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else {
                if (!call.isCanceled()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }
    }

    /**
     * Disposal state is the call's own cancelled flag, so disposing and cancelling the call count
     * as the same thing.
     */
    private static final class CallDisposable implements Disposable {
        private final Call<?> call;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return call.isCanceled();
        }
    }
}
