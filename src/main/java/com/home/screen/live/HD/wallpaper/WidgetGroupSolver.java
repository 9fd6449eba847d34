/*
 * Splits a root layout's child widgets into connected groups and, when that succeeds, measures and
 * places them without a full constraint solve. measure is the entry point: it clears each child's
 * group state, flood-fills groups through anchor targets with buildGroup and addToGroup, then
 * measureGroup and measureWidget walk dependency nodes per orientation (0 horizontal, 1 vertical)
 * to find extents and set positions. positionGroups then places the widgets each group queued in
 * its visited set. Widgets and the root share the visited, group, optimizing and override flags,
 * and invalidateGroup clears them when the fast path cannot handle a widget. If grouping is
 * aborted, resetGroups leaves a single group holding every child.
 */
package com.home.screen.live.HD.wallpaper;

import com.home.screen.live.HD.wallpaper.ConstraintAnchor.AnchorType;
import com.home.screen.live.HD.wallpaper.ConstraintWidget.DimensionBehaviour;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WidgetGroupSolver {
    /**
     * root.optimizing stays true only if no widget was invalidated while grouping; a wrap-content
     * root dimension is replaced by a FIXED size equal to the largest group extent and recorded in
     * the override fields.
     */
    public static void measure(RootLayer root) {
        // Flag 32 enables the group optimization; otherwise everything goes into a single group
        if ((root.getOptimizationFlags() & 32) == 32) {
            root.optimizing = true;
            root.dimensionsOverridden = false;
            root.widthOverridden = false;
            root.heightOverridden = false;
            List<ConstraintWidget> children = root.children;
            List<ConstraintSolverGroup> groups = root.groups;
            boolean wrapWidth = root.getHorizontalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT;
            boolean wrapHeight = root.getVerticalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT;
            // When the root wraps in either direction, any widget the fast path cannot handle
            // aborts grouping instead of only being invalidated.
            boolean optimizing = wrapWidth || wrapHeight;
            groups.clear();
            // Every child is reset first, because grouping skips widgets that already have a group
            // and stale groups would leak into this pass.
            Iterator it = children.iterator();
            while (it.hasNext()) {
                ConstraintWidget widget = (ConstraintWidget) it.next();
                widget.group = null;
                widget.inSolveList = false;
                widget.reset();
            }
            // Each widget still without a group seeds a new one, and addToGroup pulls in
            // everything reachable through its anchors, so the rest of that component is skipped
            // here; a single failure falls back to one group.
            it = children.iterator();
            while (it.hasNext()) {
                ConstraintWidget widget = (ConstraintWidget) it.next();
                if (widget.group == null && !buildGroup(widget, groups, optimizing)) {
                    resetGroups(root);
                    root.optimizing = false;
                    return;
                }
            }
            // Extents are the largest over all groups, e.g. groups measuring 120 and 80 wide give
            // a root width of 120.
            int maxX = 0;
            int maxY = 0;
            Iterator it2 = groups.iterator();
            while (it2.hasNext()) {
                ConstraintSolverGroup group = (ConstraintSolverGroup) it2.next();
                maxX = Math.max(maxX, measureGroup(group, 0));
                maxY = Math.max(maxY, measureGroup(group, 1));
            }
            // The wrap dimension becomes FIXED at the measured size, and the override fields
            // record the value that replaced wrap content.
            if (wrapWidth) {
                root.setHorizontalDimensionBehaviour(DimensionBehaviour.FIXED);
                root.setWidth(maxX);
                root.dimensionsOverridden = true;
                root.widthOverridden = true;
                root.overriddenWidth = maxX;
            }
            if (wrapHeight) {
                root.setVerticalDimensionBehaviour(DimensionBehaviour.FIXED);
                root.setHeight(maxY);
                root.dimensionsOverridden = true;
                root.heightOverridden = true;
                root.overriddenHeight = maxY;
            }
            // Positioning must follow the override, since widgets anchored on only one side are
            // placed against the final root size.
            positionGroups(groups, 0, root.getWidth());
            positionGroups(groups, 1, root.getHeight());
        } else {
            resetGroups(root);
        }
    }

    /**
     * The group joins the list before it is filled, so merges inside addToGroup can remove other
     * groups from the same list.
     */
    private static boolean buildGroup(ConstraintWidget widget, List<ConstraintSolverGroup> groups, boolean optimizing) {
        ConstraintSolverGroup group = new ConstraintSolverGroup(new ArrayList(), true);
        groups.add(group);
        return addToGroup(widget, group, groups, optimizing);
    }

    // Returns false when the group cannot be optimized and a full solve is needed
    private static boolean addToGroup(ConstraintWidget widget, ConstraintSolverGroup group, List<ConstraintSolverGroup> groups, boolean optimizing) {
        // A null widget adds nothing and counts as success.
        if (widget == null) {
            return true;
        }
        widget.positionResolved = false;
        // The parent is cast to RootLayer, so every widget reached here must be a direct child of
        // the root.
        RootLayer root = (RootLayer) widget.getParent();
        int i;
        // First visit claims the widget; a widget already in this group falls through to return
        // true, which ends recursion around anchor cycles.
        if (widget.group == null) {
            widget.visited = true;
            group.widgets.add(widget);
            widget.group = group;
            // A widget with no anchor targets at all cannot be placed by this path.
            if (widget.left.target == null && widget.right.target == null && widget.top.target == null && widget.bottom.target == null && widget.baseline.target == null && widget.center.target == null) {
                invalidateGroup(root, widget, group);
                if (optimizing) {
                    return false;
                }
            }
            // Anchored on both vertical sides: always fatal in wrap mode, otherwise invalidating
            // only when a side targets something other than the parent.
            if (!(widget.top.target == null || widget.bottom.target == null)) {
                boolean isWrapContent = root.getVerticalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT;
                if (optimizing) {
                    invalidateGroup(root, widget, group);
                    return false;
                } else if (!(widget.top.target.owner == widget.getParent() && widget.bottom.target.owner == widget.getParent())) {
                    invalidateGroup(root, widget, group);
                }
            }
            if (!(widget.left.target == null || widget.right.target == null)) {
                boolean isWrapContent = root.getHorizontalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT;
                if (optimizing) {
                    invalidateGroup(root, widget, group);
                    return false;
                } else if (!(widget.left.target.owner == widget.getParent() && widget.right.target.owner == widget.getParent())) {
                    invalidateGroup(root, widget, group);
                }
            }
            boolean widthMatchConstraint = widget.getHorizontalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT;
            boolean heightMatchConstraint = widget.getVerticalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT;
            // Exactly one dimension matching constraints with a nonzero ratio is sized now from
            // the other, e.g. height 100 and ratio 2 with side 0 give width 200; any other matched
            // dimension invalidates.
            if ((widthMatchConstraint ^ heightMatchConstraint) && widget.dimensionRatio != 0.0f) {
                applyDimensionRatio(widget);
            } else if (widget.getHorizontalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT || widget.getVerticalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT) {
                invalidateGroup(root, widget, group);
                if (optimizing) {
                    return false;
                }
            }
            // Collects widgets whose horizontal anchors are absent or point only at the parent,
            // with no center target, excluding Guideline and WidgetList.
            if (((widget.left.target == null && widget.right.target == null)
                    || (widget.left.target != null && widget.left.target.owner == widget.parent && widget.right.target == null)
                    || (widget.right.target != null && widget.right.target.owner == widget.parent && widget.left.target == null)
                    || (widget.left.target != null && widget.left.target.owner == widget.parent && widget.right.target != null && widget.right.target.owner == widget.parent))
                    && widget.center.target == null && !(widget instanceof Guideline) && !(widget instanceof WidgetList)) {
                group.horizontalWidgets.add(widget);
            }
            // Vertical counterpart of the check above, which also excludes widgets with a baseline
            // target.
            if (((widget.top.target == null && widget.bottom.target == null)
                    || (widget.top.target != null && widget.top.target.owner == widget.parent && widget.bottom.target == null)
                    || (widget.bottom.target != null && widget.bottom.target.owner == widget.parent && widget.top.target == null)
                    || (widget.top.target != null && widget.top.target.owner == widget.parent && widget.bottom.target != null && widget.bottom.target.owner == widget.parent))
                    && widget.center.target == null && widget.baseline.target == null && !(widget instanceof Guideline) && !(widget instanceof WidgetList)) {
                group.verticalWidgets.add(widget);
            }
            // A WidgetList always invalidates; outside wrap mode its items join this same group,
            // and the first failing item stops the walk.
            if (widget instanceof WidgetList) {
                invalidateGroup(root, widget, group);
                if (optimizing) {
                    return false;
                }
                WidgetList list = (WidgetList) widget;
                int i2 = 0;
                while (i2 < list.size) {
                    if (addToGroup(list.items[i2], group, groups, optimizing)) {
                        i2++;
                    } else {
                        return false;
                    }
                }
            }
            // Every anchor that targets a sibling links its owner into this group; center anchors
            // invalidate, while the others register a dependency through connectAnchor.
            int len = widget.anchors.length;
            i = 0;
            while (i < len) {
                ConstraintAnchor anchor = widget.anchors[i];
                if (anchor.target != null && anchor.target.owner != widget.getParent()) {
                    if (anchor.type == AnchorType.CENTER) {
                        invalidateGroup(root, widget, group);
                        if (optimizing) {
                            return false;
                        }
                    } else {
                        connectAnchor(anchor);
                    }
                    if (!addToGroup(anchor.target.owner, group, groups, optimizing)) {
                        return false;
                    }
                }
                i++;
            }
        } else if (widget.group != group) {
            group.widgets.addAll(widget.group.widgets);
            group.horizontalWidgets.addAll(widget.group.horizontalWidgets);
            group.verticalWidgets.addAll(widget.group.verticalWidgets);
            if (!widget.group.wrapContent) {
                group.wrapContent = false;
            }
            groups.remove(widget.group);
            Iterator it = widget.group.widgets.iterator();
            while (it.hasNext()) {
                ((ConstraintWidget) it.next()).group = group;
            }
        }
        return true;
    }

    /**
     * Turns off optimizing for the whole root and unsets visited, so measureWidget and
     * positionGroups skip this widget.
     */
    private static void invalidateGroup(RootLayer root, ConstraintWidget widget, ConstraintSolverGroup group) {
        group.wrapContent = false;
        root.optimizing = false;
        widget.visited = false;
    }

    /**
     * Anchors at index orientation*2 and orientation*2+1 are the start and end for that
     * orientation; a widget is walked backward only when its end is connected and its start is
     * not.
     */
    private static int measureGroup(ConstraintSolverGroup group, int orientation) {
        int pos = orientation * 2;
        List<ConstraintWidget> widgets = group.getChainList(orientation);
        int widgetsCount = widgets.size();
        int max = 0;
        for (int i = 0; i < widgetsCount; i++) {
            ConstraintWidget widget = widgets.get(i);
            boolean forward = widget.anchors[pos + 1].target == null || (widget.anchors[pos].target != null && widget.anchors[pos + 1].target != null);
            max = Math.max(max, measureWidget(widget, orientation, forward, 0));
        }
        group.indices[orientation] = max;
        return max;
    }

    // Recursively measures the extent of the widget and its dependents along the given orientation
    private static int measureWidget(ConstraintWidget widget, int orientation, boolean forward, int offset) {
        // Invalidated widgets add no extent and are not positioned.
        if (!widget.visited) {
            return 0;
        }
        boolean isBaselineConnection = widget.baseline.target != null && orientation == 1;
        int start1;
        int end;
        int startIndex;
        int endIndex;
        // Walking backward swaps the two anchor indices and the two bias-offset values.
        if (forward) {
            start1 = widget.getBiasOffset();
            end = widget.getHeight() - widget.getBiasOffset();
            startIndex = orientation * 2;
            endIndex = startIndex + 1;
        } else {
            start1 = widget.getHeight() - widget.getBiasOffset();
            end = widget.getBiasOffset();
            endIndex = orientation * 2;
            startIndex = endIndex + 1;
        }
        int lengthDirection;
        int startAnchorIndex;
        int endAnchorIndex;
        // When only the end-side anchor is connected, the walk starts from it with lengthDirection
        // -1, so margins and lengths count negatively.
        if (widget.anchors[endIndex].target != null && widget.anchors[startIndex].target == null) {
            lengthDirection = -1;
            startAnchorIndex = endIndex;
            endAnchorIndex = startIndex;
        } else {
            lengthDirection = 1;
            startAnchorIndex = startIndex;
            endAnchorIndex = endIndex;
        }
        // For a vertical baseline connection, the offset is shifted back by start1 so the widget
        // is placed relative to its baseline.
        if (isBaselineConnection) {
            offset -= start1;
        }
        // Signed start margin plus the bias share, e.g. margin 8, direction 1 and a matched size
        // of 20 give 28.
        int startOffset = (widget.anchors[startAnchorIndex].getMargin() * lengthDirection) + computeMatchedSize(widget, orientation);
        int start = startOffset + offset;
        int length = (orientation == 0 ? widget.getWidth() : widget.getHeight()) * lengthDirection;
        int max1 = 0;
        // Dependents of the start anchor are measured from this widget's start, and dependents of
        // the end anchor from start plus length.
        Iterator it = widget.anchors[startAnchorIndex].getResolutionNode().dependencies.iterator();
        while (it.hasNext()) {
            max1 = Math.max(max1, measureWidget(((DependencyNode) it.next()).anchor.owner, orientation, forward, start));
        }
        int max2 = 0;
        it = widget.anchors[endAnchorIndex].getResolutionNode().dependencies.iterator();
        while (it.hasNext()) {
            max2 = Math.max(max2, measureWidget(((DependencyNode) it.next()).anchor.owner, orientation, forward, length + start));
        }
        int max3;
        if (isBaselineConnection) {
            max3 = max2 + end;
            max1 -= start1;
        } else {
            max3 = ((orientation == 0 ? widget.getWidth() : widget.getHeight()) * lengthDirection) + max2;
        }
        int max4 = 0;
        if (orientation == 1) {
            it = widget.baseline.getResolutionNode().dependencies.iterator();
            while (it.hasNext()) {
                DependencyNode d = (DependencyNode) it.next();
                if (lengthDirection == 1) {
                    max4 = Math.max(max4, measureWidget(d.anchor.owner, orientation, forward, start1 + start));
                } else {
                    max4 = Math.max(max4, measureWidget(d.anchor.owner, orientation, forward, (end * lengthDirection) + start));
                }
            }
            if (widget.baseline.getResolutionNode().dependencies.size() > 0 && !isBaselineConnection) {
                if (lengthDirection == 1) {
                    max4 += start1;
                } else {
                    max4 -= end;
                }
            }
        }
        // The extent is the largest of the start-side dependents, own length plus end-side
        // dependents, and baseline dependents, plus startOffset.
        int max = Math.max(max1, Math.max(max3, max4)) + startOffset;
        // With offset 0, startOffset 28 and length 50, the positions become 78 and 28 and are
        // swapped to 28..78; with direction -1 and length -50 they stay -22..28.
        int endPos = offset + startOffset;
        int startPos = endPos + length;
        if (lengthDirection != -1) {
            int swap = startPos;
            startPos = endPos;
            endPos = swap;
        }
        // A forward walk positions the widget at once; a backward walk records only the frame and
        // queues the widget for positionGroups.
        if (forward) {
            WidgetPositioner.setPosition(widget, orientation, startPos);
            widget.setBounds(startPos, endPos, orientation);
        } else {
            widget.group.markVisited(widget, orientation);
            widget.setFrame(startPos, orientation);
        }
        // Ratio-matched widgets and widgets anchored at both ends to the parent are also queued
        // for positionGroups.
        if (widget.getDimensionBehaviour(orientation) == DimensionBehaviour.MATCH_CONSTRAINT && widget.dimensionRatio != 0.0f) {
            widget.group.markVisited(widget, orientation);
        }
        if (widget.anchors[startAnchorIndex].target != null && widget.anchors[endAnchorIndex].target != null) {
            ConstraintWidget parent = widget.getParent();
            if (widget.anchors[startAnchorIndex].target.owner == parent && widget.anchors[endAnchorIndex].target.owner == parent) {
                widget.group.markVisited(widget, orientation);
            }
        }
        return max;
    }

    /**
     * Adds this anchor's resolution node to its target's node through addTarget, except when the
     * two anchors target each other.
     */
    private static void connectAnchor(ConstraintAnchor anchor) {
        DependencyNode node = anchor.getResolutionNode();
        if (anchor.target != null && anchor.target.target != anchor) {
            anchor.target.getResolutionNode().addTarget(node);
        }
    }

    /**
     * Single group of all children at index 0, used when the optimization flag is off or grouping
     * aborts.
     */
    private static void resetGroups(RootLayer root) {
        root.groups.clear();
        root.groups.add(0, new ConstraintSolverGroup(root.children));
    }

    /**
     * Widgets invalidated after being queued are skipped through their visited flag.
     */
    public static void positionGroups(List<ConstraintSolverGroup> list, int orientation, int maxSize) {
        int groupsSize = list.size();
        for (int i = 0; i < groupsSize; i++) {
            ConstraintSolverGroup group = list.get(i);
            Iterator it = group.getVisitedSet(orientation).iterator();
            while (it.hasNext()) {
                ConstraintWidget w = (ConstraintWidget) it.next();
                if (w.visited) {
                    positionWidget(w, orientation, maxSize);
                }
            }
        }
    }

    /**
     * Unpaired anchors with a ratio resolve the end node at the ratio length from the start node;
     * other unpaired widgets sit against the far edge, e.g. maxSize 400, end margin 16 and size
     * 100 give 284..384.
     */
    private static void positionWidget(ConstraintWidget widget, int orientation, int maxSize) {
        int startPos = orientation * 2;
        ConstraintAnchor startAnchor = widget.anchors[startPos];
        ConstraintAnchor endAnchor = widget.anchors[startPos + 1];
        if (startAnchor.target == null || endAnchor.target == null) {
            if (widget.dimensionRatio != 0.0f && widget.getDimensionBehaviour(orientation) == DimensionBehaviour.MATCH_CONSTRAINT) {
                int length = applyDimensionRatio(widget);
                int start = (int) widget.anchors[startPos].getResolutionNode().resolvedValue;
                endAnchor.getResolutionNode().resolvedTarget = startAnchor.getResolutionNode();
                endAnchor.getResolutionNode().resolvedValue = length;
                endAnchor.getResolutionNode().resolutionType = 1;
                widget.setBounds(start, start + length, orientation);
                return;
            }
            int end = maxSize - widget.getMarginEnd(orientation);
            int start2 = end - widget.getSize(orientation);
            widget.setBounds(start2, end, orientation);
            WidgetPositioner.setPosition(widget, orientation, start2);
            return;
        }
        // Both anchors connected: position is the bias share plus the start margin.
        WidgetPositioner.setPosition(widget, orientation, computeMatchedSize(widget, orientation) + startAnchor.getMargin());
    }

    /**
     * Returns 0 unless both anchors target the parent; otherwise bias times free space, e.g.
     * parent 400, margins 10 and 10, size 100 and bias 0.5 give 140.
     */
    private static int computeMatchedSize(ConstraintWidget widget, int orientation) {
        int startPos = orientation * 2;
        ConstraintAnchor startAnchor = widget.anchors[startPos];
        ConstraintAnchor endAnchor = widget.anchors[startPos + 1];
        if (startAnchor.target == null || startAnchor.target.owner != widget.parent || endAnchor.target == null || endAnchor.target.owner != widget.parent) {
            return 0;
        }
        float bias;
        int parentSize = widget.parent.getSize(orientation);
        if (orientation == 0) {
            bias = widget.horizontalBias;
        } else {
            bias = widget.verticalBias;
        }
        return (int) (bias * (parentSize - startAnchor.getMargin() - endAnchor.getMargin() - widget.getSize(orientation)));
    }

    /**
     * Returns -1 when neither dimension matches constraints; the side selects multiply or divide,
     * e.g. height 90 and ratio 1.5 give 135 or 60, truncated by the int cast.
     */
    private static int applyDimensionRatio(ConstraintWidget widget) {
        int dimension = -1;
        if (widget.getHorizontalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT) {
            if (widget.dimensionRatioSide == 0) {
                dimension = (int) (widget.getHeight() * widget.dimensionRatio);
            } else {
                dimension = (int) (widget.getHeight() / widget.dimensionRatio);
            }
            widget.setWidth(dimension);
        } else if (widget.getVerticalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT) {
            if (widget.dimensionRatioSide == 1) {
                dimension = (int) (widget.getWidth() * widget.dimensionRatio);
            } else {
                dimension = (int) (widget.getWidth() / widget.dimensionRatio);
            }
            widget.setHeight(dimension);
        }
        return dimension;
    }
}
