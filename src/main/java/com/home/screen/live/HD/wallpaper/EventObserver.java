package com.home.screen.live.HD.wallpaper;

/**
 * Receives the EventBus events it was added for.
 */
public interface EventObserver {
    /**
     * @param eventName the name the event was posted under
     * @param event     the values posted with it, or null
     */
    void onEvent(String eventName, Event event);
}
