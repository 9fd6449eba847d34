package com.home.screen.live.HD.wallpaper;

/**
 * Identifies a conversation of the list: its id in the phone's SMS store (the thread id).
 */
public class ConversationKey {

    private final String id;

    public ConversationKey(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
