package com.home.screen.live.HD.wallpaper;

import android.text.TextUtils;

/**
 * The bubble look of conversations: the shape (kept by BubbleDrawables) and the four colours, sent
 * and received background and text. A key suffix (a conversation id) keeps values for one
 * conversation; an empty suffix is the app-wide default, which per-conversation values fall back to.
 */
public class BubbleCatalog {

    private static final String KEY_SENT_BACKGROUND = "prefs_key_bubble_sent_background_color";
    private static final String KEY_SENT_TEXT = "prefs_key_bubble_sent_text_color";
    private static final String KEY_RECEIVED_BACKGROUND = "prefs_key_bubble_received_background_color";
    private static final String KEY_RECEIVED_TEXT = "prefs_key_bubble_received_text_color";

    private static final int DEFAULT_SENT_TEXT = 0xFFFFFFFF;
    private static final int DEFAULT_RECEIVED_BACKGROUND = 0xFFF1F3F4;
    private static final int DEFAULT_RECEIVED_TEXT = 0xFF333333;

    private static BubbleCatalog instance;

    public static synchronized BubbleCatalog getInstance() {
        if (instance == null) {
            instance = new BubbleCatalog();
        }
        return instance;
    }

    /**
     * The sent bubble's background colour (background true) or text colour (false).
     */
    public int getSentBubble(boolean background, String keySuffix) {
        return background ? read(KEY_SENT_BACKGROUND, keySuffix, ThemeColors.getPrimaryColor())
                : read(KEY_SENT_TEXT, keySuffix, DEFAULT_SENT_TEXT);
    }

    /**
     * The received bubble's background colour (background true) or text colour (false).
     */
    public int getReceivedBubble(boolean background, String keySuffix) {
        return background ? read(KEY_RECEIVED_BACKGROUND, keySuffix, DEFAULT_RECEIVED_BACKGROUND)
                : read(KEY_RECEIVED_TEXT, keySuffix, DEFAULT_RECEIVED_TEXT);
    }

    /**
     * Stores a colour for the option index of BubbleColorOptionsPage: 0 sent background, 1 sent
     * text, 2 received background, 3 received text.
     */
    public void setBubbleColor(int index, int color, String keySuffix) {
        final String key;
        switch (index) {
            case 0:
                key = KEY_SENT_BACKGROUND;
                break;
            case 1:
                key = KEY_SENT_TEXT;
                break;
            case 2:
                key = KEY_RECEIVED_BACKGROUND;
                break;
            case 3:
                key = KEY_RECEIVED_TEXT;
                break;
            default:
                return;
        }
        prefs().putInt(TextUtils.isEmpty(keySuffix) ? key : key + "_" + keySuffix, color);
    }

    /**
     * The colour for an option index, in the order of setBubbleColor.
     */
    public int getBubbleColor(int index, String keySuffix) {
        return index < 2 ? getSentBubble(index == 0, keySuffix) : getReceivedBubble(index == 2, keySuffix);
    }

    /**
     * The drawable resource of the chosen shape, for a sent or a received bubble.
     */
    public int getBubbleDrawable(boolean isSent, String keySuffix) {
        return BubbleDrawables.getBubbleDrawable(isSent, keySuffix);
    }

    private static AppPrefs prefs() {
        return AppPrefs.getInstance(AppContext.PREFS_MAIN);
    }

    private int read(String key, String keySuffix, int defaultValue) {
        final int global = prefs().getInt(key, defaultValue);
        return TextUtils.isEmpty(keySuffix) ? global : prefs().getInt(key + "_" + keySuffix, global);
    }
}
