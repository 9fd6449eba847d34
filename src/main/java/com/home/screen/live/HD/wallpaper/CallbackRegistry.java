/*
 * Holds runnables under the object's lock and runs them in insertion order; the list is never
 * cleared.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks run when the messaging component is released.
 */
public class CallbackRegistry {
    private final List<Runnable> callbacks = new ArrayList<>();

    public synchronized void add(Runnable callback) {
        callbacks.add(callback);
    }

    public synchronized void runAll() {
        // Iterates over a copy so a callback that calls add does not break the loop.
        for (Runnable callback : new ArrayList<>(callbacks)) {
            callback.run();
        }
    }
}
