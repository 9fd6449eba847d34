package com.home.screen.live.HD.wallpaper;

/**
 * Whether the trivia feature is on (config Application/Trivia/Enabled, off by default).
 */
public class TriviaConfig {
    public static boolean isEnabled() {
        return RemoteConfig.getBoolean(false, "Application", "Trivia", "Enabled");
    }
}
