package com.home.screen.live.HD.wallpaper;

import android.util.SparseArray;

/**
 * The badges that scheduled work sets on the desktop's feature items, by feature id.
 */
public class BadgeManager {

    private static final SparseArray<Badge> badges = new SparseArray<>();

    public static synchronized void updateBadge(int featureId, Badge badge) {
        badges.put(featureId, badge);
    }

    public static synchronized Badge getBadge(int featureId) {
        return badges.get(featureId);
    }
}
