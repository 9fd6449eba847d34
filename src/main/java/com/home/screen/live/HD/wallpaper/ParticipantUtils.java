package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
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

    /**
     * The name the contacts store gives the number, or the number when no contact has it (or the
     * contacts may not be read).
     */
    public static String getDisplayName(Context context, String number) {
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (!TextUtils.isEmpty(cursor.getString(0)) && PhoneNumberUtils.compare(number, cursor.getString(1))) {
                    return cursor.getString(0);
                }
            }
        } catch (SecurityException e) {
            // Without the contacts permission the number is shown.
        }
        return number;
    }
}
