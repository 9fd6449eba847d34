package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Typed reads from config maps.
 */
public class MapUtils {

    /** The value as a string, or null when missing. */
    public static String getString(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The value as a list, or an empty list when missing or not a list. */
    public static List<?> getList(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }
}
