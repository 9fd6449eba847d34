package com.home.screen.live.HD.wallpaper;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the loaded MMS configuration per subscription and gives it to the MMS library.
 */
public class ExecutorProvider implements MmsConfigSource {
    private final Map<Integer, Bundle> configs = new HashMap<>();

    public synchronized void setMmsConfig(int subId, Bundle config) {
        configs.put(subId, config);
    }

    @Override
    public synchronized Bundle getMmsConfig(int subId) {
        Bundle config = configs.get(subId);
        return config != null ? config : new Bundle();
    }
}
