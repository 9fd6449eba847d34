/*
 * Drives the charging-style list screen and its preview screen, checking the rows, badges and the
 * choice flow. Whether the overlay permission is granted decides if a leading permission row
 * appears: while it is denied the list holds that row plus the two configured styles, and after it
 * is granted and the activity resumes the row is gone. Choosing a style in the preview finishes
 * that screen, and the resumed list shows the tick on the chosen style.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.acb.libchargingshow.activity.ChargingShowPermissionActivity;
import com.acb.libchargingshow.activity.ChargingShowPreviewActivity;
import com.acb.libchargingshow.view.SlideViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ChargingShowAdapterTest {

    /**
     * Idles the main looper so pending adapter work lands, then measures and lays out at a fixed
     * 1080 by 2400, because findViewHolderForAdapterPosition returns null for rows that were never
     * laid out.
     */
    private static RecyclerView list(ChargingShowActivity activity) {
        RecyclerView list = activity.findViewById(android.R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list;
    }

    /**
     * Expects the row at position to be laid out; a null holder makes this throw rather than
     * return a value.
     */
    private static int visibility(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).getVisibility();
    }

    @Test
    public void stylesShowWithBadgesAndTheChosenOneGetsTheTick() {
        // Set before setup so the first bind already sees the permission as missing.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<ChargingShowActivity> controller = Robolectric.buildActivity(ChargingShowActivity.class).setup();
        ChargingShowActivity activity = controller.get();
        RecyclerView list = list(activity);

        // The permission row, then the two styles of the config.
        assertEquals(3, list.getAdapter().getItemCount());
        // View type 2 is what position 0 has while the permission row is present.
        assertEquals(2, list.getAdapter().getItemViewType(0));
        assertEquals(View.VISIBLE, visibility(list, 1, ChargingShowR.id.hot_flag));
        assertEquals(View.VISIBLE, visibility(list, 2, ChargingShowR.id.hot_flag));
        assertEquals(View.GONE, visibility(list, 2, ChargingShowR.id.current_flag_icon));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ChargingShowPermissionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The second tile opens the preview on the second style; choosing it makes it current.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargingShowPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Robolectric only records started activities, so the captured intent is replayed into a
        // new preview activity by hand.
        ChargingShowPreviewActivity previewActivity = Robolectric.buildActivity(ChargingShowPreviewActivity.class, preview).setup().get();
        SlideViewPager pager = previewActivity.findViewById(android.R.id.list);
        assertEquals(2, pager.getAdapter().getCount());
        // Item 1 is the second style: list position 2 maps to style index 1 because the permission
        // row shifts every style down by one.
        assertEquals(1, pager.getCurrentItem());
        previewActivity.findViewById(android.R.id.button1).performClick();
        assertEquals(true, previewActivity.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        // Pause and resume so the screen reads the granted permission again; the list is fetched
        // and laid out anew before it is checked.
        controller.pause().resume();
        list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // With no permission row the second style now sits at position 1 and carries the tick from
        // the preview, while the first style has none.
        assertEquals(View.VISIBLE, visibility(list, 1, ChargingShowR.id.current_flag_icon));
        assertEquals(View.GONE, visibility(list, 0, ChargingShowR.id.current_flag_icon));
    }
}
