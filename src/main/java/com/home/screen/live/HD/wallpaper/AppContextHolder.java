package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import java.util.List;

/**
 * Base class of the app's Application. It makes the context reachable statically (getContext,
 * AppContext.context), names the config file, tells the process name, keeps the installed and
 * the first-installed version, and counts sessions: a session starts when the first activity of
 * the app starts and ends when the last one stops ("hs.app.session.SESSION_START" and
 * "hs.app.session.SESSION_END" go out on the EventBus).
 */
public class AppContextHolder extends Application {
    public static final String EVENT_SESSION_START = "hs.app.session.SESSION_START";
    public static final String EVENT_SESSION_END = "hs.app.session.SESSION_END";

    private static final String PREFS_FILE = "pref_file_app_context";
    private static final String KEY_FIRST_VERSION_CODE = "first_version_code";
    private static final String KEY_FIRST_VERSION_NAME = "first_version_name";
    private static final String KEY_SESSION_ID = "session_id";
    private static final int INITIAL_SESSION_ID = 1;

    private int startedActivities;

    /**
     * A version of the app: its code and name.
     */
    public static class VersionInfo {
        public final int versionCode;
        public final String versionName;

        public VersionInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }
    }

    /**
     * A session of use; ids count up from 1 over the install.
     */
    public static class Session {
        public final int id;

        public Session(int id) {
            this.id = id;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppContext.context = this;
        // A new Application is a new process: nothing observes its events yet.
        EventBus.clear();
        PromptManager.reset();
        RemoteConfig.reset();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPackageInfo();
        registerActivityLifecycleCallbacks(new SessionCounter());
    }

    /**
     * The config file in the assets that RemoteConfig reads.
     */
    public String getConfigFileName() {
        return "config-r.ya";
    }

    /**
     * The name of the process this code runs in ("package" or "package:suffix").
     */
    public String getCurrentProcessName() {
        return processName(this);
    }

    /**
     * The name of the process the context's code runs in.
     */
    static String processName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid && info.processName != null) {
                        return info.processName;
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return context.getPackageName();
    }

    /**
     * The Application, as a context.
     */
    public static Context getContext() {
        return AppContext.context;
    }

    /**
     * The version installed now.
     */
    public static VersionInfo getVersionInfo() {
        Context context = AppContext.context;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new VersionInfo(info.versionCode, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return new VersionInfo(0, "");
        }
    }

    /**
     * The version that was installed first (recorded on the first start of the app).
     */
    public static synchronized VersionInfo getPackageInfo() {
        AppPrefs prefs = AppPrefs.getInstance(PREFS_FILE);
        if (!prefs.contains(KEY_FIRST_VERSION_CODE)) {
            VersionInfo current = getVersionInfo();
            prefs.putInt(KEY_FIRST_VERSION_CODE, current.versionCode);
            prefs.putString(KEY_FIRST_VERSION_NAME, current.versionName);
            return current;
        }
        return new VersionInfo(prefs.getInt(KEY_FIRST_VERSION_CODE, 0), prefs.getString(KEY_FIRST_VERSION_NAME, ""));
    }

    /**
     * The latest session (id 0 before the first activity of the install has started).
     */
    public static Session getCurrentSession() {
        return new Session(AppPrefs.getInstance(PREFS_FILE).getInt(KEY_SESSION_ID, 0));
    }

    /**
     * The first session of the install.
     */
    public static Session getInitialSession() {
        return new Session(INITIAL_SESSION_ID);
    }

    private class SessionCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                AppPrefs.getInstance(PREFS_FILE).incrementAndGet(KEY_SESSION_ID);
                EventBus.post(EVENT_SESSION_START);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                EventBus.post(EVENT_SESSION_END);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
