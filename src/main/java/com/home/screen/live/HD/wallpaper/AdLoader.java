package com.home.screen.live.HD.wallpaper;

/**
 * Stands in for a loaded native ad of the ad SDK. The stand-in SDK never delivers one, so no
 * instance is made; the type is here for the code that handles a delivered ad.
 */
public class AdLoader {
    /**
     * Told when the user taps the ad.
     */
    public interface AdClickListener {
        void onAdClick(AdLoader ad);
    }

    private AdClickListener clickListener;
    private boolean showing;

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    /**
     * True when the ad has been kept too long to be shown.
     */
    public boolean isExpired() {
        return false;
    }

    public void setAdClickListener(AdClickListener listener) {
        clickListener = listener;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Frees the ad; it must not be shown afterwards.
     */
    public void release() {
        clickListener = null;
        showing = false;
    }
}
