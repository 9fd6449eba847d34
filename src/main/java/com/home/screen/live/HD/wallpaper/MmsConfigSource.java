package com.home.screen.live.HD.wallpaper;

import android.os.Bundle;

/**
 * Gives the MMS library its per-subscription configuration.
 */
public interface MmsConfigSource {
    Bundle getMmsConfig(int subId);
}
