package com.caltavio.steward.event;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.ParameterizedType;

/**
 * One-shot subscriber: registers on construction and unregisters after the first delivered event.
 */
public abstract class Event<T> {
    /**
     * The class a subclass gives T, e.g. Foo for {@code new Event<Foo>() {...}}.
     */
    private final Class<?> type = TypeToken.get(
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).getRawType();

    public Event() {
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus resolves the subscribed type from the erased parameter, so this method receives any
     * posted object; only one of the subclass's type T is taken.
     */
    @Subscribe
    public void onEvent(T t) {
        if (!type.isInstance(t)) {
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
