/*
 * Base of adapter rows; itemType is used directly as the RecyclerView view type.
 */
package com.home.screen.live.HD.wallpaper;

abstract public class ChargingShowItem {
    public int itemType;
}
