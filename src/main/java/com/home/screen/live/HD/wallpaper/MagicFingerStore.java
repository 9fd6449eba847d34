package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The magic fingers: their names come from the config (Application/MagicFinger/Fingers, file
 * names under the content server's magicfinger/ folder), their images are downloaded on demand
 * into the app's files, and the selected one plays its touch effect on the desktop.
 * "none" means no finger.
 */
public class MagicFingerStore {
    private static final String PREFS = "magic_finger";
    private static final String KEY_SELECTED = "selected_finger";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String appliedId;

    public interface DownloadCallback {
        void onFail();

        void onSuccess();
    }

    /** The id of a finger is its file name without the extension. */
    public static String getId(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static ArrayList getAll() {
        List<?> list = RemoteConfig.getList("Application", "MagicFinger", "Fingers");
        ArrayList<String> names = new ArrayList<>();
        if (list != null) {
            for (Object name : list) {
                names.add(String.valueOf(name));
            }
        }
        return names;
    }

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getSelected() {
        return prefs().getString(KEY_SELECTED, "none");
    }

    public static void select(Launcher launcher, String id) {
        prefs().edit().putString(KEY_SELECTED, id).apply();
    }

    /** Makes the finger the one whose effect desktop touches play; "none" turns effects off. */
    public static void apply(String id) {
        appliedId = TextUtils.equals(id, "none") ? null : id;
    }

    public static String getApplied() {
        return appliedId;
    }

    /**
     * Plays the applied finger's effect at a desktop touch. Each finger plays one of the four
     * effects, in the order of the finger list. Returns null when no finger is applied or its file
     * is missing.
     */
    public static TransitionEffect playEffect(Launcher launcher, int x, int y) {
        String id = appliedId;
        if (id == null) {
            return null;
        }
        String path = getFile(launcher, id);
        if (!new File(path).isFile()) {
            return null;
        }
        int index = 0;
        ArrayList all = getAll();
        for (int i = 0; i < all.size(); i++) {
            if (TextUtils.equals(getId(String.valueOf(all.get(i))), id)) {
                index = i;
            }
        }
        TransitionEffect effect;
        switch (index % 4) {
            case 0:
                effect = new FadeTransition(launcher, path);
                break;
            case 1:
                effect = new RotateTransition(launcher, path);
                break;
            case 2:
                effect = new ScaleTransition(launcher, path);
                break;
            default:
                effect = new SlideInTransition(launcher, path);
                break;
        }
        effect.play(x, y, 0);
        return effect;
    }

    public static String getFile(Context context, String id) {
        return new File(new File(context.getFilesDir(), "magic_finger"), id).getAbsolutePath();
    }

    /**
     * Downloads the finger's file on a background thread; the callback runs on the main thread.
     */
    public static void download(final String name, final DownloadCallback callback) {
        final Context context = AppContext.context;
        final String url = RemoteConfig.getString("", "ContentServer", "BaseUrl") + "magicfinger/" + name;
        final File target = new File(getFile(context, getId(name)));
        new Thread(() -> {
            boolean ok = fetch(url, target);
            MAIN.post(() -> {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            });
        }, "magic-finger-download").start();
    }

    private static boolean fetch(String url, File target) {
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return tmp.renameTo(target);
        } catch (Exception e) {
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
