/*
 * A full-screen overlay that draws the items passed to setItems and can route a touch gesture to
 * one of them. On attach it listens for layout changes on its parent. After requestLayoutOnce sets
 * its flag, the next parent layout removes the view from that parent, and drawing is skipped while
 * the flag is set. With touch enabled, ACTION_DOWN picks the first item that claims the touch, and
 * that item gets every move until up or cancel.
 */
package com.fenrarex.launcher.desktop.magicfinger;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.home.screen.live.HD.wallpaper.ConfettiItem;
import com.home.sms.messages.emoji.R;

import java.util.List;

public class ConfettiView extends View implements View.OnLayoutChangeListener {

    /**
     * Builds a view that fills its parent; on API 21 and above it is also raised by a dimension
     * resource, so it draws above siblings with lower elevation.
     */
    public static ConfettiView create(Context context) {
        ConfettiView confettiView = new ConfettiView(context, null);
        confettiView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int elevation = context.getResources().getDimensionPixelOffset(R.dimen.gp);
            confettiView.setElevation(elevation);
        }
        return confettiView;
    }

    /**
     * Drawn and hit-tested in list order; the list is kept as given, not copied.
     */
    private List<ConfettiItem> items;
    private boolean touchEnabled;
    /**
     * The item that accepted the last ACTION_DOWN; cleared on ACTION_UP or ACTION_CANCEL.
     */
    private ConfettiItem touchedItem;

    public ConfettiView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(final List<ConfettiItem> items) {
        this.items = items;
    }

    public void setTouchEnabled(final boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * Stays true once removal is requested until clearLayoutRequest resets it.
     */
    private boolean layoutRequested;

    /**
     * The flag means repeated calls cause only one parent layout request; the view must have a
     * parent here, since getParent() is used without a check.
     */
    public void requestLayoutOnce() {
        if (!layoutRequested) {
            layoutRequested = true;
            getParent().requestLayout();
        }
    }

    /**
     * Only resets the flag so a later requestLayoutOnce can fire again; it does not re-add the
     * view.
     */
    public void clearLayoutRequest() {
        layoutRequested = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        // Removing before adding leaves a single registration when the view is attached again to
        // the same parent.
        parent.removeOnLayoutChangeListener(this);
        parent.addOnLayoutChangeListener(this);

        // With no items there is nothing to draw, so the view schedules its own removal.
        if (items == null) {
            requestLayoutOnce();
        }
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
        // Once a layout was requested, the view removes itself from its parent on the next layout pass
        if (layoutRequested) {
            ViewParent viewParent = getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) viewParent;
                // removeViewInLayout is the variant meant for use during a layout pass, so the
                // removal does not start another layout request.
                parent.removeViewInLayout(this);
                parent.removeOnLayoutChangeListener(this);
                // Redraws the parent so the area this view covered is repainted.
                parent.invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When onAttachedToWindow found items null it set this flag, so the item loop below is not
        // reached in that case.
        if (layoutRequested) {
            return;
        }
        // save/restore keeps any canvas state an item changes from carrying over to later drawing.
        canvas.save();
        for (ConfettiItem item : items) {
            item.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The first item in list order whose onTouchDown returns true wins; returning
                    // true makes this view receive the rest of the gesture.
                    for (ConfettiItem item : items) {
                        if (item.onTouchDown(event)) {
                            touchedItem = item;
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // Up and cancel both end the gesture the same way, so a cancelled gesture still
                // lets the held item finish.
                case MotionEvent.ACTION_CANCEL:
                    if (touchedItem != null) {
                        touchedItem.onTouchUp(event);
                        touchedItem = null;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem != null) {
                        touchedItem.onTouchMove(event);
                        return true;
                    }
                    break;
            }
        }
        // Reached when touch is disabled or no item holds the gesture.
        return super.onTouchEvent(event);
    }
}
