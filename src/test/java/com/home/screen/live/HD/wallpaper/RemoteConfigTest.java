package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Before
    public void setUp() {
        AppContext.context = RuntimeEnvironment.getApplication();
        RemoteConfig.reset();
    }

    @Test
    public void pathLookupReadsTheShippedYamlAndFallsBackToTheDefault() {
        // A value the shipped config-r.ya holds.
        assertEquals("http://127.0.0.1:18080/", RemoteConfig.getString("", "ContentServer", "BaseUrl"));
        // Missing key, missing map, a path through a scalar, and a value of another type: defaults.
        assertEquals("none", RemoteConfig.getString("none", "ContentServer", "NoSuchKey"));
        assertEquals(7, RemoteConfig.getInt(7, "NoSuchMap", "Value"));
        assertTrue(RemoteConfig.getBoolean(true, "ContentServer", "BaseUrl", "Deeper"));
        assertEquals(5, RemoteConfig.getInt(5, "ContentServer", "BaseUrl"));
        assertTrue(RemoteConfig.getMap("NoSuchMap").isEmpty());

        // The map variants read a part of the config the caller holds; numbers and "true" given
        // as strings are converted.
        Map<String, Object> priority = new HashMap<>();
        priority.put("Content", "20");
        Map<String, Object> tips = new HashMap<>();
        tips.put("Priority", priority);
        tips.put("MasterSwitch", "true");
        assertEquals(20, RemoteConfig.getInt(tips, 10, "Priority", "Content"));
        assertEquals(10, RemoteConfig.getInt(tips, 10, "Priority", "ScreenGreeting"));
        assertTrue(RemoteConfig.getBoolean(tips, false, "MasterSwitch"));
        assertFalse(RemoteConfig.getBoolean(tips, false, "Priority"));
    }
}
