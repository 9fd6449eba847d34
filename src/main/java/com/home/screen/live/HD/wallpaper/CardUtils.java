package com.home.screen.live.HD.wallpaper;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Sizes and backgrounds of the call-flash theme cards.
 */
public class CardUtils {

    public static final boolean IS_TABLET = (Resources.getSystem().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    /** The preset background of a theme type (0, 1 or 2). */
    public static PreviewBackground getPreviewType(int type) {
        switch (type) {
            case 1:
                return PreviewBackground.PRESET_1;
            case 2:
                return PreviewBackground.PRESET_2;
            default:
                return PreviewBackground.PRESET_0;
        }
    }

    /** Width and height of a card's image: the screen width less margins, at 16:9. */
    public static int[] getImageSize() {
        final int width = Resources.getSystem().getDisplayMetrics().widthPixels - dpToPx(32f);
        return new int[]{width, width * 9 / 16};
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
