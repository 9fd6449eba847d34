package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContentTipsControllerTest {

    @Test
    public void contentListsRotateAndTheCursorSurvivesARestart() {
        List<?> facts = RemoteConfig.getList("Application", "DesktopTips", "Content", "FunFacts");
        assertEquals(3, facts.size());

        ContentTipsController first = new ContentTipsController();
        assertTrue(first.hasFunFact());
        assertEquals(facts.get(0), first.nextFunFact().text);

        // A new controller (as after a restart) goes on from the saved cursor.
        ContentTipsController restarted = new ContentTipsController();
        assertEquals(facts.get(1), restarted.nextFunFact().text);
        assertEquals(1, AppPrefs.getInstance(AppContext.context).getInt("desktop_tips_content_fun_fact_index", -1));
        assertEquals(facts.get(2), restarted.nextFunFact().text);

        // Once every fact was shown the list is no longer offered, and a further call wraps to the first.
        assertFalse(restarted.hasFunFact());
        assertEquals(facts.get(0), restarted.nextFunFact().text);

        // The trivia list is parsed with its options and answer.
        TriviaQuizContent quiz = restarted.nextTriviaQuiz();
        assertEquals(3, quiz.options.size());
        assertEquals("Jupiter", quiz.options.get(quiz.answer));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aChangedConfigReachesTheListsWithoutARestart() {
        ContentTipsController controller = new ContentTipsController();
        // The config now carries another fact list.
        ((Map<String, Object>) RemoteConfig.getMap("Application", "DesktopTips", "Content"))
                .put("FunFacts", Collections.singletonList("Bananas are berries."));

        EventBus.post("hs.commons.config.CONFIG_CHANGED");

        assertEquals("Bananas are berries.", controller.nextFunFact().text);
    }
}
