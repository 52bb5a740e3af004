package app.subscriptions;

import app.NotificationCallback;
import app.core.subscriptions.SubscriptionHolder;

/**
 * Forwards to a {@link SubscriptionHolder}; null subscriptions are rejected.
 */
public final class SubscriptionAdder implements NotificationCallback {
    final SubscriptionHolder subscriptions;

    public SubscriptionAdder() {
        subscriptions = new SubscriptionHolder();
    }

    @Override public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    @Override public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    public void add(NotificationCallback subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        subscriptions.add(subscription);
    }
}
