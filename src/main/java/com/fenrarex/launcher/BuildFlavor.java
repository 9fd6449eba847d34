package com.fenrarex.launcher;

/**
 * Checks of the build flavor the desktop and welcome pages make. The flavor is fixed as
 * "launcherCheese", as in LauncherApplication, so each check compares two constants and all of
 * them are false in this build.
 */
public class BuildFlavor {
    private static final String FLAVOR = "launcherCheese";

    public static boolean isEmoji() {
        return FLAVOR.equals("launcherEmoji");
    }

    public static boolean isSpLauncher() {
        return FLAVOR.equals("launcherSP");
    }

    public static boolean isSecurityOrPowerful() {
        return FLAVOR.equals("launcherSecurity") || FLAVOR.equals("launcherPowerful");
    }

    /** The welcome pages' white button style (the emoji flavor's). */
    public static boolean isWhiteButtonStyle() {
        return isEmoji();
    }

    /** The dark button style (the SP flavor's). */
    public static boolean isDarkButtonStyle() {
        return isSpLauncher();
    }

    public static boolean isRedButtonStyle() {
        return FLAVOR.equals("launcherLollipop");
    }

    /** Flavors whose success animation takes its images from assets/lottie/welcome/. */
    public static boolean usesWelcomeImageAssets() {
        return FLAVOR.equals("launcherLive");
    }

    public static boolean usesAltWelcomeImageAssets() {
        return FLAVOR.equals("launcherZmoji");
    }
}
