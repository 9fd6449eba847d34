/*
 * Holds three lists of tip content parsed from remote config and hands each out in rotation,
 * keeping one position per type in app preferences so the rotation survives restarts. The
 * constructor subscribes to config-change events and loads once; each event reloads all three
 * lists. Readiness checks compare the stored position with the list size, and the next* methods
 * advance and wrap that position before reading the list. It also builds tip actions, and a
 * request counter lengthens the delay of sequential actions until resetRequestCount clears it.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContentTipsController implements EventObserver {

    public static final String TAG = ContentTipsController.class.getSimpleName();

    private final List<FunFactContent> funFacts = new ArrayList<>();
    private final List<WouldYouRatherContent> wouldYouRather = new ArrayList<>();
    private final List<TriviaQuizContent> triviaQuizzes = new ArrayList<>();

    private int requestCount;

    public ContentTipsController() {
        EventBus.addObserver("desktop_tips_content_config_change", this);
        loadContents(RemoteConfig.getMap());
    }

    /**
     * GAME needs no parsed content, so it is always reported ready; any other enum value reaching
     * here throws.
     */
    public boolean isContentReady(ContentTipsManager.ContentType type) {
        switch (type) {
            case FUN_FACTS:
                return hasFunFact();
            case WOULD_YOU_RATHER:
                return hasWouldYouRather();
            case TRIVIA_QUIZ:
                return hasTriviaQuiz();
            case GAME:
                return true;
            default:
                throw new IllegalArgumentException("Illegal type: " + type);
        }
    }

    public boolean hasFunFact() {
        return hasUnshownIndex("desktop_tips_content_fun_fact_index",
                funFacts.size());
    }

    public boolean hasWouldYouRather() {
        return hasUnshownIndex("desktop_tips_content_would_you_rather_index",
                wouldYouRather.size());
    }

    public boolean hasTriviaQuiz() {
        return hasUnshownIndex("desktop_tips_content_trivia_quiz_index",
                triviaQuizzes.size());
    }

    synchronized FunFactContent nextFunFact() {
        int index = advanceIndex("desktop_tips_content_fun_fact_index",
                funFacts.size());
        return funFacts.get(index);
    }

    synchronized WouldYouRatherContent nextWouldYouRather() {
        int index = advanceIndex("desktop_tips_content_would_you_rather_index",
                wouldYouRather.size());
        return wouldYouRather.get(index);
    }

    synchronized TriviaQuizContent nextTriviaQuiz() {
        int index = advanceIndex("desktop_tips_content_trivia_quiz_index",
                triviaQuizzes.size());
        return triviaQuizzes.get(index);
    }

    TipsListener createFunFactAction() {
        return new NormalTipsAction();
    }

    void resetRequestCount() {
        requestCount = 0;
    }

    /**
     * The counter is read before it is incremented, so calls 0–4 get 2, calls 5–9 get 3, and from
     * call 20 on the value stays capped at 6.
     */
    TipsListener createSequentialAction() {
        int requestCount = this.requestCount++;
        int requestTime = Math.min((requestCount / 5) + 2, 6);
        return new DelayedTipsAction(requestTime);
    }

    /**
     * A stored -1 means nothing has been shown yet; with 3 items, a stored 1 gives 1 < 2 (true), a
     * stored 2 gives false, and an empty list is never ready.
     */
    private boolean hasUnshownIndex(String key, int maxIndex) {
        Context context = AppContext.context;
        int index = AppPrefs.getInstance(context).getInt(key, -1);
        return index < maxIndex - 1;
    }

    /**
     * Wraps before stepping: with 3 items a stored 2 becomes -1, then 0 is stored and returned.
     * Reaching the last index logs that the type was fully shown.
     */
    private int advanceIndex(String key, int maxIndex) {
        AppPrefs prefs = AppPrefs.getInstance(AppContext.context);
        int nextIndex = prefs.getInt(key, -1);
        if (nextIndex >= maxIndex - 1) {
            nextIndex = -1;
        }
        prefs.putInt(key, ++nextIndex);

        if (nextIndex == maxIndex - 1) {
            String[] params = {"Type", key};
            Analytics.logEvent("DesktopTips_Content_CompletelyShow", params);
        }
        return nextIndex;
    }

    /**
     * Parsing happens outside the lock; only the clear-and-refill holds it, so the synchronized
     * next* methods never see partly refilled lists.
     */
    private void loadContents(Map<String, ?> configs) {
        List<FunFactContent> ff = FunFactContent.parseList(configs);
        List<WouldYouRatherContent> wyr = WouldYouRatherContent.parseList(configs);
        List<TriviaQuizContent> tq = TriviaQuizContent.parseList(configs);

        synchronized (this) {
            funFacts.clear();
            wouldYouRather.clear();
            triviaQuizzes.clear();
            funFacts.addAll(ff);
            wouldYouRather.addAll(wyr);
            triviaQuizzes.addAll(tq);
        }
    }

    /**
     * The key and event are ignored; any notification rereads the whole config map.
     */
    @Override
    public void onEvent(String key, Event event) {
        loadContents(RemoteConfig.getMap());
    }

    public void unregister() {
        EventBus.removeObserver(this);
    }
}
