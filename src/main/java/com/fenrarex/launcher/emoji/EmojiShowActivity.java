/*
 * Plays one emoji from the "emoji_info" extra with an optional looping sound and either a GIF or a
 * Lottie animation. onStart picks the sound path by whether the emoji has a Lottie name; if the
 * file exists, startSound prepares it and only then calls loadPreview, otherwise loadPreview runs
 * at once. The GIF and Lottie loaders start the player once their drawable or composition is
 * ready, so sound and picture begin together. onStop stops the GIF and releases the player, so
 * every onStart rebuilds playback. The share button passes the emoji to EmojiShareHelper and moves
 * it to the front of the "recents" list.
 */
package com.fenrarex.launcher.emoji;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.BaseActivity;
import com.home.screen.live.HD.wallpaper.EmojiFileManager;
import com.home.screen.live.HD.wallpaper.Emoji;
import com.home.screen.live.HD.wallpaper.EmojiShareHelper;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.ImageLoader;
import com.home.screen.live.HD.wallpaper.Logger;
import com.home.screen.live.HD.wallpaper.LottieFileManager;
import com.home.sms.messages.emoji.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipInputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class EmojiShowActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = EmojiShowActivity.class.getSimpleName();

    /**
     * Without it there is nothing to play, so the screen closes.
     */
    private Emoji emojiInfo;
    /**
     * Null when there is no sound or after onStop; every later start check tests for null.
     */
    private MediaPlayer soundPlayer;
    private LottieAnimationView lottieView;
    private GifImageView gifView;
    /**
     * Used only for the share analytics event.
     */
    private String collectionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg);
        findViewById(R.id.tu).setOnClickListener(this);
        findViewById(R.id.tw).setOnClickListener(this);
        gifView = findViewById(R.id.tv);
        lottieView = findViewById(R.id.tt);
        emojiInfo = (Emoji) getIntent().getSerializableExtra("emoji_info");
        if (emojiInfo == null) {
            finish();
        }
        else {
            collectionName = getIntent().getStringExtra("collection_name");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tu:
                finish();
                break;
            case R.id.tw:
                Analytics.logEvent("Emoji_Magic_Share_Click", true);
                AnalysisTracker.logEvent("Emoji_Function", "Launcher_Emoji_Analysis", "Emoji_Magic_Share_Click");

                EmojiShareHelper.share(this, emojiInfo, new EmojiShareHelper.ShareCallback() {
                    @Override
                    public void onFinish() {
                        finish();
                    }

                    @Override
                    public void onShared(Emoji emoji) {
                        // A shared emoji moves to the front: recents [a, b, c] after sharing b
                        // become [b, a, c], and a new d gives [d, a, b, c]; the list is not
                        // trimmed here.
                        AppPrefs prefs = AppPrefs.getInstance(AppContext.PREFS_EMOJI);
                        List<String> recents = prefs.getStringList("recents");
                        String key = emoji.toString();
                        if (recents.remove(key)) {
                            Logger.d(TAG, "Item " + key + " already in recents, moving to first");
                        } else {
                            Logger.d(TAG, "Adding item " + key + " into recents");
                        }

                        recents.add(0, key);
                        prefs.putStringList("recents", recents);
                        // Lets observers redraw the recents list from the saved preference.
                        EventBus.post("update_recents");
                        Analytics.logEvent("Emoji_Tab_Share_Show", new String[] { collectionName});
                    }
                });
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (emojiInfo == null) {
            finish();
            return;
        }

        String soundPath;
        // Lottie emojis keep their sound under a separate path, though both lookups use soundName.
        if (!TextUtils.isEmpty(emojiInfo.lottieName)) {
            soundPath = EmojiFileManager.getInstance().getLottieSoundPath(emojiInfo.soundName);
        } else {
            soundPath = EmojiFileManager.getInstance().getSoundPath(emojiInfo.soundName);
        }
        // A missing sound falls through to a silent animation.
        if (new File(soundPath).exists()) {
            startSound(soundPath);
        } else {
            Logger.w(TAG, "Sound not found and play gif only.");
            loadPreview();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here means that on returning, onStart builds a fresh player and playback
        // restarts from the beginning.
        stopSound();
    }

    private void loadGifPreview() {
        File gif = new File(EmojiFileManager.getInstance().getGifPath(emojiInfo.gifName));
        // A missing GIF closes the screen.
        if (!gif.exists()) {
            finish();
            return;
        }

        ImageLoader.with(this).as(GifDrawable.class)
                .load(gif)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new ViewTarget<GifImageView, GifDrawable>(gifView) {
                    @Override
                    public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                        showGif(resource, transition);
                    }

                    public void showGif(GifDrawable resource, Transition<? super GifDrawable> transition) {
                        // Resetting restarts the GIF from its first frame, so starting the player
                        // here lines the sound up with it.
                        resource.reset();
                        view.setImageDrawable(resource);
                        if (soundPlayer != null) {
                            Logger.d(TAG, "GifDuration = " + resource.getDuration() + ", SoundDuration = " + soundPlayer.getDuration());
                            soundPlayer.start();
                        }
                    }
                });
    }

    private void loadLottiePreview() {
        File file = LottieFileManager.getInstance().getLottieFile(emojiInfo.lottieName);

        try {
            FileInputStream inputStream = new FileInputStream(file.getAbsolutePath());
            // The Lottie file is read as a zip archive and built asynchronously; the listener runs
            // only on success.
            LottieCompositionFactory.fromZipStream(new ZipInputStream(new BufferedInputStream(inputStream)), null)
                    .addListener(composition -> {
                        if (lottieView != null) {
                            lottieView.setComposition(composition);
                            lottieView.playAnimation();
                            if (soundPlayer != null) {
                                soundPlayer.start();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // As a missing GIF file does, an unreadable Lottie archive closes the screen.
            finish();
        }
    }

    private void loadPreview() {
        // An empty Lottie name means the emoji is a GIF.
        if (TextUtils.isEmpty(emojiInfo.lottieName)) {
            loadGifPreview();
        }
        else {
            loadLottiePreview();
        }
    }

    private void stopSound() {
        // The GIF view's drawable must be a GifDrawable or null for this cast.
        GifDrawable gif = (GifDrawable) gifView.getDrawable();
        if (gif != null) {
            gif.stop();
        }

        if (soundPlayer != null) {
            // Nulling after release means an animation that finishes loading after onStop finds no
            // player and stays silent.
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    private void startSound(String path) {
        // The player loops, and loadPreview runs only once preparation completes.
        soundPlayer = new MediaPlayer();
        try {
            soundPlayer.setDataSource(path);
            soundPlayer.prepareAsync();
            soundPlayer.setLooping(true);
            soundPlayer.setOnPreparedListener(mp -> loadPreview());
        } catch (IOException e) {
            e.printStackTrace();
            // A sound that cannot be read is dropped, and the animation plays alone.
            soundPlayer.release();
            soundPlayer = null;
            loadPreview();
        }
    }
}
