/*
 * Holds a context and an app id. Since the constructor is private, instances come only from
 * Factory.create.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Client of the app's companion service, identified by an app id.
 */
public class ServiceClient {
    private final Context context;
    private final String appId;

    private ServiceClient(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Factory {
        public static ServiceClient create(Context context, String appId) {
            // A null context is rejected with IllegalStateException; any app id is accepted, null
            // included.
            if (context == null) {
                throw new IllegalStateException("No context");
            }
            return new ServiceClient(context, appId);
        }
    }
}
