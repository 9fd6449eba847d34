/*
 * Builds and holds the messaging component's shared objects. The constructor makes the preference
 * stores, the default config and the settings provider from one context, and creates the other
 * helpers with the instance. init installs a single instance as the AppComponent, runs the
 * application's synchronous setup, marks it ready, and only then starts the asynchronous setup on
 * a background task. The getters hand out the held objects. Per-subscription stores are made on
 * first request and cached until reset. shutdown and release both run the registered callbacks,
 * but only shutdown clears caches first.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import com.fenrarex.launcher.LauncherApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The concrete AppComponent of the messaging part. init builds it, installs it, runs the
 * application's synchronous messaging setup, and then its asynchronous setup in the background.
 */
public class FactoryInitializer extends AppComponent {
    private final Context context;
    /**
     * Application-wide store (BugleSharedPrefs), returned by getApplicationPrefs and also the
     * backing store of settingsProvider.
     */
    private final PrefsStore network;
    private final PrefsStore store;
    private final PrefsStore repository;
    private final ConfigStore handler;
    private final Components.Factory factory = new Components.Factory();
    private final CallbackRegistry callbackRegistry = new CallbackRegistry();
    private final RequestBuilder requestBuilder = new RequestBuilder();
    private final ExecutorProvider executorProvider = new ExecutorProvider();
    private final SettingsProvider settingsProvider;
    private final ServiceRegistry serviceRegistry = new ServiceRegistry();
    /**
     * Cache of per-subscription stores by subId, guarded by this instance's lock in
     * getSubscriptionPrefs and reset.
     */
    private final Map<Integer, PrefsStore> subscriptionStores = new HashMap<>();

    private FactoryInitializer(Context context) {
        this.context = context;
        network = new BugleSharedPrefs(context);
        store = new CustomizeSharedPrefs(context);
        repository = new WidgetsSharedPrefs(context);
        handler = new DefaultConfig(context);
        settingsProvider = new SettingsProvider(network);
    }

    public static void init(Context context, final LauncherApplication application) {
        // This is the one place that registers the component. A new Application in the same
        // process (as a test host creates for each test) registers again, so the flags that stop
        // later replacement are cleared first.
        frozen = false;
        initialized = false;
        final FactoryInitializer component = new FactoryInitializer(context);
        // The instance is registered while frozen is still false; setting frozen right after stops
        // any later replacement.
        setInstance(component);
        frozen = true;
        application.initializeSync(component);
        // initialized becomes true only after initializeSync returns, so isReady reports false for
        // the whole synchronous setup.
        initialized = true;
        // Asynchronous setup starts only after the component is ready, so it can count on the
        // synchronous setup having finished.
        TaskRunner.runInBackground(() -> application.initializeAsync(component));
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    @Override
    public PrefsStore getCustomizePrefs() {
        return store;
    }

    @Override
    public Components.Factory getFactory() {
        return factory;
    }

    @Override
    public PrefsStore getWidgetPrefs() {
        return repository;
    }

    @Override
    public ConfigStore getConfigStore() {
        return handler;
    }

    @Override
    public CallbackRegistry getCallbackRegistry() {
        return callbackRegistry;
    }

    @Override
    public RequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    @Override
    public PrefsStore getApplicationPrefs() {
        return network;
    }

    /**
     * The store of one SIM subscription, file "bugle_sub_" + subId.
     */
    @Override
    public synchronized PrefsStore getSubscriptionPrefs(int subId) {
        // Lazily creates one store per subId. For example, subId 2 maps to the file "bugle_sub_2",
        // and later calls return the cached store until reset clears it.
        PrefsStore prefs = subscriptionStores.get(subId);
        if (prefs == null) {
            prefs = PrefsStore.getInstance(context, "bugle_sub_" + subId);
            subscriptionStores.put(subId, prefs);
        }
        return prefs;
    }

    @Override
    public DefaultAppHelper getDefaultAppHelper(int subId) {
        return DefaultAppHelper.getInstance();
    }

    @Override
    public DefaultSmsHelper getDefaultSmsHelper() {
        return DefaultSmsHelper.getInstance();
    }

    @Override
    public BitmapCache getBitmapCache() {
        return BitmapCache.getInstance();
    }

    @Override
    public ExecutorProvider getExecutorProvider() {
        return executorProvider;
    }

    @Override
    public SettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    @Override
    public ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }

    @Override
    public void reset() {
        factory.clearCache();
        synchronized (this) {
            // After this, the next getSubscriptionPrefs call for any subId asks
            // PrefsStore.getInstance again instead of using the cache.
            subscriptionStores.clear();
        }
    }

    @Override
    public void shutdown() {
        reset();
        // reset runs before the callbacks, so the callbacks see emptied caches; release skips that
        // step.
        callbackRegistry.runAll();
    }

    @Override
    public void release() {
        callbackRegistry.runAll();
    }
}
