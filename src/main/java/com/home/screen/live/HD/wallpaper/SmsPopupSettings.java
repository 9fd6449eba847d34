/*
 * Reads and writes the SMS message assistant switch in app preferences, defaulting to a
 * remote-config flag that itself falls back to false; availability always reports false.
 */
package com.home.screen.live.HD.wallpaper;

public class SmsPopupSettings {

    public static boolean getDefaultSetting() {
        return RemoteConfig.getBoolean(false, new String[]{"Application", "SMSPopUps", "DefaultSwitch"});
    }

    public static boolean isAssistantAvailable() {
        return false;
    }

    public static void setAssistantEnabled(boolean flag) {
        AppPrefs.getInstance().putBoolean("prefs_sms_message_assistant", flag);
    }

    public static boolean isAssistantEnabled() {
        return AppPrefs.getInstance().getBoolean("prefs_sms_message_assistant", getDefaultSetting());
    }

}
