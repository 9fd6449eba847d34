package com.home.screen.live.HD.wallpaper;

/**
 * One kind of prompt that PromptManager may show: it decides from a request whether to show now, later or
 * not at all, and shows or dismisses itself.
 */
public abstract class BasePrompt {

    public abstract PromptManager.Type getType();

    public abstract PromptManager.Result state(PromptManager.Request request);

    public abstract void show(PromptManager.Request request);

    public abstract void dismiss();

    /** A request is valid when it exists and has a key. */
    public boolean isValid(PromptManager.Request request) {
        return request != null && request.key != null;
    }
}
