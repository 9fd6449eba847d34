/*
 * Builds RootLayer trees of fixed-size ConstraintWidgets and runs WidgetGroupSolver.measure on
 * them. The tests check how the widgets are split into groups, whether the root stays in
 * optimizing mode, the size a wrapping root takes, and each widget's resolved x and y. Connections
 * are horizontal only, made with left.connect(target, margin); the last test then drives a group's
 * own resolution directly.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.home.screen.live.HD.wallpaper.ConstraintWidget.DimensionBehaviour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetGroupSolverTest {

    /**
     * Size is set before the widget is added to the root.
     */
    private static ConstraintWidget widget(RootLayer root, int w, int h) {
        ConstraintWidget widget = new ConstraintWidget();
        widget.setWidth(w);
        widget.setHeight(h);
        root.addChild(widget);
        return widget;
    }

    /**
     * Both axes wrap content, so the root's size comes from its children.
     */
    private static RootLayer wrappingRoot() {
        RootLayer root = new RootLayer();
        root.setOptimizationFlags(32);
        root.setHorizontalDimensionBehaviour(DimensionBehaviour.WRAP_CONTENT);
        root.setVerticalDimensionBehaviour(DimensionBehaviour.WRAP_CONTENT);
        return root;
    }

    @Test
    public void twoChainsAreSolvedAsTwoGroupsAndTheRootWrapsTheLargest() {
        RootLayer root = wrappingRoot();
        ConstraintWidget first = widget(root, 100, 20);
        ConstraintWidget second = widget(root, 50, 30);
        ConstraintWidget alone = widget(root, 300, 40);
        // One chain: first sits 8 px from the root's left, and second starts 4 px after first's
        // right edge; alone forms its own group at 0.
        first.left.connect(root.left, 8);
        second.left.connect(first.right, 4);
        alone.left.connect(root.left, 0);

        WidgetGroupSolver.measure(root);

        assertEquals(2, root.groups.size());
        assertTrue(root.optimizing);
        // The root takes the widest group, 300 against 162 for the chain, and the tallest height,
        // 40; groups are not stacked.
        assertEquals(300, root.getWidth());
        assertEquals(40, root.getHeight());
        assertEquals(8, first.xPosition);
        // 8 + 100 + 4 = 112.
        assertEquals(112, second.xPosition);
        assertEquals(0, alone.xPosition);
        // The chain's own extent: 8 + 100 + 4 + 50.
        assertEquals(162, root.groups.get(0).indices[0]);
    }

    @Test
    public void aWidgetWithoutConstraintsFallsBackToOneGroup() {
        RootLayer root = wrappingRoot();
        widget(root, 100, 20).left.connect(root.left, 8);
        // This widget has no connection at all.
        widget(root, 60, 10);

        WidgetGroupSolver.measure(root);

        // One unconstrained widget puts every widget into a single group, and optimizing is turned
        // off.
        assertEquals(1, root.groups.size());
        assertEquals(2, root.groups.get(0).widgets.size());
        assertFalse(root.optimizing);
        // The root keeps its wrap-content behaviour after the fallback.
        assertEquals(DimensionBehaviour.WRAP_CONTENT, root.getHorizontalDimensionBehaviour());
    }

    @Test
    public void aGroupPlacesAWidgetWithNoVerticalTargetAtTheTop() {
        // No wrap behaviour is set on this root.
        RootLayer root = new RootLayer();
        root.setOptimizationFlags(32);
        // The widget without constraints cannot be measured, so the one after it is left to the
        // group to place.
        ConstraintWidget loose = widget(root, 50, 10);
        ConstraintWidget next = widget(root, 100, 20);
        next.left.connect(loose.right, 4);
        WidgetGroupSolver.measure(root);

        // getOrderedWidgets is called before resolveAll; that is the order this test uses.
        next.group.getOrderedWidgets();
        next.group.resolveAll();

        // loose's right edge at 50, plus the margin of 4, gives 54.
        assertEquals(54, next.xPosition);
        // With no vertical connection the widget goes to y 0 and keeps its 20 px height.
        assertEquals(0, next.yPosition);
        assertEquals(20, next.getHeight());
    }
}
