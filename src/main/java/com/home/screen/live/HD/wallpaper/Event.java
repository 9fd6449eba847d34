/*
 * Holds the values posted with an event in a HashMap by key; a later put for the same key replaces
 * the earlier value.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.HashMap;
import java.util.Map;

/**
 * The values an EventBus event carries, by key.
 */
public class Event {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key, int defValue) {
        Object value = values.get(key);
        // A missing key, a null value or a value of another type, such as a Long stored with put,
        // all give defValue.
        return value instanceof Integer ? (Integer) value : defValue;
    }
}
