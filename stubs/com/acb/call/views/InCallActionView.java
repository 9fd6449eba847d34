// Stand-in for the call-flash SDK's InCallActionView (com.acb.call.views): the accept and decline
// buttons of a call preview. Here two plain round buttons; the auto-run animation is not drawn.
package com.acb.call.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.home.screen.live.HD.wallpaper.Theme;

public class InCallActionView extends LinearLayout {

    private Theme theme;
    private boolean autoRun;

    public InCallActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        addButton(context, 0xFFE53935);
        addButton(context, 0xFF43A047);
    }

    private void addButton(Context context, int color) {
        final View button = new View(context);
        final GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        button.setBackground(circle);
        final int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        final LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = params.rightMargin = size;
        addView(button, params);
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }
}
