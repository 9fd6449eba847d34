/*
 * Shows a small BaseDialogFragment subclass in a bare activity and checks that the texts it
 * returns from its hooks reach the dialog's views. It also checks that each button calls only the
 * listener set for it. The subclass overrides only the text getters, so the layout and the click
 * wiring come from the base class.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    /**
     * Public and static so the fragment manager can recreate it by reflection without an enclosing
     * instance.
     */
    public static class DeleteDialog extends BaseDialogFragment {
        @Override
        protected CharSequence getTitle() {
            return "Delete";
        }

        @Override
        protected CharSequence getMessage() {
            return "Delete this conversation?";
        }

        @Override
        protected CharSequence getPositiveText() {
            return "OK";
        }

        @Override
        protected CharSequence getNegativeText() {
            return "Cancel";
        }
    }

    @Test
    public void eachButtonReachesItsOwnListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        DeleteDialog dialog = new DeleteDialog();
        dialog.setPositiveListener(v -> clicks.add("positive"));
        dialog.setNegativeListener(v -> clicks.add("negative"));
        // Showing commits a fragment transaction on the main looper, and idling runs it so getView
        // is non-null on the next lines.
        dialog.show(activity.getFragmentManager().beginTransaction(), "delete");
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = dialog.getView().findViewById(R.id.k_);
        assertEquals("Delete", title.getText().toString());
        assertEquals("Delete this conversation?", ((TextView) dialog.getView().findViewById(R.id.a06)).getText().toString());
        // Clicked in a fixed order, so correct wiring yields positive then negative; swapped or
        // shared listeners would reverse the list or repeat one label.
        dialog.getView().findViewById(R.id.us).performClick();
        dialog.getView().findViewById(R.id.alv).performClick();
        assertEquals("[positive, negative]", clicks.toString());
    }
}
