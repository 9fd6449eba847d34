package com.home.screen.live.HD.wallpaper;

import com.home.sms.messages.emoji.R;

/**
 * A cell of the chat wallpaper chooser: type 0 is "no wallpaper", type 1 is "pick from the
 * gallery", type 2 is the bundled wallpaper NAMES[index].
 */
public class WallpaperItem {
    /** The bundled wallpapers, drawables chat_wallpaper_<name>. */
    public static final String[] NAMES = {"sea", "forest", "sunset", "night", "rose"};

    private static final int[] DRAWABLES = {
            R.drawable.chat_wallpaper_sea, R.drawable.chat_wallpaper_forest, R.drawable.chat_wallpaper_sunset,
            R.drawable.chat_wallpaper_night, R.drawable.chat_wallpaper_rose
    };

    private int type;
    private int index;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The drawable of a bundled wallpaper (type 2), used both as its thumbnail and as the
     * wallpaper itself.
     */
    public int getThumbnailRes() {
        return DRAWABLES[index];
    }
}
