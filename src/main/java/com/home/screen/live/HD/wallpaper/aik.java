package com.home.screen.live.HD.wallpaper;

import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Loads a Lottie composition from a zip holding its JSON (Lottie 2.5 reads no zips itself). The images a
 * zip may hold are not used.
 */
public class aik {

    private static final String TAG = "aik";

    private final String json;

    private aik(String json) {
        this.json = json;
    }

    /** Reads the first .json entry of the zip; the cache key is not used. */
    public static aik S(ZipInputStream zip, String cacheKey) {
        String json = null;
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory() && entry.getName().endsWith(".json")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    json = out.toString("UTF-8");
                    break;
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Cannot read lottie zip", e);
        } finally {
            try {
                zip.close();
            } catch (IOException ignored) {
            }
        }
        return new aik(json);
    }

    /** Parses the JSON and hands the composition to the listener; nothing is called without one. */
    public void S(OnCompositionLoadedListener listener) {
        if (json == null) {
            Log.w(TAG, "No animation in the lottie zip");
            return;
        }
        listener.onCompositionLoaded(LottieComposition.Factory.fromJsonSync(json));
    }
}
