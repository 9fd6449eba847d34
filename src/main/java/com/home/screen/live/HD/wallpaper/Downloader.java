/*
 * Each task is queued onto one background worker, so a later task waits until every item of
 * earlier tasks has finished. start marks the task's URLs in the shared downloading set, then the
 * worker takes the items in list order through download, which writes each one to a temporary file
 * and renames it into place. All listener calls are posted from the worker to one handler, so they
 * arrive in the order posted: task start, then for each item its start, progress, result and the
 * task's progress, then the task's completion with the success count.
 */
package com.home.screen.live.HD.wallpaper;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP to local paths, one task at a time on a background thread. A URL
 * without a scheme is taken relative to the content server's base URL (ContentServer/BaseUrl).
 * Listeners are called on the given handler, or on the main thread when it is null.
 */
public class Downloader {

    private static final String TAG = "Downloader";
    private static final Downloader INSTANCE = new Downloader();

    /**
     * One thread means downloads never run in parallel, even across tasks.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Synchronized because start adds from the caller's thread while the worker removes.
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public boolean isDownloading(String url) {
        return downloading.contains(url);
    }

    public void start(DownloadTask task, Handler handler) {
        Handler callbackHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
        for (Item item : task.items) {
            // URLs are marked before the task is queued, so isDownloading is already true while it
            // waits behind earlier tasks.
            downloading.add(item.url);
        }
        executor.execute(() -> {
            callbackHandler.post(task.listener::onStart);
            int total = task.items.size();
            int success = 0;
            for (int i = 0; i < total; i++) {
                Item item = task.items.get(i);
                callbackHandler.post(() -> item.listener.onStart(item));
                String failReason = download(item, callbackHandler);
                // Removed before the result is posted, so a listener that checks isDownloading
                // sees false.
                downloading.remove(item.url);
                boolean ok = failReason == null;
                if (ok) {
                    success++;
                    callbackHandler.post(() -> item.listener.onComplete(item));
                } else {
                    callbackHandler.post(() -> item.listener.onFailed(item, failReason));
                }
                // current is 1-based: the third of five items reports current 3, total 5.
                int current = i + 1;
                callbackHandler.post(() -> task.listener.onProgress(total, current, ok, item));
            }
            // Copied into a final local because the lambda cannot capture the changing counter.
            int successCount = success;
            callbackHandler.post(() -> task.listener.onComplete(successCount));
        });
    }

    /**
     * Returns null on success, otherwise why it failed. A failed download leaves no file behind.
     */
    private String download(Item item, Handler callbackHandler) {
        File target = new File(item.path);
        // Data goes to a sibling file with a .tmp suffix; the target appears only through the
        // rename, once the whole body has been read.
        File temp = new File(item.path + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolve(item.url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200, redirects included, counts as a failure, reported for
            // example as "HTTP 404".
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return "HTTP " + code;
            }
            // -1 when the server sends no length, in which case no progress is posted.
            long length = connection.getContentLengthLong();
            long read = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (length > 0) {
                        // Fraction of the body read so far: 25,000 of 100,000 bytes gives 0.25.
                        float progress = (float) read / length;
                        callbackHandler.post(() -> item.listener.onProgress(item, progress));
                    }
                }
            }
            if (!temp.renameTo(target)) {
                return "cannot write " + target;
            }
            return null;
        } catch (IOException e) {
            Logger.d(TAG, "download failed: " + item.url + ", " + e);
            return e.toString();
        } finally {
            // Runs on every path; after a successful rename the temp file no longer exists, so
            // only a partial file is removed.
            temp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String resolve(String url) {
        // URLs with a scheme are used as given.
        if (url.contains("://")) {
            return url;
        }
        String base = RemoteConfig.getString("", "ContentServer", "BaseUrl");
        // Drops one slash so the join is not doubled: a base ending in / and the url /a.png give
        // base + a.png; no slash is added when neither side has one.
        if (base.endsWith("/") && url.startsWith("/")) {
            url = url.substring(1);
        }
        return base + url;
    }

    /** Hears about a whole task. */
    public interface TaskListener {
        void onStart();

        void onProgress(int total, int current, boolean currentSuccess, Item item);

        void onComplete(int success);
    }

    /** One file to download: its URL, the local path and a listener. */
    public static class Item {

        final String url;
        final String path;
        final Listener listener;

        public Item(String url, String path, Listener listener) {
            this.url = url;
            this.path = path;
            this.listener = listener;
        }

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            return "Item{" + url + " -> " + path + "}";
        }

        /** Hears about one file. */
        public interface Listener {
            void onStart(Item download);

            void onProgress(Item download, float progress);

            void onComplete(Item download);

            void onCancel(Item download, CancelReason cancelReason);

            void onFailed(Item download, String failReason);
        }
    }
}
