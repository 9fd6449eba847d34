package com.home.screen.live.HD.wallpaper;

import java.util.HashSet;

/**
 * Resolution state of one anchor: the anchors that depend on it, and once resolved, the node it
 * is measured from and the offset from that node.
 */
public class DependencyNode {
    public final ConstraintAnchor anchor;
    public final HashSet<DependencyNode> dependencies = new HashSet<>();
    public DependencyNode resolvedTarget;
    public float resolvedValue;
    /** 0 while unresolved, 1 once resolvedTarget and resolvedValue are set. */
    public int resolutionType;

    public DependencyNode(ConstraintAnchor anchor) {
        this.anchor = anchor;
    }

    public void addTarget(DependencyNode node) {
        dependencies.add(node);
    }

    public void reset() {
        dependencies.clear();
        resolvedTarget = null;
        resolvedValue = 0;
        resolutionType = 0;
    }
}
