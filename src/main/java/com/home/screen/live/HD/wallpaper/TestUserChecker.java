package com.home.screen.live.HD.wallpaper;

/**
 * Test users are marked in the config (Application/TestUser, off by default).
 */
public class TestUserChecker {
    public static boolean isTestUser() {
        return RemoteConfig.getBoolean(false, "Application", "TestUser");
    }
}
