package com.caltavio.steward.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One-shot subscriber: registers on construction and unregisters after the first delivered event.
 */
public abstract class Event<T> {
    public Event() {
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus resolves the subscribed type from the erased parameter, so this method receives any
     * posted object.
     */
    @Subscribe
    public void onEvent(T t) {
        callback(t);
        // Unregisters only after callback returns; if callback throws, the instance stays
        // registered.
        EventBus.getDefault().unregister(this);
    }

    public abstract void callback(T t);
}
