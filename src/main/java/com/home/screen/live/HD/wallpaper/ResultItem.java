package com.home.screen.live.HD.wallpaper;

/**
 * One card of the result page's card list.
 */
public class ResultItem {

    /** Card kind; ResultCardFactory builds a view per kind. */
    public final int type;
    public final String title;
    public final String description;

    public ResultItem(int type, String title, String description) {
        this.type = type;
        this.title = title;
        this.description = description;
    }
}
