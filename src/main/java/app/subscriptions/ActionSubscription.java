package app.subscriptions;

import app.NotificationCallback;
import app.functions.Action;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscription that invokes {@link Action} when unsubscribed.
 */
public final class ActionSubscription implements NotificationCallback {
    static final Action EMPTY_ACTION = new Action() {
        @Override public void call() {
        }
    };

    final AtomicReference<Action> action;

    public ActionSubscription() {
        action = new AtomicReference<>();
    }

    private ActionSubscription(Action action) {
        this.action = new AtomicReference<>(action);
    }

    public static ActionSubscription empty() {
        return new ActionSubscription();
    }

    public static ActionSubscription create(Action unsubscribe) {
        return new ActionSubscription(unsubscribe);
    }

    @Override public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }

    @Override public void unsubscribe() {
        if (action.get() != EMPTY_ACTION) {
            Action unsubscribe = action.getAndSet(EMPTY_ACTION);
            if (unsubscribe != null && unsubscribe != EMPTY_ACTION) {
                unsubscribe.call();
            }
        }
    }
}
