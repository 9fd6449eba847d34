package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context that passes everything to the context it wraps.
 */
public class ProxyContext extends ContextWrapper {
    public ProxyContext(Context base) {
        super(base);
    }
}
