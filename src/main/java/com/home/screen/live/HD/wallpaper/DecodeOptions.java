/*
 * Bounds the width and height an image decode may reach; DEFAULT caps both at 1024.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * The largest size an image is decoded at.
 */
public class DecodeOptions {
    public static final int DEFAULT_SIZE = 1024;
    public static final DecodeOptions DEFAULT = new DecodeOptions(DEFAULT_SIZE, DEFAULT_SIZE);

    public final int maxWidth;
    public final int maxHeight;

    public DecodeOptions(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
