/*
 * Hides the soft keyboard of the window the given view is attached to. When the input method
 * service cannot be obtained, it does nothing.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class ImeUtils {

    public static void hideKeyboard(Activity activity, View view) {
        final InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
