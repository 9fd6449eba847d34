/*
 * Wraps the support library's shortcut class behind a builder of the same shape. Each setter
 * forwards to the support builder and returns this for chaining, and build wraps the built support
 * shortcut in a new instance. The wrapped object stays reachable inside the package through the
 * info field.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;

/**
 * A home-screen shortcut; delegates to the support library's ShortcutInfoCompat.
 */
public class ShortcutInfoCompat {

    final android.support.v4.content.pm.ShortcutInfoCompat info;

    private ShortcutInfoCompat(android.support.v4.content.pm.ShortcutInfoCompat info) {
        this.info = info;
    }

    public static class Builder {
        private final android.support.v4.content.pm.ShortcutInfoCompat.Builder builder;

        public Builder(Context context, String id) {
            builder = new android.support.v4.content.pm.ShortcutInfoCompat.Builder(context, id);
        }

        public Builder setIcon(IconCompat icon) {
            // The support-library icon held in the IconCompat's icon field is what gets passed on,
            // so icon must not be null.
            builder.setIcon(icon.icon);
            return this;
        }

        public Builder setShortLabel(CharSequence label) {
            builder.setShortLabel(label);
            return this;
        }

        public Builder setIntent(Intent intent) {
            builder.setIntent(intent);
            return this;
        }

        public ShortcutInfoCompat build() {
            return new ShortcutInfoCompat(builder.build());
        }
    }
}
