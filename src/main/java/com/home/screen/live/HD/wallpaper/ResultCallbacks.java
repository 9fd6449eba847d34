package com.home.screen.live.HD.wallpaper;

import android.net.Uri;
import android.os.Bundle;

/**
 * Callback implementation for Result methods. Subclasses may override the methods they are
 * interested in, while ignoring the rest.
 */
public class ResultCallbacks {
    /**
     * Every callback is an empty no-op, so a call a subclass does not override is silently
     * dropped.
     */
    public void onResult(final int resultCode, final Bundle resultData) {}

    public void onEvent(final String code, final Bundle args) {}

    public void onData(final Bundle args) {}

    public void onMessage(final String message, final Bundle args) {}

    public void onAction(final int action, final Uri uri, final boolean urgent,
                         final Bundle args) {}
}
