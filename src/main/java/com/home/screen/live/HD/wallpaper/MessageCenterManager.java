package com.home.screen.live.HD.wallpaper;

import com.messagecenter.notification.NotificationMessageAlertActivity;

/**
 * Stand-in for the message-center SDK's manager: its settings hold the alert's ad placement,
 * with no top or bottom ad.
 */
public class MessageCenterManager {
    private static final MessageCenterManager INSTANCE = new MessageCenterManager();
    private final Settings settings = new Settings();

    public static MessageCenterManager getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public NotificationMessageAlertActivity.AdPlacementConfig getAlertAdConfig() {
            return new NotificationMessageAlertActivity.AdPlacementConfig("MessageAlert", false, false);
        }
    }
}
