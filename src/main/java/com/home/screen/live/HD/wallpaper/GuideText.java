package com.home.screen.live.HD.wallpaper;

/**
 * A text of a guide card with its colour and size (sp).
 */
public class GuideText {
    public final String text;
    public final int color;
    public final float size;

    public GuideText(String text, int color, float size) {
        this.text = text;
        this.color = color;
        this.size = size;
    }
}
