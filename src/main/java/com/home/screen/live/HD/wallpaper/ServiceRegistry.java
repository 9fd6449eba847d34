package com.home.screen.live.HD.wallpaper;

/**
 * The media service of the messaging part: it resolves image requests. No media loader is
 * installed in this build, so every request resolves to null and callers keep their placeholder.
 */
public class ServiceRegistry {

    public static ServiceRegistry getInstance() {
        return AppComponent.getInstance().getServiceRegistry();
    }

    public static ServiceRegistry get() {
        return getInstance();
    }

    public Object resolve(Object request) {
        return null;
    }

    public Object requestSync(Object request) {
        return null;
    }
}
