/*
 * Keeps the eight bubble styles as parallel arrays of sent and received drawables, plus the ids
 * stored in preferences. It also saves and reads the chosen style for each key. A stored id is
 * mapped back to an array position, which then selects the drawable resource.
 */
package com.home.screen.live.HD.wallpaper;

import android.text.TextUtils;

import com.home.sms.messages.emoji.R;

public class BubbleDrawables {

    private final static PrefsStore prefs = AppComponent.getInstance().getCustomizePrefs();

    public static final int[] sentBubbleDrawables = {
            R.drawable.aiu, R.drawable.aiw, R.drawable.aiy, R.drawable.aj0,
            R.drawable.aj2, R.drawable.aj4, R.drawable.aj6, R.drawable.aj8,
    };

    public static final int[] receivedBubbleDrawables = {
            R.drawable.aiv, R.drawable.aix, R.drawable.aiz, R.drawable.aj1,
            R.drawable.aj3, R.drawable.aj5, R.drawable.aj7, R.drawable.aj9
    };

    /**
     * Values written to preferences for each position. Preferences hold ids, not indexes; for
     * example, index 2 is saved as 3.
     */
    public static final int[] bubbleIds = {
            1, 2, 3, 4, 5, 6, 7, 8
    };

    public static int getDefaultBubbleId() {
        // Falls back to id 1 when no default has been saved.
        return prefs.getInt("prefs_key_bubble_drawable_id", 1);
    }

    public static int getBubbleIndex(String key) {
        // A key with no saved value uses the default id instead.
        int savedDrawableId =
                prefs.getInt("prefs_key_bubble_drawable_id_" + key, getDefaultBubbleId());
        int currentDrawableIndex = -1;
        for (int i = 0; i < bubbleIds.length; i++) {
            if (bubbleIds[i] == savedDrawableId) {
                currentDrawableIndex = i;
                break;
            }
        }
        // Stays -1 when the stored id is not found in bubbleIds.
        return currentDrawableIndex;
    }

    /**
     * To keep the default bubble value
     */
    static void saveDefaultBubble(int index) {
        prefs.putInt("prefs_key_bubble_drawable_id", bubbleIds[index]);
    }

    public static void saveBubble(int index, String key) {
        // A null or empty key writes the shared default instead of a per-key entry.
        if (TextUtils.isEmpty(key)) {
            saveDefaultBubble(index);
        } else {
            prefs.putInt("prefs_key_bubble_drawable_id_" + key, bubbleIds[index]);
        }
    }

    public static int getBubbleDrawable(boolean isSent, String keySuffix) {
        int index = getBubbleIndex(keySuffix);
        return getDrawableRes(index, isSent);
    }

    public static int getDrawableRes(int index, boolean isSent) {
        // index must be between 0 and 7. The same index selects the matching sent or received
        // shape.
        return isSent ? sentBubbleDrawables[index] : receivedBubbleDrawables[index];
    }

}
