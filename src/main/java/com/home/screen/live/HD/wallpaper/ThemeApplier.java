/*
 * Create it with with(context) and chain the setters before apply. apply asks the service to apply
 * the package and logs the outcome. It then gives the callback an ApplyResults URI and a home
 * intent.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.themelab.launcher.ICustomizeService;

/**
 * Applies a theme package through the customize service and reports the result URI (see
 * ApplyResults) with the intent that shows the applied theme.
 */
public class ThemeApplier {
    private final Context context;
    private ICustomizeService service;
    private Callback callback;

    public interface Callback {
        void onResult(Uri result, Intent intent);
    }

    private ThemeApplier(Context context) {
        this.context = context;
    }

    public static ThemeApplier with(Context context) {
        return new ThemeApplier(context);
    }

    public ThemeApplier setService(ICustomizeService service) {
        this.service = service;
        return this;
    }

    public ThemeApplier setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void apply(String packageName) {
        // With no service set, applied is false and no call is made, but the callback still gets a
        // result.
        boolean applied = service != null && service.applyTheme(packageName);
        Logger.d("ThemeApplier", "apply " + packageName + ": " + applied);
        // Without a callback the outcome is only logged.
        if (callback != null) {
            // The intent is ACTION_MAIN with CATEGORY_HOME, limited to this app's package. It is
            // built whether or not the theme was applied.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(context.getPackageName());
            callback.onResult(ApplyResults.of(applied, packageName), intent);
        }
    }
}
