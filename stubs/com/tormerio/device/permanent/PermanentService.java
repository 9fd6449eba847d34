// Stand-in for the device SDK's keep-alive service (com.tormerio.device.permanent.PermanentService).
// It runs as a plain started service that does nothing; aux is the SDK's notification callback
// with its obfuscated members S (notification), Y (notification id) and yU (on started).
package com.tormerio.device.permanent;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PermanentService extends Service {

    public interface aux {
        Notification S();

        int Y();

        void yU();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
