/*
 * Tests the theme page of CustomizeActivity; page() measures and lays out a pager child at fixed
 * sizes so its rows exist to inspect. One test installs the aurora package and checks the rows,
 * the buttons, the row clicks and the Current state after applying. The other starts ContentServer
 * and saves a top theme id of 1. It checks that only the newer theme, id 2, gets the new badge
 * once its banner has loaded, and that the saved id becomes 2.
 */
package com.fenrarex.launcher.customize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

import java.net.BindException;

@RunWith(RobolectricTestRunner.class)
public class CustomizeActivityTest {

    private static RecyclerView page(CustomizeActivity activity, int index) {
        // Drains the main looper first so pending adapter updates are bound before the list is
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.getPager().getChildAt(index);
        // The pager child is measured and laid out by hand with exact sizes so it creates its
        // child views; 3000 px of height leaves room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    private static TextView text(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void themesListWithInstallApplyAndCurrentButtons() {
        PackageInfo aurora = new PackageInfo();
        aurora.packageName = "com.themelab.theme.aurora";
        // With aurora installed its button reads Apply, while sunset, which is not installed,
        // reads Install.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(aurora);
        CustomizeActivity activity = Robolectric.buildActivity(CustomizeActivity.class).setup().get();
        RecyclerView list = page(activity, 0);

        // Newest first, then the row that leads to the categories.
        assertEquals(3, list.getChildCount());
        assertEquals("Sunset", text(list, 0, R.id.nh).getText().toString());
        assertEquals("Warm evening colours", text(list, 0, R.id.ay8).getText().toString());
        assertEquals("Aurora", text(list, 1, R.id.nh).getText().toString());
        assertEquals("Install", text(list, 0, R.id.a_4).getText().toString());
        assertEquals("Apply", text(list, 1, R.id.a_4).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.azg).getVisibility());

        // A theme that is not installed opens the store page for its package, started through the
        // application.
        text(list, 0, R.id.a_4).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.themelab.theme.sunset", market.getDataString());

        // Applying an installed theme starts the home screen; the page is laid out again so the
        // button shows its new state.
        text(list, 1, R.id.a_4).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        list = page(activity, 0);
        assertEquals("Current", text(list, 1, R.id.a_4).getText().toString());
        assertFalse(text(list, 1, R.id.a_4).isEnabled());

        // Clicking the row itself, not its button, opens ThemeOnlineActivity for that theme's
        // package.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeOnlineActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("com.themelab.theme.sunset", details.getStringExtra(ThemeOnlineActivity.EXTRA_PACKAGE));

        // The last row switches the pager to page 1, the categories.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getPager().getCurrentItem());
    }

    @Test
    public void themesAboveTheSavedTopIdOpenWithTheNewBadge() throws Exception {
        try {
            ContentServer.start();
        } catch (BindException alreadyServing) {
            // served by another sandbox of this JVM
        }
        // Sunset (id 2) came after the saved top id; Aurora (id 1) was already seen.
        AppPrefs.getInstance().putInt("theme_top_id", 1);
        CustomizeActivity activity = Robolectric.buildActivity(CustomizeActivity.class).setup().get();
        RecyclerView list = page(activity, 0);
        assertEquals("Sunset", text(list, 0, R.id.nh).getText().toString());
        assertEquals("Aurora", text(list, 1, R.id.nh).getText().toString());

        // The badge shows on the cover once the banner has loaded.
        for (int i = 0; i < 200 && !(bannerLoaded(list, 0) && bannerLoaded(list, 1)); i++) {
            Thread.sleep(50);
            list = page(activity, 0);
        }
        // Only Sunset, id 2 and above the saved 1, gets the badge drawable; Aurora, id 1, stays
        // empty.
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.b2d)).getDrawable());
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.b2d)).getDrawable());
        assertEquals(2, AppPrefs.getInstance().getInt("theme_top_id", -1));
    }

    /** Glide keeps the banner's request as the view's tag. */
    private static boolean bannerLoaded(RecyclerView list, int position) {
        Object request = list.getChildAt(position).findViewById(R.id.a_1).getTag();
        // A tag that is not a Request, or a request that has not completed, counts as not loaded.
        return request instanceof Request && ((Request) request).isComplete();
    }
}
