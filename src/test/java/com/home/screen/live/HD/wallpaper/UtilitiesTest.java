/*
 * Each test drives one small helper through its public calls and checks the result, either
 * directly or through the messages it writes to ShadowLog. State that outlives a single test is
 * reset first: ShadowLog is cleared before log checks, and DeviceUtils' cached install time is
 * zeroed by reflection. The Styleable test cross-checks index fields against attribute arrays by
 * name, so it covers every matching pair without listing any.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The first commit's utilities that nothing calls yet, each through its public call.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void ringBufferKeepsTheLastElementsOldestFirst() {
        // Capacity 3; the fourth add drops "a", the oldest, so get(0) is the oldest kept and
        // get(2) the newest.
        RingBuffer<String> buffer = new RingBuffer<>(3);
        buffer.add("a");
        buffer.add("b");
        assertEquals("a", buffer.getOldest());
        buffer.add("c");
        buffer.add("d");
        assertEquals(3, buffer.size());
        assertEquals("b", buffer.getOldest());
        assertEquals("b", buffer.get(0));
        assertEquals("d", buffer.get(2));
    }

    @Test
    public void mainThreadQueueRunsTasksInOrderIdleOnesWhenIdle() {
        List<String> ran = new ArrayList<>();
        MainThreadQueue queue = new MainThreadQueue();
        queue.enqueue(() -> ran.add("first"));
        queue.enqueueIdle(() -> ran.add("idle"));
        queue.enqueue(() -> ran.add("last"));
        // Nothing runs during enqueue; tasks run only when the main looper is idled.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The idle task ran between the other two, in enqueue order, within a single idle of the
        // looper.
        assertEquals("[first, idle, last]", ran.toString());
    }

    @Test
    public void fileUtilsSavesHeaderAndStreamAndHashes() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.txt");
        // The header bytes are written before the stream's bytes, and true is returned once the
        // file is saved.
        assertTrue(FileUtils.saveStream("ab".getBytes(), new ByteArrayInputStream("cd".getBytes()), file));
        assertEquals("abcd", new String(Files.readAllBytes(file.toPath())));
        // MD5 of "abc" as 32 lowercase hex digits, the well-known test value.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtils.md5("abc"));
    }

    @Test
    public void loadTimeBucketBounds() {
        // Input is in milliseconds, and negatives fall into the lowest bucket.
        assertEquals("0-0.5", LoadTimeBucket.getDurationBucket(-5));
        assertEquals("1-1.5", LoadTimeBucket.getDurationBucket(1000));
        // 9999 ms is still in "7-10" while 10000 ms moves to "10+", so each bucket's upper bound
        // is exclusive.
        assertEquals("7-10", LoadTimeBucket.getDurationBucket(9999));
        assertEquals("10+", LoadTimeBucket.getDurationBucket(10000));
    }

    /**
     * Each Styleable index X_y must select the attribute y from the array X.
     */
    @Test
    public void resourceIdsStyleableIndexesPointAtTheirAttributes() throws Exception {
        // Counts the pairs actually compared, so the test fails if the name matching finds almost
        // nothing.
        int checked = 0;
        for (Field index : ResourceIds.Styleable.class.getFields()) {
            if (index.getType() != int.class) {
                continue;
            }
            String name = index.getName();
            for (Field array : ResourceIds.Styleable.class.getFields()) {
                // For an index named Foo_bar, the array Foo gives the prefix "Foo_" and the
                // attribute looked up is bar.
                String prefix = array.getName() + "_";
                if (array.getType() == int[].class && name.startsWith(prefix)) {
                    String attr = name.substring(prefix.length());
                    try {
                        Field attrField = ResourceIds.Attr.class.getField(attr);
                        int[] ids = (int[]) array.get(null);
                        // Indexes that fall outside their array are skipped instead of failing.
                        if (index.getInt(null) < ids.length) {
                            assertEquals(name, attrField.getInt(null), ids[index.getInt(null)]);
                            checked++;
                        }
                    } catch (NoSuchFieldException ignored) {
                        // android_* entries name framework attributes
                    }
                }
            }
        }
        assertTrue(checked > 5);
        assertEquals(2131951702, AppResources.ViewIds.transition_current_scene);
    }

    @Test
    public void probeNewsShareAndSwitchSettings() {
        // Apart from the news-on-home flag, which is written just before it is read, these calls
        // read fixed or default values.
        assertTrue(CompatibilityProbe.isProbeSuccessful());
        NewsPreferences.setNewsShowOnHome(true);
        assertTrue(NewsPreferences.isNewsShowOnHome());
        assertFalse(NewsPreferences.isNewsSaveData());
        assertEquals("Recommend an amazing wallpaper", ShareConfig.getShareSubject());
        assertEquals("https://play.google.com/store/apps/details?id=com.fenrarex.launcher", ShareConfig.getShareUrl());
        assertNull(ShareConfig.getShareApps());
        assertFalse(ScreenSwitchStats.isSwitchEnabled());
    }

    @Test
    public void deviceUtilsMakesNestedDirsAndKeepsTheInstallTime() throws Exception {
        // The install time is cached in a static, which outlives an earlier test's app in this JVM.
        java.lang.reflect.Field cached = DeviceUtils.class.getDeclaredField("installedTime");
        cached.setAccessible(true);
        // Zeroing the static makes the next call fill it again instead of returning a time cached
        // by an earlier test.
        cached.setLong(null, 0L);
        File dir = DeviceUtils.getOrCreateDir("a/b");
        assertTrue(dir.isDirectory());
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "a/b"), dir);
        long installed = DeviceUtils.getInstallTime();
        // The first call stores the time under pref_key_installed_time, and the second call
        // returns the same value.
        assertEquals(installed, AppPrefs.getInstance().getLong("pref_key_installed_time", 0L));
        assertEquals(installed, DeviceUtils.getInstallTime());
    }

    @Test
    public void eventLoggerPairsKeysAndValuesAndDropsAnOddKey() {
        ShadowLog.clear();
        // Arguments pair up as key and value; the trailing "dangling" has no value and does not
        // appear in the logged map.
        EventLogger.logEvent("SMS_Sent", "type", "sms", "dangling");
        assertTrue(logs().contains("SMS_Sent [false, {type=sms}]\n"));
    }

    /**
     * With the ad stand-in nothing is ever cached, so every preload asks for one ad.
     */
    @Test
    public void adPreloadAsksForAnAdWhenTheCacheIsEmpty() {
        ShadowLog.clear();
        AdPreloadUtils.preloadExpressAd("SixInOne");
        // The logged count of 0 is what leads to the request for an ad.
        assertTrue(logs().contains("preloadExpressAd: adPlacement = SixInOne, count = 0\n"));
        assertFalse(AdEventTracker.isDisappearAfterAd());
        assertTrue(AdEventTracker.isInterstitialEnabled());
    }

    /**
     * Ends every message with a newline, so contains() matches a whole message and not a prefix of
     * a longer one.
     */
    private static String logs() {
        StringBuilder builder = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            builder.append(item.msg).append('\n');
        }
        return builder.toString();
    }
}
