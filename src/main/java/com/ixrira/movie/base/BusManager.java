package com.ixrira.movie.base;

import com.squareup.otto.Bus;

/**
 * The app's one event bus; register and post on the main thread.
 */
public class BusManager {
    /**
     * Otto's default Bus enforces the main thread, so register, unregister and post from another
     * thread throw.
     */
    private static final Bus bus = new Bus();

    public static void register(Object object) {
        bus.register(object);
    }

    public static void unregister(Object object) {
        bus.unregister(object);
    }

    public static void postEvent(EventMessenger event) {
        bus.post(event);
    }
}
