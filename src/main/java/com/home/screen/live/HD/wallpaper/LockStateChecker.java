/*
 * Asks the platform KeyguardManager whether the keyguard is currently locked.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Whether the keyguard is showing.
 */
public class LockStateChecker {
    public static boolean isLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as unlocked instead of throwing.
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
