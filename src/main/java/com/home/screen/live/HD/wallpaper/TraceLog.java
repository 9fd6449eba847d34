package com.home.screen.live.HD.wallpaper;

import android.os.Trace;

/**
 * Marks code sections for systrace. Each beginSection must be closed by endSection on the same
 * thread.
 */
public class TraceLog {
    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
