/*
 * Stand-in for the theme-lab launcher's customize service (com.themelab.launcher.ICustomizeService,
 * an AIDL interface served by the launcher): it keeps the applied theme package. connect() hands
 * out the in-process instance instead of binding a remote service.
 */
package com.themelab.launcher;

import android.content.Context;
import android.content.SharedPreferences;

public interface ICustomizeService {
    String PREFS = "customize_service";
    String KEY_CURRENT_THEME = "current_theme";

    /** The package of the applied theme; the launcher's own theme is its package name. */
    String getCurrentTheme();

    /** Applies the theme package; returns false when the package is empty. */
    boolean applyTheme(String packageName);

    static ICustomizeService connect(final Context context) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new ICustomizeService() {
            @Override
            public String getCurrentTheme() {
                return prefs.getString(KEY_CURRENT_THEME, context.getPackageName());
            }

            @Override
            public boolean applyTheme(String packageName) {
                if (packageName == null || packageName.isEmpty()) {
                    return false;
                }
                prefs.edit().putString(KEY_CURRENT_THEME, packageName).apply();
                return true;
            }
        };
    }
}
