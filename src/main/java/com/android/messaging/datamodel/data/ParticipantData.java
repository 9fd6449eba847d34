package com.android.messaging.datamodel.data;

import com.home.screen.live.HD.wallpaper.RecipientItem;

/**
 * A participant of a conversation: a contact or a phone number.
 */
public class ParticipantData {

    private final String profilePhotoUri;
    private final String displayName;
    private final String avatarId;
    private final String normalizedDestination;
    private final boolean contactResolved;
    private final int contactId;

    public ParticipantData(String profilePhotoUri, String displayName, String avatarId,
            String normalizedDestination, boolean contactResolved, int contactId) {
        this.profilePhotoUri = profilePhotoUri;
        this.displayName = displayName;
        this.avatarId = avatarId;
        this.normalizedDestination = normalizedDestination;
        this.contactResolved = contactResolved;
        this.contactId = contactId;
    }

    /** The participant for a recipient picked from the contacts. */
    public static ParticipantData fromRecipient(RecipientItem item) {
        return new ParticipantData(item.getPhotoThumbnailUri(), item.getDisplayName(), item.getLookupKey(),
                item.getDestination(), true, (int) item.getContactId());
    }

    /** The contact's photo (lookup) uri, or null. */
    public String getProfilePhotoUri() {
        return profilePhotoUri;
    }

    /** The display name, or the number when there is no name. */
    public CharSequence getDisplayName() {
        return displayName;
    }

    /** The avatar id used when there is no normalized destination. */
    public String getAvatarId() {
        return avatarId;
    }

    /** The normalized destination (phone number). */
    public String getNormalizedDestination() {
        return normalizedDestination;
    }

    /** True once the participant's contact has been looked up. */
    public boolean isContactResolved() {
        return contactResolved;
    }

    /** The contact id. */
    public int getContactId() {
        return contactId;
    }
}
