/*
 * Shares an emoji's local image file: if the file is present it is sent at once, otherwise it is
 * downloaded first and sent from the main-thread result. The file goes out as a content URI under
 * this app's authority, with read permission granted, inside a chooser. Each path that reaches a
 * result ends with onFinish, and onShared comes only when the chooser started.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.home.sms.messages.emoji.R;

import java.io.File;

/**
 * Sends an emoji's image to another app (ACTION_SEND with a content:// link from EmojiShareProvider),
 * fetching the file first when it is not local yet.
 */
public class EmojiShareHelper {

    private static final String TAG = "EmojiShareHelper";

    public interface ShareCallback {
        /** Sharing ended, whether or not the emoji was sent. */
        void onFinish();

        /** The emoji was handed to the share chooser. */
        void onShared(Emoji emoji);
    }

    public static String getAuthority(Activity activity) {
        // FileProvider.getUriForFile needs a provider registered under this authority covering the
        // emoji image folder.
        return activity.getPackageName() + ".emoji.share";
    }

    public static void share(final Activity activity, final Emoji emoji, final ShareCallback callback) {
        if (EmojiManager.getInstance().isDownloaded(emoji)) {
            send(activity, emoji, callback);
            return;
        }
        EmojiManager.getInstance().download(emoji, (downloaded, success) -> {
            // If the activity is gone by the time the download ends, the flow just ends without
            // opening a chooser.
            if (activity.isFinishing() || activity.isDestroyed()) {
                callback.onFinish();
            } else if (success || EmojiManager.getInstance().isDownloaded(emoji)) {
                send(activity, emoji, callback);
            } else {
                Toast.makeText(activity, R.string.emoji_share_failed, Toast.LENGTH_SHORT).show();
                callback.onFinish();
            }
        });
    }

    private static void send(Activity activity, Emoji emoji, ShareCallback callback) {
        File file = new File(EmojiFileManager.getInstance().getGifPath(emoji.gifName));
        Uri uri = FileProvider.getUriForFile(activity, getAuthority(activity), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Any type other than PNG is sent as a GIF.
        intent.setType(emoji.type == FileType.PNG ? "image/png" : "image/gif");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without its own access to the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.emoji_share_title)));
            // Reached only if the chooser started; with no app to handle it the failure is logged
            // and onShared is skipped.
            callback.onShared(emoji);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app to share with", e);
        }
        // Called after success and failure alike, so the caller always learns the share flow
        // ended.
        callback.onFinish();
    }
}
