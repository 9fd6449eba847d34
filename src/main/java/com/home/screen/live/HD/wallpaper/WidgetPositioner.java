package com.home.screen.live.HD.wallpaper;

/**
 * Records a position found by the group solver in the widget's start and end anchor nodes.
 */
public class WidgetPositioner {

    /**
     * The start anchor resolves to the offset from the parent's start, the end anchor to the
     * widget's size from its start.
     */
    public static void setPosition(ConstraintWidget widget, int orientation, int offset) {
        int startIndex = orientation * 2;
        DependencyNode start = widget.anchors[startIndex].getResolutionNode();
        DependencyNode end = widget.anchors[startIndex + 1].getResolutionNode();
        ConstraintWidget parent = widget.getParent();
        start.resolvedTarget = parent == null ? null : parent.anchors[startIndex].getResolutionNode();
        start.resolvedValue = offset;
        start.resolutionType = 1;
        end.resolvedTarget = start;
        end.resolvedValue = widget.getSize(orientation);
        end.resolutionType = 1;
    }
}
