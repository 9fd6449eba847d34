/*
 * Checks that tapping a row in the font screen stores that family and applies it to the preview
 * text. The main looper is idled after setup and after each click, so queued list layout and
 * updates run before the asserts. Rows 1 and 2 are picked in turn, so the second pick must replace
 * the first.
 */
package com.android.messaging.ui.appsettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeFontActivityTest {

    @Test
    public void pickedFontIsUsedForTheTexts() {
        ChangeFontActivity activity = Robolectric.buildActivity(ChangeFontActivity.class).setup().visible().get();
        // Idling lets the RecyclerView lay out its rows, so findViewHolderForAdapterPosition
        // returns holders instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.change_font_list);
        TextView preview = activity.findViewById(R.id.change_font_preview);
        for (int position : new int[]{1, 2}) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The expected typeface comes from FAMILIES at the same index as the row. Row
            // positions and array indices must therefore stay aligned: row 2 expects FAMILIES[2].
            Typeface expected = Typeface.create(ChangeFontActivity.FAMILIES[position], Typeface.NORMAL);
            assertEquals(expected, ChangeFontActivity.getTypeface(Typeface.NORMAL));
            assertEquals(expected, preview.getTypeface());
        }
    }
}
