/*
 * Shows the emoji's image large in a dialog whose Share button runs EmojiShareHelper; when the
 * helper finishes the dialog closes, and every dismissal, after sharing or by the user, tells the
 * listener to unblock clicks.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.home.sms.messages.emoji.R;

/**
 * A dialog with the emoji large and a Share button, for emojis without a preview.
 */
public class EmojiShareDialog {

    public interface ShareListener {
        /** The dialog is gone; the gallery takes taps again. */
        void unblockClicks();

        void onShared(Emoji emoji);
    }

    public static Dialog show(final Activity activity, final Emoji emoji, final ShareListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.emoji_share_dialog);
        ImageView image = dialog.findViewById(R.id.emoji_share_image);
        Glide.with(activity).load(emoji.imageUrl).into(image);
        View share = dialog.findViewById(R.id.emoji_share_button);
        share.setOnClickListener(v -> {
            // Disabled so repeated taps cannot start more shares while the file downloads; it
            // stays disabled until the dialog closes.
            share.setEnabled(false);
            EmojiShareHelper.share(activity, emoji, new EmojiShareHelper.ShareCallback() {
                @Override
                public void onFinish() {
                    // Dismissing here also fires the dismiss listener, so unblockClicks follows.
                    dialog.dismiss();
                }

                @Override
                public void onShared(Emoji shared) {
                    listener.onShared(shared);
                }
            });
        });
        // Fires on every dismissal, whether from onFinish or from the user cancelling, so clicks
        // are unblocked either way.
        dialog.setOnDismissListener(d -> listener.unblockClicks());
        dialog.show();
        return dialog;
    }
}
