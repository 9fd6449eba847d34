package com.home.screen.live.HD.wallpaper;

/**
 * A desktop item that holds other items (a folder). Clearing it resets what it holds; the base
 * holds nothing itself.
 */
public class ContainerItemInfo extends ItemInfo {

    public void clear() {
    }
}
