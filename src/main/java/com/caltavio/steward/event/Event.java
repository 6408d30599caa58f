package com.caltavio.steward.event;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One-shot subscriber: registers on construction and unregisters after the first delivered event.
 */
public abstract class Event<T> {
    /**
     * The type a subclass gives T, e.g. Foo for {@code new Event<Foo>() {...}}.
     */
    private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    public Event() {
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus resolves the subscribed type from the erased parameter, so this method receives any
     * posted object; only one of the subclass's type T is taken.
     */
    @Subscribe
    public void onEvent(T t) {
        if (!TypeToken.get(type).getRawType().isInstance(t)) {
            return;
        }
        // Unregisters even if callback throws.
        try {
            callback(t);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract void callback(T t);
}
