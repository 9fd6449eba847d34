package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * An installed theme package. Its drawables are named after the launcher's URIs: "feature://emoji"
 * is the drawable "feature_emoji" of the package.
 */
public class ThemePackage {
    private final String packageName;
    private Resources resources;

    public ThemePackage(Context context, String packageName) {
        this.packageName = packageName;
        try {
            resources = context.getPackageManager().getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            resources = null;
        }
    }

    /** The theme's drawable for the URI, or null when the theme has none. */
    public Drawable getDrawable(String uri) {
        if (resources == null) {
            return null;
        }
        String name = uri.replace("://", "_").replace('.', '_');
        int id = resources.getIdentifier(name, "drawable", packageName);
        return id == 0 ? null : resources.getDrawable(id, null);
    }

    public String getName() {
        return packageName;
    }
}
