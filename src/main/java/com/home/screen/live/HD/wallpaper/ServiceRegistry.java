package com.home.screen.live.HD.wallpaper;

import java.util.concurrent.Callable;

/**
 * The media service of the messaging part: it resolves image requests. A request that is a
 * Callable is run on the calling thread; any other request, or one that fails, resolves to null
 * and callers keep their placeholder.
 */
public class ServiceRegistry {

    public static ServiceRegistry getInstance() {
        return AppComponent.getInstance().getServiceRegistry();
    }

    public static ServiceRegistry get() {
        return getInstance();
    }

    public Object resolve(Object request) {
        return requestSync(request);
    }

    public Object requestSync(Object request) {
        try {
            return request instanceof Callable ? ((Callable<?>) request).call() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
