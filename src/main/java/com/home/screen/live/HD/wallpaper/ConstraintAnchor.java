package com.home.screen.live.HD.wallpaper;

/**
 * One side (or the baseline or center) of a widget, optionally connected to a target anchor on
 * another widget or on the parent.
 */
public class ConstraintAnchor {

    public enum AnchorType {
        LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER
    }

    public final ConstraintWidget owner;
    public final AnchorType type;
    public ConstraintAnchor target;
    int margin;
    private final DependencyNode resolutionNode = new DependencyNode(this);

    public ConstraintAnchor(ConstraintWidget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * Connects this anchor to the target with the given margin; a null target disconnects it.
     */
    public void connect(ConstraintAnchor target, int margin) {
        this.target = target;
        this.margin = target == null ? 0 : margin;
    }

    public int getMargin() {
        return target == null ? 0 : margin;
    }

    public DependencyNode getResolutionNode() {
        return resolutionNode;
    }
}
