package com.home.screen.live.HD.wallpaper;

/**
 * What a call-flash preview window draws behind the call: a flat colour, a photo, or one of the
 * preset backgrounds.
 */
public enum PreviewBackground {
    FLAT, PHOTO, PRESET_0, PRESET_1, PRESET_2
}
