package com.home.screen.live.HD.wallpaper;

import java.util.Map;

/**
 * A push of the color-phone feature, read from its config map.
 */
public class PushConfig {
    private String title = "";
    private String content = "";

    /**
     * Reads the common push fields ("Title", "Content") of a config map into the given config.
     */
    public static void parse(PushConfig config, Map<String, ?> configData) {
        if (configData == null) {
            return;
        }
        Object title = configData.get("Title");
        Object content = configData.get("Content");
        config.title = title == null ? "" : title.toString();
        config.content = content == null ? "" : content.toString();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
