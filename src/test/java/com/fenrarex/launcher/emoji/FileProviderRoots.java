package com.fenrarex.launcher.emoji;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the roots it read per authority in a static cache, which outlives a test in the Robolectric
 * sandbox while each test's Application gets a new files folder: tests that share files forget the old roots first.
 */
final class FileProviderRoots {

    private FileProviderRoots() {
    }

    static void forget() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
