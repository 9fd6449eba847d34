/*
 * Drives the prompt manager through the five-star rating prompt for different tips. It checks
 * which requests are refused, which show now and which wait, and that closing a dialog hands over
 * to the waiting request. A real Robolectric activity hosts the dialogs, and the event bus carries
 * the dismissal notice the test counts.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FiveStarRatePromptTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each tip gets its own request key from its enum name, so requests for different tips are
     * kept apart.
     */
    private PromptManager.Result ask(TipStore.Tip tip) {
        return PromptManager.get().request(PromptManager.Type.FIVE_STAR_RATE, "key_" + tip, tip, activity);
    }

    /** The user closes the rating dialog shown now. */
    private static Dialog closeDialog() {
        // Cancelling and then idling the main looper lets the dismissal handling and the waiting
        // request's dialog run before the assertions look at them.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void rulesDecideAndAShownPromptIsNotOfferedAgain() {
        List<String> events = new ArrayList<>();
        EventBus.addObserver("tip_dismiss", (name, event) -> events.add(name));

        // These results spell out the rules: boost is refused, and wallpaper is refused on its
        // first request but shown on its second.
        assertEquals(PromptManager.Result.NOT_SHOW, ask(TipStore.Tip.BOOST));
        assertEquals(PromptManager.Result.NOT_SHOW, ask(TipStore.Tip.WALLPAPER));
        assertEquals(PromptManager.Result.SHOW, ask(TipStore.Tip.WALLPAPER));
        assertEquals(TipStore.Tip.WALLPAPER, TipStore.getCurrentTip());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While a tip is up, an eligible request waits.
        assertEquals(PromptManager.Result.NEXT_SHOW, ask(TipStore.Tip.SETTING));

        // Closing the dialog dismisses the prompt, and the waiting request shows its own dialog.
        Dialog first = closeDialog();
        // Closing the first dialog posts exactly one tip_dismiss event.
        assertEquals(1, events.size());
        assertEquals(TipStore.Tip.SETTING, TipStore.getCurrentTip());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        closeDialog();
        // Once the second dialog is closed no request is waiting, so no tip is current.
        assertNull(TipStore.getCurrentTip());

        // Shown once, so boost-plus is not offered any more; settings always is.
        assertEquals(PromptManager.Result.NOT_SHOW, ask(TipStore.Tip.BOOSTPLUS));
        assertEquals(PromptManager.Result.SHOW, ask(TipStore.Tip.SETTING));
    }
}
