package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of a widget tree: its children are split into solver groups by WidgetGroupSolver.
 */
public class RootLayer extends ContainerLayer {
    public final List<ConstraintSolverGroup> groups = new ArrayList<>();
    public boolean optimizing;
    public boolean dimensionsOverridden;
    public boolean widthOverridden;
    public boolean heightOverridden;
    public int overriddenWidth;
    public int overriddenHeight;
    private int optimizationFlags;

    public int getOptimizationFlags() {
        return optimizationFlags;
    }

    public void setOptimizationFlags(int flags) {
        this.optimizationFlags = flags;
    }
}
