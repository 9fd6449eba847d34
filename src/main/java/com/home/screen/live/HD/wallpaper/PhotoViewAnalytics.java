package com.home.screen.live.HD.wallpaper;

/**
 * The photo viewer's analytics hook: the viewer reports through the app's listener.
 */
public class PhotoViewAnalytics {
    private static Listener listener;

    public interface Listener {
        void logEvent(String eventName, boolean inAppAnalytics);

        void logAnalysis(String eventName, String... params);
    }

    public static void setListener(Listener photoListener) {
        listener = photoListener;
    }

    public static Listener getListener() {
        return listener;
    }
}
