/*
 * Adds offsets around each cell of an emoji grid so that columns spread evenly across the parent's
 * inner width and rows across its inner height. The spacing values are worked out on the first
 * getItemOffsets call and reused for every later cell.
 */
package com.home.screen.live.HD.wallpaper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmojiSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Subtracted from each column's share of the inner width; edgeSpacing is what remains.
     */
    private int itemSpacing;

    private int cellSpacing;
    private int edgeSpacing;
    private int gapSpacing;
    private int rowSpacing;
    private int spanCount;
    private int rowCount;
    private int verticalPadding;
    private boolean initialized = false;

    public EmojiSpacingDecoration(int spanCount, int rowCount, int itemSpacing, int verticalPadding) {
        this.spanCount = spanCount;
        this.rowCount = rowCount;
        this.itemSpacing = itemSpacing;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Spacing is computed once from the first measured size of the parent
        if (!initialized) {
            initialized = true;
            int height = parent.getHeight();
            // For an inner width of 400 and an itemSpacing of 29: 400 / 8 - 29 = 21. Then
            // cellSpacing = 21 * 8 / 7 = 24 and gapSpacing = 3.
            edgeSpacing = (parent.getWidth() - parent.getPaddingLeft()
                    - parent.getPaddingRight()) / spanCount - itemSpacing;
            cellSpacing = edgeSpacing * spanCount / (spanCount - 1);
            gapSpacing = cellSpacing - edgeSpacing;
            // Splits the leftover height among the gaps between rows. An inner height of 200 with
            // verticalPadding 29 and 4 rows gives (200 - 116) / 3 = 28.
            rowSpacing = (height - parent.getPaddingTop() - parent.getPaddingBottom()
                    - verticalPadding * rowCount) / (rowCount - 1);
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (column == 0) {
            outRect.left = 0;
            outRect.right = edgeSpacing;
        } else if (column == spanCount - 1) {
            outRect.left = edgeSpacing;
            outRect.right = 0;
        } else {
            // Middle columns shift right by gapSpacing per column, so column 2 gets left 6 and
            // right 15, and every cell keeps the same width.
            outRect.left = column * gapSpacing;
            outRect.right = edgeSpacing - outRect.left;
        }
        // Only cells below the first row get a top gap.
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
