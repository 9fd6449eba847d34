package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the names of the pop-ups on the desktop, to report when one is shown over another. A
 * name is tracked "DesktopTips_&lt;kind&gt;"; the part before the first '_' is the pop-up's owner.
 */
public class TipTracker {

    /** Told which pop-up is about to show and which are already showing. */
    public interface ConflictListener {
        void onConflict(String dialogName, List<String> showing);
    }

    private static final List<String> showing = new ArrayList<>();

    /**
     * Records that the pop-up is about to show; the listener hears of any pop-up still showing.
     */
    public static synchronized void track(String dialogName, ConflictListener listener) {
        if (!showing.isEmpty() && listener != null) {
            listener.onConflict(dialogName, new ArrayList<>(showing));
        }
        showing.add(dialogName);
    }

    /**
     * Records that the owner's pop-up was closed.
     */
    public static synchronized void track(String dialogName) {
        String owner = ownerOf(dialogName);
        for (int i = showing.size() - 1; i >= 0; i--) {
            if (ownerOf(showing.get(i)).equals(owner)) {
                showing.remove(i);
            }
        }
    }

    private static String ownerOf(String dialogName) {
        int index = dialogName.indexOf('_');
        return index < 0 ? dialogName : dialogName.substring(0, index);
    }
}
