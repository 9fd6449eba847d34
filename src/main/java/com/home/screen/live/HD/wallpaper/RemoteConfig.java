package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import org.yaml.snakeyaml.Yaml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's config: the YAML file in the assets that the Application names
 * (AppContextHolder#getConfigFileName, "config-r.ya"), read once. A value is found by its path
 * of map keys, e.g. getBoolean(false, "Application", "AllowNewWelcome") reads
 * {@code Application: {AllowNewWelcome: ...}}; when the path is missing or the value does not fit
 * the type, the caller's default is returned. The map variants look a path up in a map the caller
 * already holds (a part of the config).
 */
public class RemoteConfig {
    private static final String TAG = "RemoteConfig";
    private static final String DEFAULT_FILE = "config-r.ya";

    private static Map<String, ?> root;

    /**
     * Reads the config file again and returns its top-level map (empty when it cannot be read),
     * then posts hs.commons.config.CONFIG_LOAD_FINISHED.
     */
    public static synchronized Map<String, ?> load() {
        Context context = AppContext.context;
        String fileName = context instanceof AppContextHolder
                ? ((AppContextHolder) context).getConfigFileName() : DEFAULT_FILE;
        Map<String, ?> loaded = null;
        try (InputStream in = context.getAssets().open(fileName)) {
            Object parsed = new Yaml().load(in);
            if (parsed instanceof Map) {
                //noinspection unchecked
                loaded = (Map<String, ?>) parsed;
            }
        } catch (IOException | RuntimeException e) {
            Logger.w(TAG, "Config " + fileName + " not read: " + e);
        }
        root = loaded != null ? loaded : Collections.<String, Object>emptyMap();
        EventBus.post("hs.commons.config.CONFIG_LOAD_FINISHED");
        return root;
    }

    /**
     * Forgets the config read so far; the next lookup reads the file again.
     */
    static synchronized void reset() {
        root = null;
    }

    private static synchronized Map<String, ?> root() {
        return root != null ? root : load();
    }

    public static boolean getBoolean(boolean defValue, String... path) {
        return getBoolean(root(), defValue, path);
    }

    public static int getInt(int defValue, String... path) {
        return getInt(root(), defValue, path);
    }

    public static String getString(String defValue, String... path) {
        return getString(root(), defValue, path);
    }

    /**
     * The map at the path (the whole config for no path), empty when there is none.
     */
    public static Map<String, ?> getMap(String... path) {
        return getMap(root(), path);
    }

    /**
     * The list at the path, or null when there is none.
     */
    public static List<?> getList(String... path) {
        return getList(root(), path);
    }

    public static boolean getBoolean(Map<String, ?> map, boolean defValue, String... path) {
        Object value = find(map, path);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            if ("true".equalsIgnoreCase((String) value)) {
                return true;
            }
            if ("false".equalsIgnoreCase((String) value)) {
                return false;
            }
        }
        return defValue;
    }

    public static int getInt(Map<String, ?> map, int defValue, String... path) {
        Object value = find(map, path);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static String getString(Map<String, ?> map, String defValue, String... path) {
        Object value = find(map, path);
        if (value == null || value instanceof Map || value instanceof List) {
            return defValue;
        }
        return String.valueOf(value);
    }

    public static Map<String, ?> getMap(Map<String, ?> map, String... path) {
        Object value = find(map, path);
        if (value instanceof Map) {
            //noinspection unchecked
            return (Map<String, ?>) value;
        }
        return Collections.emptyMap();
    }

    public static List<?> getList(Map<String, ?> map, String... path) {
        Object value = find(map, path);
        return value instanceof List ? (List<?>) value : null;
    }

    private static Object find(Map<String, ?> map, String... path) {
        Object current = map;
        for (String key : path) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(key);
        }
        return current;
    }
}
