package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The launcher view that hosts the radial menu: it lays the menu out over its own bounds, draws
 * it and hands it the touches the menu consumes.
 */
public class RadialMenuHostView extends View {
    private final RadialMenuView menu;

    public RadialMenuHostView(Context context) {
        super(context);
        menu = new RadialMenuView(context);
        menu.attachTo(this);
    }

    public RadialMenuView getMenu() {
        return menu;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        menu.layout(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        menu.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = menu.onTouchEvent(event);
        invalidate();
        return menu.consumesTouch() || handled;
    }
}
