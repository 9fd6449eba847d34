package com.home.screen.live.HD.wallpaper;

/**
 * One row of the conversation list: a thread of the phone's SMS store with its other party, its
 * latest message and time, and whether it has unread messages.
 */
public class ConversationEntry {

    public final String conversationId;
    public final String selfId;
    public final String destination;
    public final String name;
    public final String snippet;
    public final long timestamp;
    public final boolean read;
    public final String photoUri;

    public ConversationEntry(String conversationId, String selfId, String destination, String name,
            String snippet, long timestamp, boolean read, String photoUri) {
        this.conversationId = conversationId;
        this.selfId = selfId;
        this.destination = destination;
        this.name = name;
        this.snippet = snippet;
        this.timestamp = timestamp;
        this.read = read;
        this.photoUri = photoUri;
    }

    public ConversationKey getKey() {
        return new ConversationKey(conversationId);
    }
}
