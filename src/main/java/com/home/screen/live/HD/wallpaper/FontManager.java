package com.home.screen.live.HD.wallpaper;

import android.graphics.Typeface;

/**
 * The app's text faces by weight, from the system's sans-serif family.
 */
public class FontManager {
    public enum FontType {
        CUSTOM_FONT_SEMIBOLD, CUSTOM_FONT_BOLD
    }

    public static Typeface getTypeface(FontType type) {
        switch (type) {
            case CUSTOM_FONT_SEMIBOLD:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case CUSTOM_FONT_BOLD:
            default:
                return Typeface.DEFAULT_BOLD;
        }
    }
}
