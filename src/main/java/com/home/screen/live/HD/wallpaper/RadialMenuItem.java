/*
 * Holds one wedge of a radial menu: its icon drawable, the sector geometry that a layout pass
 * assigns through setGeometry, a sector Path used for highlighting, selection state and an
 * optional click listener. Angles are in radians, measured counterclockwise with y pointing up.
 * The icon is placed with setIconBounds and painted with drawIcon.
 */
package com.home.screen.live.HD.wallpaper;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import java.util.List;

public class RadialMenuItem {

    private Drawable icon;

    private boolean selected = false;

    private int innerRadius;

    private int outerRadius;

    private float arcSweep;

    private float rotationOffset;

    private float angle;

    private List<RadialMenuItem> children;

    private float alpha;

    private boolean selectable = false;

    public static interface ClickListener {

        void onClick(RadialMenuItem item);
    }

    private RadialMenuItem.ClickListener listener;

    private float startAngle;

    private Path path;

    public RadialMenuItem(Drawable icon) {
        this.icon = icon;
    }

    public boolean hasChildren() {
        // A non-null child list counts as having children, even when it is empty.
        return children != null;
    }

    public List<RadialMenuItem> getChildren() {
        return children;
    }

    public void setPath(Path p) {
        // Layout may give the same Path object to several items: the sector is built at angle zero
        // and rotated when drawn, so it is shared rather than owned by one item.
        this.path = p;
    }

    public Path getPath() {
        return path;
    }

    public void setAlpha(float a) {
        alpha = a;
        // Maps 0..1 onto the drawable's 0..255 alpha and truncates, so 0.3 gives 76.
        icon.setAlpha((int) (255 * a));
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelected(boolean b) {
        selected = b;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setGeometry(float startAngle, float arcSweep, int innerRadius, int outerRadius) {
        this.startAngle = startAngle;
        this.arcSweep = arcSweep;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
    }

    public float getAngle() {
        return angle;
    }

    public float getRotation() {
        // Start edge of the sector; hit testing treats this value and this value plus
        // getArcSweep() as the item's angular bounds.
        return startAngle + this.rotationOffset;
    }

    public float getArcSweep() {
        return arcSweep;
    }

    public int getInnerRadius() {
        return innerRadius;
    }

    public int getOuterRadius() {
        return outerRadius;
    }

    public void setOnClickListener(RadialMenuItem.ClickListener listener) {
        this.listener = listener;
    }

    public void notifyClicked() {
        // With no listener set, a click is dropped.
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public int getIconWidth() {
        return icon.getIntrinsicWidth();
    }

    public int getIconHeight() {
        return icon.getIntrinsicHeight();
    }

    public void setIconBounds(int left, int top, int right, int bottom) {
        icon.setBounds(left, top, right, bottom);
    }

    public void drawIcon(Canvas c) {
        icon.draw(c);
    }
}
