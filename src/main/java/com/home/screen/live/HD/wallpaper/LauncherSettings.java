package com.home.screen.live.HD.wallpaper;

import android.view.View;

/**
 * The launcher's "start with launcher" setting. The stored value is null until the user chooses.
 */
public class LauncherSettings {
    private static final String KEY = "use_launcher_start";
    private int loadedScreen;

    public interface Listener {
        void onItemBindComplete(View view);
    }

    public Boolean getStoredValue() {
        AppPrefs prefs = AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER);
        return prefs.contains(KEY) ? prefs.getBoolean(KEY, false) : null;
    }

    /**
     * Puts the setting back to the default; clearStored also forgets the user's choice.
     */
    public void reset(boolean clearStored, boolean notify) {
        if (clearStored) {
            AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).edit().remove(KEY).apply();
        }
        if (notify) {
            EventBus.post("launcher_settings_reset");
        }
    }

    public void reload(int screenId) {
        loadedScreen = screenId;
        EventBus.post("launcher_settings_reload");
    }

    public int getLoadedScreen() {
        return loadedScreen;
    }
}
