package com.home.screen.live.HD.wallpaper;

/**
 * A rectangle placed by constraints: its anchors, size, size behaviour and the state the group
 * solver keeps while it measures and positions it.
 */
public class ConstraintWidget {

    public enum DimensionBehaviour {
        FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT
    }

    public final ConstraintAnchor left = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.LEFT);
    public final ConstraintAnchor top = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.TOP);
    public final ConstraintAnchor right = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.RIGHT);
    public final ConstraintAnchor bottom = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.BOTTOM);
    public final ConstraintAnchor baseline = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.BASELINE);
    public final ConstraintAnchor center = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.CENTER);
    public final ConstraintAnchor leftAnchor = left;
    public final ConstraintAnchor topAnchor = top;
    public final ConstraintAnchor rightAnchor = right;
    public final ConstraintAnchor bottomAnchor = bottom;
    public final ConstraintAnchor baselineAnchor = baseline;
    /** Start and end anchors per axis: left, right, top, bottom, then baseline and center. */
    public final ConstraintAnchor[] anchors = {left, right, top, bottom, baseline, center};

    public ConstraintWidget parent;
    public ConstraintSolverGroup group;
    /** Measurable by the group solver; cleared when the widget invalidates its group. */
    public boolean visited;
    /** Set once the widget's position has been placed directly. */
    public boolean positionResolved;
    /** Set once the widget is in its group's solve order. */
    public boolean inSolveList;

    public int xPosition;
    public int yPosition;
    public int width;
    public int height;
    public int baselineDistance;
    public float dimensionRatio;
    /** 0 when the ratio gives width from height, 1 when it gives height from width. */
    public int dimensionRatioSide = -1;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    private int drawX;
    private int drawY;
    private final int[] relativePosition = new int[2];
    private final DimensionBehaviour[] behaviours = {DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};

    public ConstraintWidget getParent() {
        return parent;
    }

    public void setParent(ConstraintWidget parent) {
        this.parent = parent;
    }

    public void clear() {
        for (ConstraintAnchor anchor : anchors) {
            anchor.connect(null, 0);
        }
        parent = null;
        xPosition = 0;
        yPosition = 0;
        width = 0;
        height = 0;
        dimensionRatio = 0;
        behaviours[0] = DimensionBehaviour.FIXED;
        behaviours[1] = DimensionBehaviour.FIXED;
    }

    /** Clears the solver state of the anchors. */
    public void reset() {
        for (ConstraintAnchor anchor : anchors) {
            anchor.getResolutionNode().reset();
        }
    }

    public boolean isFullyResolved() {
        return left.getResolutionNode().resolutionType == 1 && right.getResolutionNode().resolutionType == 1
                && top.getResolutionNode().resolutionType == 1 && bottom.getResolutionNode().resolutionType == 1;
    }

    /** Places the widget relative to the given origin (the parent's position). */
    public void onResize(int x, int y) {
        drawX = x + xPosition;
        drawY = y + yPosition;
    }

    public void onLayout() {
    }

    public void onAttach(RenderSource renderSource) {
    }

    public int getRootX() {
        return drawX;
    }

    public int getRootY() {
        return drawY;
    }

    public int getDrawX() {
        return drawX;
    }

    public int getDrawY() {
        return drawY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Width for orientation 0, height for 1. */
    public int getSize(int orientation) {
        return orientation == 0 ? width : height;
    }

    public int getBiasOffset() {
        return baselineDistance;
    }

    public void setHorizontalBounds(int start, int end) {
        xPosition = start;
        width = end - start;
    }

    public void setVerticalBounds(int start, int end) {
        yPosition = start;
        height = end - start;
    }

    public void setBounds(int start, int end, int orientation) {
        if (orientation == 0) {
            setHorizontalBounds(start, end);
        } else {
            setVerticalBounds(start, end);
        }
    }

    /** Remembers the distance measured backward from the parent's end on one axis. */
    public void setFrame(int position, int orientation) {
        relativePosition[orientation] = position;
    }

    /** The distance stored by setFrame for the axis. */
    public int getMarginEnd(int orientation) {
        return relativePosition[orientation];
    }

    public DimensionBehaviour getHorizontalDimensionBehaviour() {
        return behaviours[0];
    }

    public DimensionBehaviour getVerticalDimensionBehaviour() {
        return behaviours[1];
    }

    public void setHorizontalDimensionBehaviour(DimensionBehaviour behaviour) {
        behaviours[0] = behaviour;
    }

    public void setVerticalDimensionBehaviour(DimensionBehaviour behaviour) {
        behaviours[1] = behaviour;
    }

    public DimensionBehaviour getDimensionBehaviour(int orientation) {
        return behaviours[orientation];
    }
}
