package com.home.screen.live.HD.wallpaper;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.jessyan.progressmanager.ProgressManager;

/**
 * Downloads SMS-show themes (one image each, kept as files/sms_show/<id>) and shows a downloaded
 * one.
 */
public class SmsShowLoader {

    public interface DownloadListener {
        void onDownloaded(File file);
    }

    private static SmsShowLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SmsShowLoader getInstance() {
        if (instance == null) {
            instance = new SmsShowLoader();
        }
        return instance;
    }

    public File getFile(int id) {
        return new File(new File(AppContextHolder.getContext().getFilesDir(), "sms_show"), String.valueOf(id));
    }

    /**
     * Downloads the theme at url in the background; ProgressManager reports the progress for url.
     * The listener runs on the main thread once the file is complete, and not at all on failure.
     */
    public void download(final String url, final int id, final DownloadListener listener) {
        new Thread(() -> {
            final File file = getFile(id);
            final File partial = new File(file.getPath() + ".part");
            HttpURLConnection connection = null;
            try {
                file.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = ProgressManager.getInstance().wrapResponseBody(url,
                        connection.getInputStream(), connection.getContentLength());
                     OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                if (partial.renameTo(file)) {
                    mainHandler.post(() -> listener.onDownloaded(file));
                }
            } catch (IOException e) {
                partial.delete();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "sms-show-download").start();
    }

    public Request load(int id) {
        return new Request(getFile(id));
    }

    /** A downloaded theme to show. */
    public static class Request {
        private final File file;

        Request(File file) {
            this.file = file;
        }

        /** Shows the theme in view; does nothing when it was never downloaded. */
        public void show(ImageView view) {
            if (file.isFile()) {
                view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            }
        }
    }
}
