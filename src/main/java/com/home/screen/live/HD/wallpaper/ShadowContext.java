package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context standing in for the context it wraps.
 */
public class ShadowContext extends ContextWrapper {
    public ShadowContext(Context base) {
        super(base);
    }
}
