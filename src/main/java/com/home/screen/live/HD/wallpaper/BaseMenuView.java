package com.home.screen.live.HD.wallpaper;

import android.graphics.Canvas;
import android.view.View;

/**
 * A menu drawn by a host view: the host lays it out, draws it and passes it touches, and the menu
 * animates and invalidates through the host's view.
 */
public abstract class BaseMenuView {
    /** The host view the menu draws into. */
    protected View view;
    private boolean active;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public BaseMenuView() {
    }

    void attachTo(View host) {
        this.view = host;
    }

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    public boolean isActive() {
        return active;
    }

    public void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }

    public void layout(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    public abstract void draw(Canvas c);
}
