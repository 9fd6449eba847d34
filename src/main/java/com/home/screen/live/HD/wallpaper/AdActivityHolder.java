package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the app's activities: the live Launcher (created, and resumed or not), and the group
 * each registered activity belongs to, whose page time goes to the PageListener.
 */
public class AdActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static AdActivityHolder instance;

    private final Map<Class<?>, String> groups = new HashMap<>();
    private PageListener pageListener;
    private Launcher launcher;
    private Launcher currentLauncher;

    public interface PageListener {
        void onPageStart(String pageId);

        void onPageEnd(String pageId);
    }

    public AdActivityHolder() {
        synchronized (AdActivityHolder.class) {
            instance = this;
        }
    }

    public static synchronized AdActivityHolder getInstance() {
        if (instance == null) {
            instance = new AdActivityHolder();
        }
        return instance;
    }

    /**
     * The given activities count as one page, named by group; the context, if it is a
     * PageListener, is told when that page starts and ends.
     */
    public void registerProcessActivities(Context context, String group, Class<?>... activities) {
        if (context instanceof PageListener) {
            pageListener = (PageListener) context;
        }
        for (Class<?> activity : activities) {
            groups.put(activity, group);
        }
    }

    /**
     * The Launcher that exists now, resumed or not.
     */
    public Launcher getLauncher() {
        return launcher;
    }

    /**
     * The Launcher only while it is resumed.
     */
    public Launcher getCurrentLauncher() {
        return currentLauncher;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof Launcher) {
            launcher = (Launcher) activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof Launcher) {
            currentLauncher = (Launcher) activity;
        }
        String group = groups.get(activity.getClass());
        if (group != null && pageListener != null) {
            pageListener.onPageStart(group);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == currentLauncher) {
            currentLauncher = null;
        }
        String group = groups.get(activity.getClass());
        if (group != null && pageListener != null) {
            pageListener.onPageEnd(group);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == launcher) {
            launcher = null;
        }
    }
}
