package com.home.screen.live.HD.wallpaper;

/**
 * Shapes a page indicator can draw for a page.
 */
public class IndicatorShape {

    public enum ShapeType {
        CIRCLE
    }
}
