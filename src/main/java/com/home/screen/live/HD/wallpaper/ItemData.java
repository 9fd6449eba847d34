package com.home.screen.live.HD.wallpaper;

/**
 * One entry of an item list: its type picks the row view (0 grid tile, 1 banner, 2 section title,
 * 3 footer), with the title and image the row shows.
 */
public class ItemData {
    private final int type;
    public final String title;
    public final String imageUrl;

    public ItemData(int type, String title, String imageUrl) {
        this.type = type;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }
}
