package com.home.screen.live.HD.wallpaper;

/**
 * What one contact row shows: the recipient, its styled name and number, and whether it is the
 * only recipient and the user's own number.
 */
public class ContactEntry {

    private final RecipientItem recipient;
    private final CharSequence styledName;
    private final CharSequence styledDestination;
    private final boolean singleRecipient;
    private final boolean self;

    public ContactEntry(RecipientItem recipient, CharSequence styledName, CharSequence styledDestination,
            boolean singleRecipient, boolean self) {
        this.recipient = recipient;
        this.styledName = styledName;
        this.styledDestination = styledDestination;
        this.singleRecipient = singleRecipient;
        this.self = self;
    }

    public RecipientItem getRecipient() {
        return recipient;
    }

    public CharSequence getStyledName() {
        return styledName;
    }

    public CharSequence getStyledDestination() {
        return styledDestination;
    }

    public boolean isSingleRecipient() {
        return singleRecipient;
    }

    public boolean isSelf() {
        return self;
    }
}
