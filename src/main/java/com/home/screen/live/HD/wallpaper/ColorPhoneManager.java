/*
 * Process-wide holder for the color-phone feature. init builds the single instance around a
 * ColorPhoneInit. The app then attaches its config listener, screen-flash listener and launcher
 * through the setters, and other code reads them back through the getters. getInstance returns
 * null until init has run. Each later init replaces the instance and drops any listeners and
 * launcher set on the old one.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.Map;

/**
 * The color-phone (screen flash) feature: holds the app's listeners and its launcher.
 */
public class ColorPhoneManager {
    private static ColorPhoneManager instance;

    private final ColorPhoneInit init;
    private ConfigListener configListener;
    private ScreenFlashListener screenFlashListener;
    private ColorPhoneLauncher launcher;

    public interface ConfigListener {
        PushConfig createConfig(Map<String, ?> configData);
    }

    public interface ScreenFlashListener {
        void onListThumbnailClicked();

        void onListSlide();

        void onListDownloadIconClicked();

        void onDetailContactIconClicked();

        void onContactSetIconClicked();

        void onUsedFromList();

        void onUsedFromDetail();

        void onViewShown(String s);

        void onSetSuccess(String s);
    }

    private ColorPhoneManager(ColorPhoneInit init) {
        this.init = init;
    }

    /**
     * Both static methods lock the class, so a thread calling getInstance sees the instance
     * another thread's init stored.
     */
    public static synchronized void init(ColorPhoneInit init) {
        instance = new ColorPhoneManager(init);
    }

    public static synchronized ColorPhoneManager getInstance() {
        return instance;
    }

    public void setConfigListener(ConfigListener listener) {
        configListener = listener;
    }

    public ConfigListener getConfigListener() {
        return configListener;
    }

    public void setScreenFlashListener(ScreenFlashListener listener) {
        screenFlashListener = listener;
    }

    public ScreenFlashListener getScreenFlashListener() {
        return screenFlashListener;
    }

    public void setLauncher(ColorPhoneLauncher launcher) {
        this.launcher = launcher;
    }

    public ColorPhoneLauncher getLauncher() {
        return launcher;
    }
}
