package com.home.screen.live.HD.wallpaper;

/**
 * Whether the user has the feature switched on (CallAssistantManager keeps the switch).
 */
public class CallAssistantChecker {
    public static boolean isEnabled() {
        return CallAssistantManager.isEnabled();
    }
}
