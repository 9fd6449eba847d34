package com.home.screen.live.HD.wallpaper;

/**
 * Kinds of recipient dropdown rows: a contact matching the typed text, the single recipient
 * already chosen, and the other numbers of a chosen contact.
 */
public enum ItemType {
    BASE_RECIPIENT, SINGLE_RECIPIENT, RECIPIENT_ALTERNATES
}
