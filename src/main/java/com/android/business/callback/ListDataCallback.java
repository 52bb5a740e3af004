/*
 * RxJava subscriber whose three callbacks do nothing; an error reaching it is dropped unless a
 * subclass overrides onError.
 */
package com.android.business.callback;

import rx.Subscriber;

/**
 * Subscriber with empty callbacks, so subclasses override only the ones they need.
 */
public class ListDataCallback<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
