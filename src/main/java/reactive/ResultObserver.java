package reactive;

import io.reactivex.observers.DisposableObserver;

/** Observer of one API call; subclasses handle onNext, onError and onComplete. */
public abstract class ResultObserver<T> extends DisposableObserver<T> {
}
