package reactive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Observer of API calls, which may be subscribed again for the next call; subclasses handle onNext, onError and onComplete. */
public abstract class ResultObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }
}
