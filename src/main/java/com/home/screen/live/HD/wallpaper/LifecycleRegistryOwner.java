package com.home.screen.live.HD.wallpaper;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;

/**
 * An activity that keeps its own LifecycleRegistry, which LifecycleFragment feeds with the
 * activity's lifecycle events.
 */
public interface LifecycleRegistryOwner extends LifecycleOwner {
    LifecycleRegistry getLifecycleRegistry();
}
