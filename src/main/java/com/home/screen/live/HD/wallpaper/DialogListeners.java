package com.home.screen.live.HD.wallpaper;

/**
 * Makes the action buttons of snackbars and prompts.
 */
public class DialogListeners {

    public static class Factory {
        /** Same as SnackBar.Action.create. */
        public static SnackBar.Action create(Runnable runnable, String label) {
            return SnackBar.Action.create(runnable, label);
        }
    }
}
