package com.home.screen.live.HD.wallpaper;

/**
 * Visits launcher items; an item passes itself, its key and its profile.
 */
public interface ItemVisitor {

    void visit(ItemInfo item, String key, ItemProfile profile);
}
