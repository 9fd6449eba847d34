package com.home.screen.live.HD.wallpaper;

/**
 * Stand-in for the billing service: nothing has been bought, so the user is never a purchaser.
 */
public class PurchaseState {

    private static final PurchaseState INSTANCE = new PurchaseState();

    public static PurchaseState getInstance() {
        return INSTANCE;
    }

    public boolean isPurchased() {
        return false;
    }
}
