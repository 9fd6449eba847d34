package com.home.screen.live.HD.wallpaper;

import android.text.TextUtils;

/**
 * The texts a recipient is shown with.
 */
public class ParticipantUtils {

    /** The contact's name, or the number when there is none. */
    public static String getDisplayName(RecipientItem item) {
        return TextUtils.isEmpty(item.getDisplayName()) ? item.getDestination() : item.getDisplayName();
    }

    /** The number, after its label when it has one ("Mobile +1 555..."). */
    public static String getSecondaryName(RecipientItem item) {
        return TextUtils.isEmpty(item.getDestinationLabel()) ? item.getDestination()
                : item.getDestinationLabel() + " " + item.getDestination();
    }
}
