package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A fun fact of the desktop content tips, from Application/DesktopTips/Content/FunFacts.
 */
public class FunFactContent {

    public final String text;

    public FunFactContent(String text) {
        this.text = text;
    }

    /**
     * Reads the list from the whole config map; entries are plain strings.
     */
    public static List<FunFactContent> parseList(Map<String, ?> configs) {
        List<FunFactContent> result = new ArrayList<>();
        for (Object entry : ContentLists.get(configs, "FunFacts")) {
            if (entry != null) {
                result.add(new FunFactContent(String.valueOf(entry)));
            }
        }
        return result;
    }
}
