package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Before
    public void setUp() {
        AppContext.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void runOnceAndLimitedTimesKeepTheirCountPerKeyInTheFile() {
        AppPrefs prefs = AppPrefs.getInstance(AppContext.PREF_FILE_COMMON);
        AtomicInteger once = new AtomicInteger();
        AtomicInteger limited = new AtomicInteger();
        for (int i = 0; i < 5; i++) {
            // A fresh instance each time: the state lives in the file, not in the object.
            AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).doOnce(once::incrementAndGet, "once_key");
            AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).doLimitedTimes(limited::incrementAndGet, "limited_key", 3);
        }
        assertEquals(1, once.get());
        assertEquals(3, limited.get());
        // doOnce marks its key as a true boolean, which callers read before calling it.
        assertTrue(prefs.getBoolean("once_key", false));
        // Another key runs again.
        prefs.doOnce(once::incrementAndGet, "other_key");
        assertEquals(2, once.get());
    }
}
