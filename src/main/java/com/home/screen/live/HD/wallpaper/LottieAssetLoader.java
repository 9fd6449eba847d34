package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * Loads lottie animations from the app's assets.
 */
public class LottieAssetLoader {

    public static class Loader {

        /** Loads assets/name in the background and hands the composition (or null) to listener. */
        public static void load(Context context, String name, OnCompositionLoadedListener listener) {
            LottieComposition.Factory.fromAssetFileName(context, name, listener);
        }
    }
}
