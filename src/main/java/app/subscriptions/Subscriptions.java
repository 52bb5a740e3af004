package app.subscriptions;

import app.NotificationCallback;
import app.functions.Action;

/**
 * Factory methods for {@code NotificationCallback} instances.
 */
public final class Subscriptions {

    /**
     * Returns an {@code NotificationCallback} that does nothing.
     *
     * @return empty {@code NotificationCallback}
     */
    public static NotificationCallback empty() {
        return ActionSubscription.empty();
     }

    /**
     * Returns an {@code NotificationCallback} that is permanently unsubscribed.
     *
     * @return an {@code NotificationCallback} that is permanently unsubscribed
     */
    public static NotificationCallback unsubscribed() {
        return UNSUBSCRIBED;
    }

    private static final UnsubscribedSubscription UNSUBSCRIBED = new UnsubscribedSubscription();

    /**
     * Returns an {@code NotificationCallback} that executes {@code unsubscribe} when
     * unsubscribed.
     *
     * @param unsubscribe
     *           action to invoke on unsubscribe
     * @return {@code NotificationCallback}
     */
    public static NotificationCallback create(final Action unsubscribe) {
        return ActionSubscription.create(unsubscribe);
    }

    /**
     * An {@code NotificationCallback} that does nothing and is unsubscribed
     */
    static final class UnsubscribedSubscription implements NotificationCallback {
        @Override
        public void unsubscribe() {
        }

        @Override
        public boolean isUnsubscribed() {
            return true;
        }
    }
}
