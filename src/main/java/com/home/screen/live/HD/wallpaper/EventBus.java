package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * In-process events by name. An event is delivered at once, on the posting thread, to every
 * observer added for its name, in the order they were added.
 */
public class EventBus {
    private static final Map<String, List<EventObserver>> observers = new HashMap<>();

    public static void addObserver(String eventName, EventObserver observer) {
        synchronized (observers) {
            List<EventObserver> list = observers.get(eventName);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(eventName, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    /**
     * Removes the observer from every event it was added for.
     */
    public static void removeObserver(EventObserver observer) {
        synchronized (observers) {
            Iterator<List<EventObserver>> it = observers.values().iterator();
            while (it.hasNext()) {
                List<EventObserver> list = it.next();
                list.remove(observer);
                if (list.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    public static void post(String eventName) {
        post(eventName, null);
    }

    public static void post(String eventName, Event event) {
        List<EventObserver> targets;
        synchronized (observers) {
            List<EventObserver> list = observers.get(eventName);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (EventObserver observer : targets) {
            observer.onEvent(eventName, event);
        }
    }

    /**
     * Drops every observer. A new Application instance (a new process) starts with none.
     */
    static void clear() {
        synchronized (observers) {
            observers.clear();
        }
    }
}
