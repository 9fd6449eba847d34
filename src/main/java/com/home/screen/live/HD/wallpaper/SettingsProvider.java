package com.home.screen.live.HD.wallpaper;

/**
 * Gives the messaging settings store of the app component.
 */
public class SettingsProvider {
    private final PrefsStore store;

    public SettingsProvider(PrefsStore store) {
        this.store = store;
    }

    public PrefsStore getStore() {
        return store;
    }
}
