/*
 * A separate EventBus, created lazily on the first getInstance call and shared afterwards, so
 * messages posted here reach only subscribers registered on this bus, not those on the default
 * one.
 */
package com.caltavio.steward.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于将TipMessage闭环 即发送的类自己接收
 * 也不用考虑@subscribe问题
 */
public class TipMessageEventBus extends EventBus {

    private TipMessageEventBus() {
    }

    private static TipMessageEventBus instance;

    public static TipMessageEventBus getInstance() {
        if (instance == null)
            instance = new TipMessageEventBus();
        return instance;
    }

}
