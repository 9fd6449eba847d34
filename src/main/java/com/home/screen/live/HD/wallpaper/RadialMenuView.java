/*
 * Draws a ring indicator and, on touch, a radial menu around the touch point. A touch down opens
 * the menu at the finger: items are laid out on an arc above it and scaled in, and later moves and
 * lifts highlight items, open child rings or fire an item's click, after which the view fades out
 * and closes. startSpin, completeSpin, stopSpin and collapse separately drive a state machine that
 * animates the ring's spokes and colours them by outcome. Touch handling, draw and the animation
 * listeners share state, the centers and the animation fields, and MenuCallback hears of openings
 * and closings through a Handler.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.List;

public class RadialMenuView extends BaseMenuView implements TouchHandler {

    /**
     * Length in ms of the random spin that startSpin runs.
     */
    private static final int SPIN_DURATION = 600;

    // Delay before resetting the spin indicator after the spin animation ends
    private static final int SPIN_COMPLETE_DELAY = 200;

    /**
     * Reused for every spin; it writes the rotation field instead of transforming the view.
     */
    private RotationAnimation spinAnimation = new RotationAnimation();

    /**
     * Holds one of the STATE_ constants below; draw, touch and spin methods all branch on it.
     */
    private volatile int state;

    private static final int STATE_SPINNING = 1;

    private static final int STATE_COMPLETE = 2;

    private static final int STATE_CLOSED = 0;

    private static final int STATE_OPEN = 8;

    private int centerY;

    private int centerX;

    private List<RadialMenuItem> items;

    /**
     * How far the inner arc bounds sit inside the ring's radius; spoke length is also derived from
     * it.
     */
    private int ringInset;

    private int ringStrokeWidth;

    private int spokeStrokeWidth;

    private RectF outerBounds;

    private RectF ringBounds;

    private Paint ringPaint;

    private Paint accentPaint;

    private Paint highlightPaint;

    /**
     * Origin for menu layout and polar hit tests; centerX and centerY are the ring's origin, which
     * moves back to the default center on reset while this point stays put.
     */
    private Point center;

    /**
     * Raised when a child ring opens, so that the touch that opened it does not select a child at
     * once; a move beyond the touch slop clears it.
     */
    private boolean suppressSelect;

    private int radius;

    /**
     * Radius at which menu items begin; radius, the ring's own size, is smaller than this by a
     * dimension resource.
     */
    private int baseRadius;

    private int errorColor;

    private int successColor;

    private Point outerPoint;

    private Point innerPoint;

    private int defaultCenterX;

    private int defaultCenterY;

    private Runnable resetRunnable = new ResetRunnable();

    private boolean spinSucceeded;

    private RadialMenuView.MenuCallback callback;

    /**
     * Built with no Looper argument, so messages run on the thread that created this view; what 0
     * reports an opening with the current center, and 1 reports a close.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 0:
                    if (callback != null) {
                        callback.onCenterChanged(center.x, center.y);
                    }
                    break;
                case 1:
                    if (callback != null) {
                        callback.onCancel();
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Current spoke angle in whole degrees, written by RotationAnimation and resetCenter.
     */
    private int rotation;

    private int spinBaseAngle;

    private boolean hidden;

    private int selectionPadding;

    /**
     * Item that is highlighted now; on release its click fires if it is a leaf.
     */
    private RadialMenuItem selectedItem;

    private int itemPadding;

    private boolean inSelection;

    private Animation.AnimationListener animationEndListener = new AnimationEndListener();

    /**
     * Holds the slop squared once init has run.
     */
    private int touchSlopSquared;

    private Point touchDownPoint;

    /**
     * Item whose children replace the top-level ring in draw and in hit tests.
     */
    private RadialMenuItem expandedItem;

    /**
     * Progress runs from 1 to 0 while a child ring opens; the field is null when idle.
     */
    private RadialMenuView.ProgressAnimation expandAnimation;

    /**
     * Raised only while cancelSpin cancels the spin, so that AnimationEndListener does not
     * schedule a reset.
     */
    private volatile boolean cancelingAnimation;

    /**
     * Progress runs from 0 to 1 as the menu opens; draw scales the menu by it.
     */
    private RadialMenuView.ProgressAnimation collapseAnimation;

    public RadialMenuView(Context context) {
        init(context);
    }

    private void init(Context context) {
        setActive(false);
        this.items = new ArrayList();
        Resources res = context.getResources();
        this.baseRadius = res.getDimensionPixelSize(R.dimen.s3);
        this.radius = this.baseRadius - res.getDimensionPixelSize(R.dimen.m7);
        this.itemPadding = res.getDimensionPixelSize(R.dimen.s2);
        this.selectionPadding = res.getDimensionPixelSize(R.dimen.s4);
        this.center = (new Point(0, 0));
        this.accentPaint = new Paint();
        this.accentPaint.setColor(Color.argb(255, 51, 181, 229));
        this.accentPaint.setAntiAlias(true);
        this.highlightPaint = new Paint();
        this.highlightPaint.setAntiAlias(true);
        this.highlightPaint.setColor(Color.argb(200, 250, 230, 128));
        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        // -1 is 0xFFFFFFFF, which is opaque white.
        this.ringPaint.setColor(-1);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.successColor = Color.GREEN;
        this.errorColor = Color.RED;
        this.outerBounds = new RectF();
        this.ringBounds = new RectF();
        this.innerPoint = new Point();
        this.outerPoint = new Point();
        this.ringInset = res.getDimensionPixelSize(R.dimen.m4);
        this.ringStrokeWidth = res.getDimensionPixelSize(R.dimen.m6);
        this.spokeStrokeWidth = res.getDimensionPixelSize(R.dimen.m5);
        this.state = 0;
        this.hidden = false;
        this.touchSlopSquared = ViewConfiguration.get(context).getScaledTouchSlop();
        // Squared here once so that isOutsideTouchSlop can compare squared distances without a
        // square root.
        this.touchSlopSquared *= this.touchSlopSquared;
        this.touchDownPoint = new Point();
    }

    private void setOpen(boolean open) {
        // Opening clears any earlier selection and submenu, lays the items out around the current
        // center and starts the scale-in; closing cancels a child expand that is still running. In
        // both cases the active flag follows open.
        if (open) {
            state = STATE_OPEN;
            selectedItem = null;
            expandedItem = null;
            for (RadialMenuItem item : items) {
                item.setSelected(false);
            }
            layoutItems();
            startCollapse();
        } else {
            state = STATE_CLOSED;
            inSelection = false;
            if (expandAnimation != null) {
                expandAnimation.cancel();
            }
        }
        setActive(open);
        // Goes through the handler, so the callback hears after the current event: 0 ends in
        // onCenterChanged and 1 in onCancel.
        handler.sendEmptyMessage(open ? 0 : 1);
    }

    private void startCollapse() {
        // Runs 0 to 1 over 200 ms; the end listener nulls the field, and draw then stops scaling.
        collapseAnimation = new ProgressAnimation(0, 1);
        collapseAnimation.setDuration(200);
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                collapseAnimation = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        collapseAnimation.startNow();
        view.startAnimation(collapseAnimation);
    }

    public void setCenter(int x, int y) {
        this.center.x = x;
        this.center.y = y;
        // resetCenter moves the ring to the same point and cancels any spin.
        resetCenter(x, y);
    }

    private void layoutItems() {
        // Items sit just outside baseRadius: with baseRadius 100 and itemPadding 40, the band runs
        // from 102 to 138.
        int innerRadius = baseRadius + 2;
        int outerRadius = baseRadius + itemPadding - 2;
        // π/2 points straight up, since these angles run counterclockwise with y up.
        float startAngle = (float) (Math.PI / 2);
        layoutRing(items, startAngle, innerRadius, outerRadius, 1);
    }

    private void layoutRing(List<RadialMenuItem> items, float startAngle, int innerRadius, int outerRadius, int thickness) {
        // Usable arc is 120° minus 15°, or 105°, split equally. With 3 items each gets 35°, and
        // when no item carries its own angle the first centre sits at 90 − 60 + 7.5 + 17.5 = 55°,
        // with the others following at 90° and 125°.
        float totalArc = (float) (Math.PI * 2 / 3 - 2 * Math.PI / 24);
        float itemArc = totalArc / items.size();
        float angle = startAngle - (float) (Math.PI / 3) + (float) (Math.PI / 24) + itemArc / 2;
        float arc = itemArc;
        for (RadialMenuItem item : items) {
            // The first item that has its own angle supplies the sweep for every item in the ring,
            // taken from its current geometry.
            if (item.getAngle() >= 0) {
                arc = item.getArcSweep();
                break;
            }
        }
        // One sector path is built at angle zero, widened by thickness degrees on each side, and
        // shared by every item in this ring; drawItem rotates it to each item's start edge.
        Path path = buildSector(toCanvasAngle(0d) - thickness, toCanvasAngle(arc) + thickness, outerRadius, innerRadius, center);
        for (RadialMenuItem item : items) {
            item.setPath(path);
            if (item.getAngle() >= 0) {
                angle = item.getAngle();
            }
            int w = item.getIconWidth();
            int h = item.getIconHeight();
            // Icon centres sit two thirds of the way out through the band, so a band from 100 to
            // 130 gives 120.
            int iconRadius = innerRadius + (2 * (outerRadius - innerRadius)) / 3;
            int xOffset = (int) (iconRadius * Math.cos(angle));
            // Negated because canvas y grows downward, while these angles assume y up.
            int yOffset = -(int) (iconRadius * Math.sin(angle));
            int iconTop = yOffset + center.y - h / 2;
            int iconLeft = xOffset + center.x - w / 2;
            item.setIconBounds(iconLeft, iconTop, iconLeft + w, iconTop + h);
            RadialMenuItem radialMenuItem = item;
            // Stores the sector's start edge, half a sweep before the icon's centre angle.
            radialMenuItem.setGeometry(angle - arc / 2, arc, innerRadius, outerRadius);
            if (item.hasChildren()) {
                // Children fan out around the parent's angle with the same inner edge and an outer
                // edge pushed out by half the item padding.
                layoutRing(item.getChildren(), angle, innerRadius, outerRadius + itemPadding / 2, thickness);
            }
            angle += arc;
        }
    }

    /**
     * Builds an annular sector: the outer arc is traced from startAngle over the signed sweep, the
     * inner arc is traced back the other way, and close joins the ends. Both angles are canvas
     * degrees.
     */
    private Path buildSector(float startAngle, float endAngle, int outerRadius, int innerRadius, Point center) {
        RectF outerBounds = new RectF(center.x - outerRadius, center.y - outerRadius, center.x + outerRadius, center.y + outerRadius);
        RectF innerBounds = new RectF(center.x - innerRadius, center.y - innerRadius, center.x + innerRadius, center.y + innerRadius);
        Path p = new Path();
        // forceMoveTo starts a fresh contour on the outer arc; the second arcTo then joins it to
        // the inner edge with a line.
        p.arcTo(outerBounds, startAngle, endAngle - startAngle, true);
        p.arcTo(innerBounds, endAngle, startAngle - endAngle);
        p.close();
        return p;
    }

    private float toCanvasAngle(double a) {
        // Turns counterclockwise radians with y up into canvas degrees, which turn clockwise: π/2
        // becomes 270, which points up on screen.
        return (float) (360 - 180 * a / Math.PI);
    }

    private void startExpand() {
        // Fades the whole view out over 300 ms. Only when the fade ends are the selection cleared,
        // the menu closed and alpha put back to 1, so the next opening is visible.
        view.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                clearSelection();
                setOpen(false);
                view.setAlpha(1f);
                super.onAnimationEnd(animation);
            }
        }).setDuration(300);
    }

    @Override
    public void draw(Canvas c) {
        // With no animation running, items draw at full strength.
        float p = 1;
        if (expandAnimation != null) {
            p = expandAnimation.getProgress();
        } else if (collapseAnimation != null) {
            p = collapseAnimation.getProgress();
        }
        int count = c.save();
        if (collapseAnimation != null) {
            // Scales the menu from 90% to full size around its center as the opening proceeds.
            float scale = 0.9f + p * 0.1f;
            c.scale(scale, scale, center.x, center.y);
        }
        drawCenterRing(c);
        // After a spin has finished, only the ring and its coloured spokes are drawn.
        if (state == STATE_COMPLETE) {
            c.restoreToCount(count);
            return;
        }
        // Top-level items show when nothing is expanded; while a child ring opens, their alpha
        // falls with progress from 1 to 0.
        if (expandedItem == null || expandAnimation != null) {
            for (RadialMenuItem item : items) {
                drawItem(c, item, p);
            }
        }
        if (expandedItem != null) {
            for (RadialMenuItem item : expandedItem.getChildren()) {
                // Children fade in from half to full strength as expand progress falls from 1 to
                // 0.
                drawItem(c, item, expandAnimation != null ? 1f - 0.5f * p : 1f);
            }
        }
        c.restoreToCount(count);
    }

    private void drawItem(Canvas c, RadialMenuItem item, float p) {
        // Items appear only while the menu is open, whatever fade draw passes in.
        if (state != STATE_OPEN) {
            return;
        }
        if (item.getPath() == null) {
            return;
        }
        if (item.isSelected()) {
            Paint p2 = accentPaint;
            int count = c.save();
            // The shared sector path was built at angle zero, so the canvas is turned to the
            // item's start edge before the path is filled.
            c.rotate(toCanvasAngle(item.getRotation()), center.x, center.y);
            c.drawPath(item.getPath(), p2);
            c.restoreToCount(count);
        }
        // Unselectable items draw at 30 percent of the current fade.
        item.setAlpha(p * (item.isSelectable() ? 1f : 0.3f));
        item.drawIcon(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        boolean handled = false;
        // Computed for every action, with the angle in x and the distance in y; outside selection
        // mode the distance is padded.
        PointF point = toPolar(x, y, !inSelection);
        if (MotionEvent.ACTION_DOWN == action) {
            touchDownPoint.x = (int) event.getX();
            touchDownPoint.y = (int) event.getY();
            suppressSelect = false;
            if (inSelection) {
                RadialMenuItem item = findItemAt(point);
                if (item != null && selectedItem != item) {
                    state = STATE_OPEN;
                    selectItem(item);
                }
                handled = true;
            } else {
                // setCenter also resets the ring to the touch point before the items are laid out
                // there.
                setCenter((int) x, (int) y);
                setOpen(true);
                handled = true;
            }
        } else if (MotionEvent.ACTION_UP == action) {
            if (isActive()) {
                RadialMenuItem item = selectedItem;
                if (inSelection) {
                    item = findItemAt(point);
                    if (item != null && suppressSelect) {
                        suppressSelect = false;
                        return true;
                    }
                }
                // Releasing over nothing closes the menu with no click.
                if (item == null) {
                    inSelection = false;
                    setOpen(false);
                    return true;
                }
                // A parent item, or a release while selection is suppressed, keeps the menu open
                // with no click.
                if (!suppressSelect && !item.hasChildren()) {
                    item.notifyClicked();
                    startExpand();
                    inSelection = false;
                }
                return true;
            }
        } else if (MotionEvent.ACTION_CANCEL == action) {
            if (isActive() || inSelection) {
                setOpen(false);
            }
            clearSelection();
            return false;
        } else if (MotionEvent.ACTION_MOVE == action) {
            // Within baseRadius of the center the finger is back over the hub: the first such move
            // leaves an expanded child ring, and later ones drop the highlight.
            if (point.y < baseRadius) {
                if (expandedItem != null) {
                    expandedItem = null;
                } else {
                    clearSelection();
                }
                return false;
            }
            boolean outsideTouchSlop = isOutsideTouchSlop(event);
            RadialMenuItem item = findItemAt(point);
            if (item != null && selectedItem != item) {
                // Right after a child ring opens, selection waits until the finger has moved
                // beyond the touch slop from where it went down.
                if (!suppressSelect || outsideTouchSlop) {
                    suppressSelect = false;
                    if (outsideTouchSlop) {
                        inSelection = false;
                    }
                    selectItem(item);
                }
            }
            handled = false;
        }
        return handled;
    }

    private boolean isOutsideTouchSlop(MotionEvent event) {
        // Compares the squared distance from the down point with the squared slop: with a slop of
        // 8 (64), a move of 6 by 6 gives 72 and counts as outside.
        return touchSlopSquared < (event.getX() - touchDownPoint.x) * (event.getX() - touchDownPoint.x)
                + (event.getY() - touchDownPoint.y) * (event.getY() - touchDownPoint.y);
    }

    private void selectItem(RadialMenuItem item) {
        if (selectedItem != null) {
            selectedItem.setSelected(false);
        }
        // A null or unselectable item leaves nothing highlighted, since the previous item is
        // already deselected.
        if (item == null || !item.isSelectable()) {
            selectedItem = null;
            return;
        }
        item.setSelected(true);
        selectedItem = item;
        // Highlighting a parent that is not already expanded opens its child ring.
        if (selectedItem != expandedItem && selectedItem.hasChildren()) {
            startSelectionExpand();
        }
    }

    private void clearSelection() {
        if (selectedItem != null) {
            selectedItem.setSelected(false);
        }
        if (expandedItem != null) {
            expandedItem = null;
        }
        selectedItem = null;
    }

    private void startSelectionExpand() {
        if (selectedItem == null || !selectedItem.hasChildren()) {
            return;
        }
        // The parent loses its highlight and its children take over draw and hit tests; progress
        // runs from 1 to 0 over 200 ms and the field is nulled at the end.
        selectedItem.setSelected(false);
        expandedItem = selectedItem;
        suppressSelect = true;
        expandAnimation = new ProgressAnimation(1, 0);
        expandAnimation.setDuration(200);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                expandAnimation = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        expandAnimation.startNow();
        view.startAnimation(expandAnimation);
    }

    private PointF toPolar(float x, float y, boolean padded) {
        // Returns the angle in radians, from 0 to 2π, in x and the distance from the center in y,
        // with y measured upward. At the center or straight above it, the angle stays at π/2.
        PointF point = new PointF();
        point.x = (float) (Math.PI / 2);
        float dx = x - center.x;
        float dy = center.y - y;
        point.y = (float) Math.sqrt(dx * dx + dy * dy);
        if (dx != 0 || dy < 0) {
            point.x = (float) Math.atan2(dy, dx);
            if (point.x < 0) {
                // atan2 returns −π..π, so straight down gives −π/2, which becomes 3π/2.
                point.x = (float) (2 * Math.PI + point.x);
            }
        }
        // Padding makes the finger count as farther out, so items are reached sooner.
        point.y += padded ? selectionPadding : 0;
        return point;
    }

    private RadialMenuItem findItemAt(PointF p) {
        // While a child ring is expanded, only its children can be hit.
        List<RadialMenuItem> items = expandedItem != null ? expandedItem.getChildren() : this.items;
        for (RadialMenuItem item : items) {
            if (hitTest(p, item)) {
                return item;
            }
        }
        return null;
    }

    private boolean hitTest(PointF p, RadialMenuItem item) {
        // Hits when the point lies beyond the inner radius and strictly between the start edge and
        // start plus sweep; the outer radius limits hits only while inSelection is set.
        return item.getInnerRadius() < p.y && item.getRotation() < p.x && item.getRotation() + item.getArcSweep() > p.x
                && (!inSelection || item.getOuterRadius() > p.y);
    }

    @Override
    public boolean consumesTouch() {
        return true;
    }

    public void setCenterAndRefresh(int x, int y) {
        // Moves only the ring; unlike resetCenter, it leaves any spin running.
        this.centerX = x;
        this.centerY = y;
        updateBounds(centerX, centerY);
    }

    public void resetCenter(int x, int y) {
        // Drops any pending reset, stops the spin, puts the spokes in their resting orientation
        // and clears the recorded outcome.
        view.removeCallbacks(resetRunnable);
        spinAnimation.cancel();
        spinAnimation.reset();
        centerX = x;
        centerY = y;
        // initialize with the "resting" state
        rotation = 90 + 67;
        updateBounds(x, y);
        spinSucceeded = false;
    }

    public void setMenuCallback(RadialMenuView.MenuCallback callback) {
        this.callback = callback;
    }

    public int getDiameter() {
        return radius * 2;
    }

    private int randomJitter() {
        // Math.random lies in [0,1), so after truncation toward zero this spans −60 to 59 degrees.
        return (int) (-60 + 120 * Math.random());
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // The view's middle becomes the resting center that ResetRunnable returns the ring to.
        defaultCenterX = (r - l) / 2;
        defaultCenterY = (b - t) / 2;
        centerX = defaultCenterX;
        centerY = defaultCenterY;
        updateBounds(centerX, centerY);
        // An open menu is moved to the middle and laid out again for the new size.
        if (isActive()) {
            if (state == STATE_OPEN) {
                setCenter(defaultCenterX, defaultCenterY);
                layoutItems();
            }
        }
    }


    private void updateBounds(int x, int y) {
        // ringBounds sits ringInset inside the outer circle; the indicator arcs are drawn on it.
        outerBounds.set(x - radius, y - radius, x + radius, y + radius);
        ringBounds.set(x - radius + ringInset, y - radius + ringInset, x + radius - ringInset, y + radius - ringInset);
    }

    public void drawCenterRing(Canvas c) {
        if (hidden) {
            return;
        }
        ringPaint.setStrokeWidth(ringStrokeWidth);
        c.drawCircle(centerX, centerY, radius, ringPaint);
        // While the menu is open only the plain circle is drawn.
        if (state == STATE_OPEN) {
            return;
        }
        int savedColor = ringPaint.getColor();
        // After a spin ends the indicator turns green on success and red otherwise; the paint's
        // colour is put back at the end because the same paint draws the circle.
        if (state == STATE_COMPLETE) {
            ringPaint.setColor(spinSucceeded ? successColor : errorColor);
        }
        ringPaint.setStrokeWidth(spokeStrokeWidth);
        // direction indicator
        drawSpoke(c, rotation, ringPaint);
        drawSpoke(c, rotation + 45, ringPaint);
        drawSpoke(c, rotation + 180, ringPaint);
        drawSpoke(c, rotation + 225, ringPaint);

        // The canvas is turned by rotation so that the two 45° arcs link each spoke pair: the
        // first arc spans the spokes at rotation and rotation + 45, the second those at + 180 and
        // + 225.
        c.save();
        c.rotate(rotation, centerX, centerY);
        c.drawArc(ringBounds, 0, 45, false, ringPaint);
        c.drawArc(ringBounds, 180, 45, false, ringPaint);
        c.restore();
        ringPaint.setColor(savedColor);
    }

    private void drawSpoke(Canvas c, int angle, Paint p) {
        // Each spoke runs outward from the arc bounds by a third of the inset: with radius 60 and
        // inset 12, from 48 to 52.
        polarToPoint(angle, radius - ringInset, innerPoint);
        polarToPoint(angle, radius - ringInset + ringInset / 3, outerPoint);
        c.drawLine(innerPoint.x + centerX, innerPoint.y + centerY, outerPoint.x + centerX, outerPoint.y + centerY, p);
    }


    private static void polarToPoint(int angle, int r, Point p) {
        // Converts degrees to a point, rounding by adding 0.5 before truncation; with canvas y
        // down, growing angles turn clockwise, in step with canvas rotate.
        double theta = (Math.PI * 2 * (angle % 360)) / 360.0;
        p.x = (int) (r * Math.cos(theta) + 0.5);
        p.y = (int) (r * Math.sin(theta) + 0.5);
    }

    @Override
    public void startSpin() {
        // Spins from 67° to 67° plus jitter over 600 ms with no end listener, so the spokes stay
        // there until completeSpin or stopSpin.
        if (state == STATE_OPEN) {
            return; // menu is open
        }
        cancelSpin();
        spinBaseAngle = 67; // initial rotation angle
        int rand = randomJitter();
        startSpinAnimation(SPIN_DURATION, false, spinBaseAngle, spinBaseAngle + rand);
        state = STATE_SPINNING;
    }

    @Override
    public void completeSpin(boolean immediate) {
        if (state == STATE_SPINNING) {
            // Brings the spokes back to 67° over 100 ms; only when immediate is set is the end
            // listener attached, and it schedules the reset 200 ms later.
            animateSpin(100, immediate, spinBaseAngle);
            state = STATE_COMPLETE;
            spinSucceeded = true;
        }
    }

    @Override
    public void stopSpin(boolean immediate) {
        if (state == STATE_SPINNING) {
            animateSpin(100, immediate, spinBaseAngle);
            state = STATE_COMPLETE;
            spinSucceeded = false;
        }
    }

    private void cancelSpin() {
        // stop any currently spinning animation, without firing the end listener
        cancelingAnimation = true;
        // Also drops any pending reset and returns the state to closed.
        view.removeCallbacks(resetRunnable);
        if (spinAnimation != null) {
            spinAnimation.cancel();
        }
        cancelingAnimation = false;
        spinSucceeded = false;
        state = STATE_CLOSED;
    }

    @Override
    public void collapse() {
        if (state == STATE_OPEN) {
            return; // menu is open
        }
        cancelSpin();
        // Posted, so the reset runs after the current event and returns the ring to the default
        // center unless the menu has opened by then.
        view.post(resetRunnable);
    }

    class ResetRunnable implements Runnable {

        @Override
        public void run() {
            // If the menu isn't open, reset the indicator to the default center
            if (state != STATE_OPEN) {
                setActive(false);
                centerX = defaultCenterX;
                centerY = defaultCenterY;
                state = STATE_CLOSED;
                updateBounds(centerX, centerY);
                spinSucceeded = false;
            }
        }
    }

    private void animateSpin(long millis, boolean immediate, float toAngleDegrees) {
        startSpinAnimation(millis, immediate, rotation, toAngleDegrees);
    }

    private void startSpinAnimation(long millis, boolean immediate, float fromDegrees, float toDegrees) {
        // Every spin marks the view active.
        setActive(true);
        // reset clears the previous run so that the same Animation object can start again.
        spinAnimation.reset();
        spinAnimation.setDuration(millis);
        spinAnimation.setAngles(fromDegrees, toDegrees);
        // A null listener means no reset follows this run.
        spinAnimation.setAnimationListener(immediate ? animationEndListener : null);
        view.startAnimation(spinAnimation);
        invalidate();
    }

    class AnimationEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Skips the reset when the end was caused by cancelSpin.
            if (!cancelingAnimation) {
                view.postDelayed(resetRunnable, SPIN_COMPLETE_DELAY);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }


    }

    class ProgressAnimation extends Animation {

        private float from;

        private float to;

        private float progress;

        public ProgressAnimation(float from, float to) {
            // Fill-after keeps the final progress, and the linear interpolator makes progress
            // follow time: going from 1 to 0, a quarter of the way through gives 0.75.
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
            this.from = from;
            this.to = to;
        }

        public float getProgress() {
            return progress;
        }

        @Override
        protected void applyTransformation(float r, Transformation t) {
            // Only records progress for draw; the Transformation is left unchanged.
            progress = from + (to - from) * r;
        }
    }

    class RotationAnimation extends Animation {

        private float fromAngle = 1.0f;

        private float toAngle = 1.0f;

        public RotationAnimation() {
            setFillAfter(true);
        }

        /**
         * Sets the starting and ending angles for the rotation, in degrees.
         */
        public void setAngles(float angleFrom, float angleTo) {
            fromAngle = angleFrom;
            toAngle = angleTo;
        }

        @Override
        protected void applyTransformation(float r, Transformation t) {
            // Writes the enclosing view's rotation field in whole degrees: going from 67 to 127,
            // halfway gives 97.
            rotation = (int) (fromAngle + (toAngle - fromAngle) * r);
        }
    }

    /**
     * onCenterChanged follows an opening and onCancel follows a close, both delivered through the
     * handler.
     */
    public interface MenuCallback {

        public void onCenterChanged(int x, int y);

        public void onCancel();
    }
}
