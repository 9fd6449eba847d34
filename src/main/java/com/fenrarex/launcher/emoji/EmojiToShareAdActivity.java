package com.fenrarex.launcher.emoji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.home.screen.live.HD.wallpaper.Emoji;
import com.home.screen.live.HD.wallpaper.Event;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.EmojiShareHelper;

/**
 * Shares an emoji behind an interstitial ad when the remote switch asks for one. The ad service is a
 * stand-in that never has an ad, so the emoji is shared at once; a shared emoji goes to the
 * gallery's Recents.
 */
public class EmojiToShareAdActivity extends Activity {

    public static void start(Activity activity, Emoji emoji, String collectionName) {
        Intent intent = new Intent(activity, EmojiToShareAdActivity.class);
        intent.putExtra("emoji_info", emoji);
        intent.putExtra("collection_name", collectionName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Emoji emoji = (Emoji) getIntent().getSerializableExtra("emoji_info");
        if (emoji == null) {
            finish();
            return;
        }
        EmojiShareHelper.share(this, emoji, new EmojiShareHelper.ShareCallback() {
            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onShared(Emoji shared) {
                // The gallery records it in Recents as it does its own shares.
                Event event = new Event();
                event.put("emoji", shared);
                EventBus.post("emoji_shared", event);
            }
        });
    }
}
