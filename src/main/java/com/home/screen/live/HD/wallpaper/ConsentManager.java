package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the GDPR consent SDK of the original app. Every user is treated as a GDPR user;
 * the consent state is the one stored on the device, TO_BE_CONFIRMED until something records an
 * answer, so the app's "not agreed" paths run.
 */
public class ConsentManager {
    private static final String KEY_CONSENT_STATE = "gdpr_consent_state";

    public enum ConsentState {
        ACCEPTED, DECLINED, TO_BE_CONFIRMED
    }

    /**
     * Told when the consent state changes.
     */
    public interface ConsentListener {
        void onConsentChanged(ConsentState previous, ConsentState current);
    }

    private static final List<ConsentListener> listeners = new ArrayList<>();

    public static boolean isGdprUser() {
        return true;
    }

    public static ConsentState getConsentState() {
        String stored = AppPrefs.getInstance(AppContext.PREF_FILE_COMMON)
                .getString(KEY_CONSENT_STATE, ConsentState.TO_BE_CONFIRMED.name());
        try {
            return ConsentState.valueOf(stored);
        } catch (IllegalArgumentException e) {
            return ConsentState.TO_BE_CONFIRMED;
        }
    }

    /**
     * True only when the user has accepted.
     */
    public static boolean isAgreed() {
        return getConsentState() == ConsentState.ACCEPTED;
    }

    public static void addListener(ConsentListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }
}
