/*
 * Holds one trivia question and turns the config list under the TriviaQuiz key into these objects,
 * skipping bad entries instead of failing. parseList keeps an entry only if it is a map with a
 * non-null Question, a List of Options and a numeric Answer that indexes into the options.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A trivia question with its options and the index of the right one, from
 * Application/DesktopTips/Content/TriviaQuiz (maps with Question, Options and Answer).
 */
public class TriviaQuizContent {

    public final String question;
    public final List<String> options;
    public final int answer;

    public TriviaQuizContent(String question, List<String> options, int answer) {
        this.question = question;
        this.options = options;
        this.answer = answer;
    }

    public static List<TriviaQuizContent> parseList(Map<String, ?> configs) {
        List<TriviaQuizContent> result = new ArrayList<>();
        for (Object entry : ContentLists.get(configs, "TriviaQuiz")) {
            if (!(entry instanceof Map)) {
                continue;
            }
            Map<?, ?> item = (Map<?, ?>) entry;
            Object question = item.get("Question");
            Object options = item.get("Options");
            Object answer = item.get("Answer");
            if (question == null || !(options instanceof List) || !(answer instanceof Number)) {
                continue;
            }
            List<String> optionTexts = new ArrayList<>();
            // Every option becomes text through String.valueOf, so a null option reads "null"
            // rather than being dropped.
            for (Object option : (List<?>) options) {
                optionTexts.add(String.valueOf(option));
            }
            // intValue truncates, so an Answer of 1.9 picks option 1; with three options, 3 or -1
            // drops the whole entry.
            int answerIndex = ((Number) answer).intValue();
            if (answerIndex >= 0 && answerIndex < optionTexts.size()) {
                result.add(new TriviaQuizContent(String.valueOf(question), optionTexts, answerIndex));
            }
        }
        return result;
    }
}
