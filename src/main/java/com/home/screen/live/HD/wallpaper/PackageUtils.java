/*
 * Returns the package name of the context held by AppContext.
 */
package com.home.screen.live.HD.wallpaper;

public class PackageUtils {

    public static String getPackageName() {
        return AppContext.context.getPackageName();
    }
}
