/*
 * Orders a group's widgets for solving, then places the widgets left over by computing their
 * horizontal and vertical bounds directly from their anchors. getOrderedWidgets must run first: it
 * walks the anchor graph from each unvisited widget, records the walk order, and fills unresolved
 * with every widget the walk did not add. resolveAll then positions those. The per-orientation
 * lists and visited sets are selected by orientation 0 (horizontal) or 1 (vertical), and null is
 * returned for any other value.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConstraintSolverGroup {

    public List<ConstraintWidget> widgets;
    int startIndex = -1;
    int endIndex = -1;
    public boolean wrapContent = false;
    /**
     * Initialised from startIndex and endIndex at construction, so it holds {-1, -1}; later
     * assignments to those fields do not change the array.
     */
    public final int[] indices = {startIndex, endIndex};
    List<ConstraintWidget> horizontalWidgets = new ArrayList<>();
    List<ConstraintWidget> verticalWidgets = new ArrayList<>();
    HashSet<ConstraintWidget> horizontalVisited = new HashSet<>();
    HashSet<ConstraintWidget> verticalVisited = new HashSet<>();
    List<ConstraintWidget> horizontalOrdered = new ArrayList<>();
    List<ConstraintWidget> unresolved = new ArrayList<>();

    ConstraintSolverGroup(List<ConstraintWidget> widgets) {
        this.widgets = widgets;
    }

    ConstraintSolverGroup(List<ConstraintWidget> widgets, boolean wrapContent) {
        this.widgets = widgets;
        this.wrapContent = wrapContent;
    }

    public List<ConstraintWidget> getChainList(int orientation) {
        if (orientation == 0) {
            return horizontalWidgets;
        } else if (orientation == 1) {
            return verticalWidgets;
        }
        return null;
    }

    Set<ConstraintWidget> getVisitedSet(int orientation) {
        if (orientation == 0) {
            return horizontalVisited;
        } else if (orientation == 1) {
            return verticalVisited;
        }
        return null;
    }

    void markVisited(ConstraintWidget widget, int orientation) {
        if (orientation == 0) {
            horizontalVisited.add(widget);
        } else if (orientation == 1) {
            verticalVisited.add(widget);
        }
    }

    /**
     * A non-empty order is returned as it stands, so the walk runs only once unless
     * horizontalOrdered is cleared.
     */
    List<ConstraintWidget> getOrderedWidgets() {
        if (!horizontalOrdered.isEmpty()) {
            return horizontalOrdered;
        }
        for (int i = 0, count = widgets.size(); i < count; i++) {
            ConstraintWidget widget = widgets.get(i);
            if (widget.visited) {
                continue;
            }
            addToOrder((ArrayList<ConstraintWidget>) horizontalOrdered, widget);
        }
        // unresolved holds every widget the walk never added, which includes visited widgets that
        // no other widget's anchors led to.
        unresolved.clear();
        unresolved.addAll(widgets);
        unresolved.removeAll(horizontalOrdered);
        return horizontalOrdered;
    }

    private void addToOrder(ArrayList<ConstraintWidget> order, ConstraintWidget widget) {
        // inSolveList keeps each widget in the order once and stops the recursion from looping on
        // anchors that point back. A fully resolved widget is added, but its neighbours are not
        // explored from it.
        if (widget.inSolveList) {
            return;
        }
        order.add(widget);
        widget.inSolveList = true;
        if (widget.isFullyResolved()) {
            return;
        }
        if (widget instanceof WidgetList) {
            WidgetList barrier = (WidgetList) widget;
            for (int i = 0, count = barrier.size; i < count; i++) {
                ConstraintWidget it = barrier.items[i];
                addToOrder(order, it);
            }
        }
        for (int i = 0, count = widget.anchors.length; i < count; i++) {
            ConstraintAnchor anchor = widget.anchors[i].target;
            if (anchor != null) {
                ConstraintWidget target = anchor.owner;
                // Anchors pointing at the parent are not followed, so the parent container is
                // never added to the order.
                if (anchor != null && target != widget.getParent()) {
                    addToOrder(order, target);
                }
            }
        }
    }

    void resolveAll() {
        for (int i = 0, count = unresolved.size(); i < count; i++) {
            ConstraintWidget widget = unresolved.get(i);
            resolveWidget(widget);
        }
    }

    private void resolveWidget(ConstraintWidget widget) {
        // Only visited widgets that are not yet fully resolved are placed. Each target is resolved
        // first when its positionResolved flag is false, so its coordinates are final before they
        // are read.
        if (widget.isFullyResolved() || !widget.visited) {
            return;
        }
        // With a right target the widget is placed from its right edge, otherwise from its left
        // target. A target of any other anchor type, or no target, leaves the offset at 0.
        boolean isChainStart = widget.rightAnchor.target != null;
        ConstraintAnchor target = isChainStart ? widget.rightAnchor.target : widget.leftAnchor.target;
        int offset = 0;
        if (target != null) {
            if (!target.owner.positionResolved) {
                resolveWidget(target.owner);
            }
            if (target.type == ConstraintAnchor.AnchorType.RIGHT) {
                int targetX = target.owner.xPosition;
                offset = targetX + target.owner.getWidth();
            } else if (target.type == ConstraintAnchor.AnchorType.LEFT) {
                offset = target.owner.xPosition;
            }
        }
        int left;
        // left holds the right edge in both branches. Example: a RIGHT target at x=10 with width
        // 50 gives offset 60; with right margin 8 the bounds are (52 - width, 52). From a
        // LEFT-only target with offset 60, margin 8 and width 20, left is 88 and the bounds are
        // (68, 88).
        if (isChainStart) {
            left = offset - widget.rightAnchor.getMargin();
        } else {
            left = offset + widget.leftAnchor.getMargin() + widget.getWidth();
        }
        widget.setHorizontalBounds(left - widget.getWidth(), left);

        if (widget.baselineAnchor.target != null) {
            //基线对齐：按目标的基线确定垂直位置
            target = widget.baselineAnchor.target;
            if (!target.owner.positionResolved) {
                resolveWidget(target.owner);
            }
            // Example: a target at y=100 with baseline distance 30, and an own baseline distance
            // of 12, gives a top of 118; the top and bottom anchors are then ignored.
            offset = target.owner.yPosition + target.owner.baselineDistance - widget.baselineDistance;
            widget.setVerticalBounds(offset, offset + widget.height);
            widget.positionResolved = true;
            return;
        }
        boolean isChainTop = widget.bottomAnchor.target != null;
        target = isChainTop ? widget.bottomAnchor.target : widget.topAnchor.target;
        offset = 0;
        if (target != null) {
            if (!target.owner.positionResolved) {
                resolveWidget(target.owner);
            }
            if (target.type == ConstraintAnchor.AnchorType.BOTTOM) {
                offset = target.owner.yPosition + target.owner.getHeight();
            } else if (target.type == ConstraintAnchor.AnchorType.TOP) {
                offset = target.owner.yPosition;
            }
        }
        int top;
        // top is the bottom edge, derived the same way as the horizontal case from the bottom or
        // top target.
        if (isChainTop) {
            top = offset - widget.bottomAnchor.getMargin();
        } else {
            top = offset + widget.topAnchor.getMargin() + widget.getHeight();
        }
        widget.setVerticalBounds(top - widget.getHeight(), top);
        widget.positionResolved = true;
    }
}
