/*
 * Turns the WouldYouRather config list into question objects. ContentLists.get supplies the raw
 * entries, and parseList keeps only those maps that hold both OptionA and OptionB, skipping
 * anything else.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A would-you-rather question with its two choices, from
 * Application/DesktopTips/Content/WouldYouRather (maps with OptionA and OptionB).
 */
public class WouldYouRatherContent {

    public final String optionA;
    public final String optionB;

    public WouldYouRatherContent(String optionA, String optionB) {
        this.optionA = optionA;
        this.optionB = optionB;
    }

    public static List<WouldYouRatherContent> parseList(Map<String, ?> configs) {
        List<WouldYouRatherContent> result = new ArrayList<>();
        for (Object entry : ContentLists.get(configs, "WouldYouRather")) {
            if (entry instanceof Map) {
                Map<?, ?> item = (Map<?, ?>) entry;
                Object a = item.get("OptionA");
                Object b = item.get("OptionB");
                // An entry missing either choice, or holding null for it, is dropped rather than
                // shown with a blank button; non-string values such as numbers become text through
                // String.valueOf.
                if (a != null && b != null) {
                    result.add(new WouldYouRatherContent(String.valueOf(a), String.valueOf(b)));
                }
            }
        }
        return result;
    }
}
