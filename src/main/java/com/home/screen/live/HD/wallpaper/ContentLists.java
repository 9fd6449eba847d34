/*
 * Walks the nested config maps key by key and returns the list found at the end of the path.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Finds a content list under Application/DesktopTips/Content in the whole config map.
 */
class ContentLists {

    static List<?> get(Map<String, ?> configs, String name) {
        Object node = configs;
        for (String key : new String[]{"Application", "DesktopTips", "Content", name}) {
            // A missing key or a non-map node anywhere on the path yields an empty list instead of
            // an error.
            if (!(node instanceof Map)) {
                return Collections.emptyList();
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node instanceof List ? (List<?>) node : Collections.emptyList();
    }
}
