/*
 * Singleton wrapper over the default EventBus that logs each register, unregister and post at
 * error level through LogUtils. Register and unregister first check isRegistered, so repeating
 * either call does nothing, and initialize only stores the given config.
 */
package com.android.a.a;

import org.greenrobot.eventbus.EventBus;

import com.android.a.c.LogUtils;

public class EventBusManager {
    private ConfigBuilder config;

    /**
     * Holder idiom: the class loader builds INSTANCE on the first getInstance call, so creation is
     * thread-safe without locking.
     */
    private static class SingletonHolder {
        private static EventBusManager INSTANCE = new EventBusManager();
    }

    EventBusManager() {

    }

    public static EventBusManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initialize(ConfigBuilder config) {
        this.config = config;
        LogUtils.logTaggedError("EventBusManager", "initialize");
    }

    public void register(Object object) {
        // EventBus throws when an already registered subscriber registers again, so this check
        // turns a second register into a no-op.
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
            LogUtils.logTaggedError("EventBusManager", "register " + object);
        }
    }

    public void unregister(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
            LogUtils.logTaggedError("EventBusManager", "unregister " + object);
        }
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
        LogUtils.logTaggedError("EventBusManager", "postEvent " + event);
    }

    public void postStickyEvent(Object event) {
        // A sticky post keeps the latest event of its type, so subscribers with sticky
        // subscriptions that register later still receive it.
        EventBus.getDefault().postSticky(event);
        LogUtils.logTaggedError("EventBusManager", "postStickyEvent " + event);
    }
}
