/*
 * Computes each cell's insets from its adapter position. Columns split the horizontal spacing so
 * every gap between two neighbours totals horizontalSpacing. Rows after the first get
 * verticalSpacing on top, up to rowCount rows.
 */
package com.home.screen.live.HD.wallpaper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid: horizontal spacing between columns and vertical
 * spacing between rows, none on the outer edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridItemDecoration(int spanCount, int rowCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.rowCount = rowCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int column = position % spanCount;
        final int row = position / spanCount;
        // With spanCount 3 and spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0, so each gap sums to 30.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // The first row and any row at or beyond rowCount get no top spacing.
        outRect.top = row > 0 && row < rowCount ? verticalSpacing : 0;
    }
}
