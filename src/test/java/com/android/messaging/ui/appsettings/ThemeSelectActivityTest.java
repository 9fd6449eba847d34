/*
 * Covers two ways the primary theme colour is set. The first is clicking a row in the theme list.
 * The second is typing a colour into the debug screen and pressing back. The list test checks the
 * stored colour and the title background after each of two picks. The debug test shows that a
 * parsable colour string is stored on back, and that an unparsable one on a second screen leaves
 * the earlier colour in place.
 */
package com.android.messaging.ui.appsettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.android.messaging.debug.ChangeThemeColorDebugActivity;
import com.home.screen.live.HD.wallpaper.ThemeColors;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectActivityTest {

    @Test
    public void pickedColourBecomesThePrimaryColour() {
        ThemeSelectActivity activity = Robolectric.buildActivity(ThemeSelectActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.theme_select_list);
        // Row positions index themeColors directly: position 2 expects themeColors[2], and
        // position 4 expects themeColors[4].
        for (int position : new int[]{2, 4}) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ThemeSelectActivity.themeColors[position], ThemeColors.getPrimaryColor());
            // The title background must follow the stored colour in the open screen, not only
            // after a restart.
            assertEquals(ThemeSelectActivity.themeColors[position],
                    ((ColorDrawable) activity.findViewById(R.id.theme_select_title).getBackground()).getColor());
        }
    }

    @Test
    public void debugScreenOverridesTheColourOnBack() {
        ActivityController<ChangeThemeColorDebugActivity> controller =
                Robolectric.buildActivity(ChangeThemeColorDebugActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.lc)).setText("#FF00FF00");
        // Setting the text alone changes nothing; the back press is what applies it.
        controller.get().onBackPressed();
        assertEquals(0xFF00FF00, ThemeColors.getPrimaryColor());

        ChangeThemeColorDebugActivity second = Robolectric.buildActivity(ChangeThemeColorDebugActivity.class).setup().get();
        ((EditText) second.findViewById(R.id.lc)).setText("green-ish");
        second.onBackPressed();
        assertEquals(0xFF00FF00, ThemeColors.getPrimaryColor());
    }
}
