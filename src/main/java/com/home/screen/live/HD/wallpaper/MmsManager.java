/*
 * Keeps the MMS library's settings in static fields: three adapter objects and two volatile flags.
 * The setters only store and the getters only return, and nothing enforces an order. So adapters
 * read as null and flags as false until the matching setter has run. Every setter replaces the
 * value already stored.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * Settings of the MMS library: its adapters, whether MMS is on and whether the legacy (non
 * platform-API) path is forced.
 */
public class MmsManager {
    private static MmsClientAdapter clientAdapter;
    private static MmsConfigSource configSource;
    private static MmsHttpProvider httpProvider;
    private static volatile boolean enabled;
    private static volatile boolean forceLegacyMms;

    public static void setClientAdapter(MmsClientAdapter adapter) {
        clientAdapter = adapter;
    }

    public static void setConfigSource(MmsConfigSource source) {
        configSource = source;
    }

    public static void setHttpProvider(MmsHttpProvider provider) {
        httpProvider = provider;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void setForceLegacyMms(boolean force) {
        forceLegacyMms = force;
    }

    /**
     * MmsInitializer.init copies this flag once, so setEnabled(true) must run before it or MMS is
     * recorded as not ready.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isForceLegacyMms() {
        return forceLegacyMms;
    }

    public static MmsConfigSource getConfigSource() {
        return configSource;
    }

    public static MmsClientAdapter getClientAdapter() {
        return clientAdapter;
    }

    public static MmsHttpProvider getHttpProvider() {
        return httpProvider;
    }
}
