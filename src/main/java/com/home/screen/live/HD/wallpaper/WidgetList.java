/*
 * Keeps widgets in an array that grows on demand; size counts the used slots.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.Arrays;

public class WidgetList extends ConstraintWidget {
    protected ConstraintWidget[] items = new ConstraintWidget[4];
    protected int size = 0;

    public void add(ConstraintWidget widget) {
        int l = items.length;
        // A full array doubles, so capacity runs 4, 8, 16; clear keeps both capacity and old
        // references.
        if (size + 1 > items.length) {
            items = Arrays.copyOf(items, l * 2);
        }
        items[size] = widget;
        size = size + 1;
    }

    public void clear() {
        size = 0;
    }
}
