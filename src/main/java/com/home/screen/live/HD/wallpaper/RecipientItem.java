package com.home.screen.live.HD.wallpaper;

/**
 * A recipient found in the contacts: the contact's name, one phone number with its label, and
 * the contact's ids and photo.
 */
public class RecipientItem {

    private final long contactId;
    private final String displayName;
    private final String destination;
    private final String destinationLabel;
    private final String lookupKey;
    private final String photoThumbnailUri;
    private final String participantId;

    public RecipientItem(long contactId, String displayName, String destination, String destinationLabel,
            String lookupKey, String photoThumbnailUri, String participantId) {
        this.contactId = contactId;
        this.displayName = displayName;
        this.destination = destination;
        this.destinationLabel = destinationLabel;
        this.lookupKey = lookupKey;
        this.photoThumbnailUri = photoThumbnailUri;
        this.participantId = participantId;
    }

    public long getContactId() {
        return contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationLabel() {
        return destinationLabel;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public String getPhotoThumbnailUri() {
        return photoThumbnailUri;
    }

    /** The id of the participant this recipient is in the app's conversations, or null. */
    public String getParticipantId() {
        return participantId;
    }
}
