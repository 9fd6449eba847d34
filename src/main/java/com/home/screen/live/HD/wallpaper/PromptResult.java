package com.home.screen.live.HD.wallpaper;

/**
 * How the user answered a tip prompt.
 */
public enum PromptResult {
    POSITIVE,
    NEGATIVE,
    DISMISSED
}
