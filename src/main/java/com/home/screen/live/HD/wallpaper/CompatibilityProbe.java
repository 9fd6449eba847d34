package com.home.screen.live.HD.wallpaper;

/**
 * Checks whether the client can be created without an exception.
 */
public class CompatibilityProbe {

    /**
     * Any Exception thrown while creating the client gives false, and the created client is
     * discarded. Errors still propagate.
     */
    public static boolean isProbeSuccessful() {
        boolean isSuccessful = false;
        try {
            ServiceClient.Factory.create(AppContextHolder.getContext(), String.valueOf(987089));
            isSuccessful = true;
        } catch (java.lang.Exception e) {
        }
        return isSuccessful;
    }

}
