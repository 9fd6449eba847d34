/*
 * Stand-in for me.jessyan:progressmanager's ProgressManager, which reports the progress of HTTP
 * transfers by URL to registered listeners. The library hooks into OkHttp; this stand-in wraps the
 * body stream of a download instead (wrapResponseBody), and calls the listeners on the main thread.
 */
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners = responseListeners.get(url);
        if (listeners == null) {
            listeners = new ArrayList<>();
            responseListeners.put(url, listeners);
        }
        listeners.add(listener);
    }

    /** Wraps a response body so that reading it reports progress to the URL's listeners. */
    public InputStream wrapResponseBody(String url, InputStream body, long contentLength) {
        final List<ProgressListener> listeners;
        synchronized (this) {
            listeners = responseListeners.containsKey(url)
                    ? new ArrayList<>(responseListeners.get(url)) : new ArrayList<>();
        }
        final ProgressInfo info = new ProgressInfo(System.currentTimeMillis());
        info.setContentLength(contentLength);
        return new FilterInputStream(body) {
            private long read;

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                final int n;
                try {
                    n = super.read(b, off, len);
                } catch (IOException e) {
                    for (ProgressListener listener : listeners) {
                        handler.post(() -> listener.onError(info.getId(), e));
                    }
                    throw e;
                }
                if (n > 0) {
                    read += n;
                    info.setCurrentbytes(read);
                    for (ProgressListener listener : listeners) {
                        handler.post(() -> listener.onProgress(info));
                    }
                }
                return n;
            }
        };
    }
}
