package com.home.screen.live.HD.wallpaper;

/**
 * Registers the color-phone screens with the call listener.
 */
public class ColorPhoneSetup {
}
