package com.home.screen.live.HD.wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FiveStarRatePromptTest {

    private static PromptManager.Result ask(TipStore.Tip tip) {
        return PromptManager.get().request(PromptManager.Type.FIVE_STAR_RATE, "key_" + tip, tip);
    }

    @Test
    public void rulesDecideAndAShownPromptIsNotOfferedAgain() {
        List<String> events = new ArrayList<>();
        EventBus.addObserver("tip_dismiss", (name, event) -> events.add(name));

        assertEquals(PromptManager.Result.NOT_SHOW, ask(TipStore.Tip.BOOST));
        assertEquals(PromptManager.Result.NOT_SHOW, ask(TipStore.Tip.WALLPAPER));
        assertEquals(PromptManager.Result.SHOW, ask(TipStore.Tip.WALLPAPER));
        assertEquals(TipStore.Tip.WALLPAPER, TipStore.getCurrentTip());
        // While a tip is up, an eligible request waits.
        assertEquals(PromptManager.Result.NEXT_SHOW, ask(TipStore.Tip.SETTING));

        PromptManager.get().dismiss(PromptManager.Type.FIVE_STAR_RATE);
        assertEquals(1, events.size());
        assertEquals(TipStore.Tip.SETTING, TipStore.getCurrentTip());
        PromptManager.get().dismiss(PromptManager.Type.FIVE_STAR_RATE);
        assertNull(TipStore.getCurrentTip());

        // Shown once, so boost-plus is not offered any more; settings always is.
        assertEquals(PromptManager.Result.NOT_SHOW, ask(TipStore.Tip.BOOSTPLUS));
        assertEquals(PromptManager.Result.SHOW, ask(TipStore.Tip.SETTING));
    }
}
