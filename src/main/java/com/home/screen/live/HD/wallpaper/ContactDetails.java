package com.home.screen.live.HD.wallpaper;

import android.net.Uri;

/**
 * What the add-contact screen is filled with: the avatar uri and the phone number.
 */
public class ContactDetails {

    public final Uri avatarUri;
    public final String destination;

    private ContactDetails(Uri avatarUri, String destination) {
        this.avatarUri = avatarUri;
        this.destination = destination;
    }

    public static ContactDetails create(Uri avatarUri, String destination) {
        return new ContactDetails(avatarUri, destination);
    }
}
