/*
 * Keeps one process-wide instance of an abstract service locator, which hands out the context,
 * preference stores, helpers, caches, executors and registries. Concrete subclasses implement the
 * getters and register themselves through setInstance, which refuses to run once the frozen or
 * initialized flag is set.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import com.google.common.annotations.VisibleForTesting;

public abstract class AppComponent {

    @VisibleForTesting
    protected static boolean frozen;
    @VisibleForTesting
    protected static boolean initialized;
    public static boolean enabled = false;
    /**
     * volatile, so an instance stored by setInstance on one thread is seen by getInstance on
     * another; getInstance returns null until setInstance has run.
     */
    private static volatile AppComponent instance;

    /**
     * Both checks must pass before the instance is replaced, so a registered instance cannot be
     * swapped out after either flag is raised.
     */
    protected static void setInstance(AppComponent i) {
        Preconditions.checkState(!frozen);
        Preconditions.checkState(!initialized);
        instance = i;
    }

    public static AppComponent getInstance() {
        return instance;
    }

    public abstract Context getContext();

    public abstract boolean isReady();

    public abstract PrefsStore getCustomizePrefs();

    public abstract Components.Factory getFactory();

    public abstract PrefsStore getWidgetPrefs();

    public abstract ConfigStore getConfigStore();

    public abstract CallbackRegistry getCallbackRegistry();

    public abstract RequestBuilder getRequestBuilder();

    public abstract PrefsStore getApplicationPrefs();

    /**
     * Returns the preference store for the given subscription id.
     */
    public abstract PrefsStore getSubscriptionPrefs(int subId);

    public abstract DefaultAppHelper getDefaultAppHelper(int subId);

    public abstract DefaultSmsHelper getDefaultSmsHelper();

    public abstract BitmapCache getBitmapCache();

    public abstract ExecutorProvider getExecutorProvider();

    public abstract SettingsProvider getSettingsProvider();

    public abstract ServiceRegistry getServiceRegistry();

    public abstract void reset();

    public abstract void shutdown();

    public abstract void release();
}
