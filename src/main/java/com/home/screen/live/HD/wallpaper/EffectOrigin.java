package com.home.screen.live.HD.wallpaper;

/**
 * The point particles of a touch effect start from.
 */
public class EffectOrigin {
    public final int x;
    public final int y;

    public EffectOrigin(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
