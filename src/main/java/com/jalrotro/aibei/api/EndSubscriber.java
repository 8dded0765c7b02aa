package com.jalrotro.aibei.api;

import rx.Subscriber;

/**
 * Subscriber with an onEnd that runs once the request is over, after completion or an error.
 */
public abstract class EndSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
        onEnd();
    }

    @Override
    public void onError(Throwable e) {
        onEnd();
    }

    public void onEnd() {
    }
}
