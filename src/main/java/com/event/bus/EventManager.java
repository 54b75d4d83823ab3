/*
 * One eagerly created instance forwards register, unregister and tagged posts to RxBus.get(), the
 * same call BaseFragment uses to register, so subscribers added either way are reached through the
 * same bus object.
 */
package com.event.bus;

import com.hwangjr.rxbus.RxBus;

/**
 * Posts and subscribes through RxBus under string tags.
 */
public class EventManager {

    private static final EventManager INSTANCE = new EventManager();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        RxBus.get().register(subscriber);
    }

    public void unregister(Object subscriber) {
        RxBus.get().unregister(subscriber);
    }

    public void post(String tag, Object event) {
        RxBus.get().post(tag, event);
    }
}
