package app.subscriptions;

import app.NotificationCallback;
import app.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subscription class that holds other subscriptions so they can be unsubscribed together.
 */
public final class CompositeSubscription implements NotificationCallback {
    private Set<NotificationCallback> subscriptions;
    
    private volatile boolean unsubscribed;

    @Override public boolean isUnsubscribed() {
        return unsubscribed;
    }

    public void add(final NotificationCallback s) {
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    public void remove(final NotificationCallback s) {
        if (!unsubscribed) {
            boolean unsubscribe = false;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions.remove(s);
            }
            if (unsubscribe) {
                // if we removed successfully we then need to call unsubscribe on it
                s.unsubscribe();
            }
        }
    }

    /**
     * Unsubscribes all subscriptions currently elements on this composite but not this composite itself.
     */
    public void clear() {
        if (!unsubscribed) {
            Set<NotificationCallback> unsubscribe = null;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions;
                subscriptions = null;
            }
            unsubscribeAll(unsubscribe);
        }
    }

    /**
     * Unsubscribes any subscriptions that are currently part of this.
     */
    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Set<NotificationCallback> unsubscribe = null;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                unsubscribe = subscriptions;
                subscriptions = null;
            }
            unsubscribeAll(unsubscribe);
        }
    }

    private static void unsubscribeAll(Collection<NotificationCallback> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        for (NotificationCallback s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }
}
