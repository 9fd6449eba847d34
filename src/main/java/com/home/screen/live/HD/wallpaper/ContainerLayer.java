/*
 * Groups widgets into a tree: each child holds a parent link that addChild and removeChild keep in
 * step with the children list, and a widget added here is also removed from its former container.
 * Resize, layout and attach calls run on this layer and then pass down to each child.
 * findRootLayer walks parent links to the top of the tree.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;

public class ContainerLayer extends ConstraintWidget {

    protected ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void clear() {
        children.clear();
        super.clear();
    }

    public void addChild(ConstraintWidget widget) {
        children.add(widget);
        // Any existing parent must be a ContainerLayer, since it is cast to one here.
        if (widget.getParent() != null) {
            ((ContainerLayer)widget.getParent()).removeChild(widget);
        }
        widget.setParent(this);
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        widget.setParent(null);
    }

    /**
     * Returns the outermost RootLayer on the path from this layer upward, since later matches
     * overwrite earlier ones: with root A containing root B containing this layer, A is returned.
     * Returns this layer if it is the only RootLayer, or null if there is none.
     */
    public RootLayer findRootLayer() {
        ConstraintWidget containerWidget = getParent();
        ConstraintWidget widget = this;
        RootLayer root = null;

        if (widget instanceof RootLayer) {
            root = (RootLayer) widget;
        }

        while (containerWidget != null) {
            ConstraintWidget nextWidget = containerWidget.getParent();
            if (containerWidget instanceof RootLayer) {
                root = (RootLayer) containerWidget;
            }
            containerWidget = nextWidget;
        }
        return root;
    }

    @Override
    public void onResize(int widthMeasureSpec, int heightMeasureSpec) {
        super.onResize(widthMeasureSpec, heightMeasureSpec);
        // resize any children
        int sizeChildren = children.size();
        for (int i = 0; i < sizeChildren; i++) {
            ConstraintWidget widget = children.get(i);
            widget.onResize(getRootX(), getRootY());
        }
    }

    @Override
    public void onLayout() {
        super.onLayout();
        if (children != null) {
            int numChildren = children.size();
            for (int i = 0; i < numChildren; i++) {
                ConstraintWidget widget = children.get(i);
                widget.onResize(getDrawX(), getDrawY());
                // Nested root layers are resized here but their own layout is not run from this
                // pass.
                if (!(widget instanceof RootLayer)) {
                    widget.onLayout();
                }
            }
        }
    }

    /**
     * Child containers, including nested root layers skipped by onLayout, get their own full
     * recursive pass after this layer is laid out.
     */
    public void layoutAll() {
        onLayout();
        if (children != null) {
            int numChildren = children.size();
            for (int i = 0; i < numChildren; i++) {
                ConstraintWidget widget = children.get(i);
                if (widget instanceof ContainerLayer) {
                    ((ContainerLayer)widget).layoutAll();
                }
            }
        }
    }

    @Override
    public void onAttach(RenderSource renderSource) {
        super.onAttach(renderSource);
        int numChildren = children.size();
        for (int i = 0; i < numChildren; i++) {
            ConstraintWidget widget = children.get(i);
            widget.onAttach(renderSource);
        }
    }

    /**
     * Empties the list without clearing the children's parent links, unlike removeChild.
     */
    public void clearChildren() {
        children.clear();
    }

}
