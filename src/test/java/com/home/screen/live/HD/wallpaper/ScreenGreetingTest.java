/*
 * Starts the local ContentServer, confirms no gallery is valid yet, then calls prepareGallery. It
 * polls up to 200 times at 25 ms each, about 5 s in all, idling the main looper on every pass so
 * main-thread work from the download can run. Finally it checks that the gallery became valid and
 * is stored in a file named daily_gallery.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenGreetingTest {

    @Before
    public void setUp() {
        // AppContext.context is static, so a value set by an earlier test in the same sandbox is
        // left as it is.
        if (AppContext.context == null) {
            AppContext.context = RuntimeEnvironment.getApplication();
        }
    }

    @Test
    public void dailyGalleryIsDownloadedFromTheContentServer() throws Exception {
        try {
            ContentServer.start();
        } catch (java.net.BindException e) {
            // Already serving the same files, started from another Robolectric sandbox of this run.
        }
        assertFalse(ScreenGreeting.isGalleryValid());

        ScreenGreeting.prepareGallery();
        // The loop stops as soon as the gallery is valid; after 200 × 25 ms it gives up, and the
        // assert below reports the failure.
        for (int i = 0; i < 200 && !ScreenGreeting.isGalleryValid(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(ScreenGreeting.isGalleryValid());
        assertEquals("daily_gallery", ScreenGreeting.getGalleryFile().getName());
    }
}
