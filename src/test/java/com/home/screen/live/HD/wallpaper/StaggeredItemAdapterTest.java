/*
 * Feeds StaggeredItemAdapter five items into a vertical two-column StaggeredGridLayoutManager. The
 * first ItemData argument picks the view: 1 a banner, 2 a section title, 0 a grid tile and 3 a
 * footer. The list is measured and laid out by hand at 1080 by 1920, and the test then checks each
 * child's class and full-span flag, that the two tiles share a row, and the footer's text.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StaggeredItemAdapterTest {

    private static boolean fullSpan(View view) {
        // The cast works because the staggered layout manager gives every child its own
        // LayoutParams type, which carries the full-span flag.
        return ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).isFullSpan();
    }

    @Test
    public void bannerTitleAndFooterSpanAllColumnsWhileTilesTakeOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Two spans, so a full-span item covers both columns while a tile covers one.
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        StaggeredItemAdapter adapter = new StaggeredItemAdapter();
        adapter.setItems(Arrays.asList(
                new ItemData(1, "Banner", null),
                new ItemData(2, "Popular", null),
                new ItemData(0, "Aurora", null),
                new ItemData(0, "Sunset", null),
                new ItemData(3, "No more", null)));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measure and layout are called directly, so children exist without idling the looper.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // All five items fit in 1920 px, so each one is an attached child and the indexes match
        // item positions.
        assertEquals(5, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof BannerItemView);
        assertTrue(list.getChildAt(1) instanceof SectionTitleItemView);
        assertTrue(list.getChildAt(2) instanceof GridItemView);
        assertTrue(list.getChildAt(4) instanceof FooterItemView);
        assertTrue(fullSpan(list.getChildAt(0)));
        assertTrue(fullSpan(list.getChildAt(1)));
        assertFalse(fullSpan(list.getChildAt(2)));
        assertTrue(fullSpan(list.getChildAt(4)));
        // The two tiles share one row, side by side.
        assertEquals(list.getChildAt(2).getTop(), list.getChildAt(3).getTop());
        // Same top and a larger left means the second tile went to the right column rather than
        // below the first.
        assertTrue(list.getChildAt(3).getLeft() > list.getChildAt(2).getLeft());
        // The footer shows the item's text in its first child, a TextView.
        assertEquals("No more", ((TextView) ((FooterItemView) list.getChildAt(4)).getChildAt(0)).getText().toString());
    }
}
