/*
 * Reads the current wallpaper path for conversationId to fill the preview, then lists
 * LocalWallpaperManager's items in a three-column grid. A tap is routed by item type. Type 0
 * clears the wallpaper, and type 1 opens the system image picker, whose result is copied into app
 * storage. Any other type points at the item's bundled drawable through a resource URI. Every
 * choice except clearing goes through apply. Clearing and bundled choices also mark the tapped
 * cell; a gallery pick does not.
 */
package com.android.messaging.ui.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.home.screen.live.HD.wallpaper.LocalWallpaperManager;
import com.home.screen.live.HD.wallpaper.PromptManager;
import com.home.screen.live.HD.wallpaper.TipStore;
import com.home.screen.live.HD.wallpaper.WallpaperItem;
import com.home.sms.messages.emoji.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The chat wallpaper screen (drawer item "Chat background"): a preview of the wallpaper behind a
 * bubble, and a grid of choices: none, a picture from the gallery, or a bundled wallpaper. The
 * choice is stored for the conversation of EXTRA_CONVERSATION_ID, or as the default without one.
 */
public class WallpaperPreviewActivity extends AppCompatActivity {
    public static final String EXTRA_CONVERSATION_ID = "conversation_id";
    /**
     * Matched in onActivityResult against the gallery pick started for type 1.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Null when the activity is started through start(), which sets no extra; a picked image is
     * then saved as default.img.
     */
    private String conversationId;
    private BackgroundImageView background;
    private RecyclerView list;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WallpaperPreviewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_preview_activity);
        conversationId = getIntent().getStringExtra(EXTRA_CONVERSATION_ID);
        background = findViewById(R.id.wallpaper_preview_background);
        // A null path shows no image; any other path is handed to the image view as a URI.
        showWallpaper(LocalWallpaperManager.getWallpaperPath(conversationId));

        final List<WallpaperItem> items = LocalWallpaperManager.getWallpaperItems();
        list = findViewById(R.id.wallpaper_preview_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallpaper_chooser_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final WallpaperChooserItemView itemView = (WallpaperChooserItemView) holder.itemView;
                final WallpaperItem item = items.get(position);
                itemView.setChooserItem(item);
                // Type 1 is the gallery cell; after setChooserItem, its thumbnail is replaced with
                // the gallery icon.
                if (item.getType() == 1) {
                    itemView.setThumbnail(R.drawable.wallpaper_gallery);
                }
                // The view and item are captured at each bind, so a recycled holder gets a fresh
                // listener every time.
                itemView.setOnClickListener(v -> onItemClicked(itemView, item));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    private void onItemClicked(WallpaperChooserItemView itemView, WallpaperItem item) {
        switch (item.getType()) {
            case 0:
                // A conversation's "empty" means none; the default reads an empty path as none.
                LocalWallpaperManager.setWallpaperPath(conversationId, TextUtils.isEmpty(conversationId) ? "" : "empty");
                // Clearing skips apply, so it calls notifyCleared instead of notifyChanged and
                // requests no rating prompt.
                LocalWallpaperManager.notifyCleared();
                showWallpaper(null);
                select(itemView);
                break;
            case 1:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                // The result arrives in onActivityResult; no cell is selected at this point.
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
                break;
            default:
                String name = getResources().getResourceEntryName(item.getThumbnailRes());
                apply(Uri.parse("android.resource://" + getPackageName() + "/drawable/" + name).toString());
                select(itemView);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File dir = new File(getFilesDir(), LocalWallpaperManager.localDir);
        // One file per conversation, so a new pick overwrites the previous one; id 42 gives
        // 42.img, and no id gives default.img.
        File file = new File(dir, (TextUtils.isEmpty(conversationId) ? "default" : conversationId) + ".img");
        // Creates the directory on first use; the result of mkdirs is not checked.
        dir.mkdirs();
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the copy of 8192-byte chunks.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            return;
        }
        // The stored path is a file URI of the app's own copy, not the picker's URI.
        apply(Uri.fromFile(file).toString());
    }

    /** Stores and shows the chosen wallpaper; each choice asks for the rating prompt. */
    private void apply(String path) {
        LocalWallpaperManager.setWallpaperPath(conversationId, path);
        LocalWallpaperManager.notifyChanged();
        showWallpaper(path);
        PromptManager.get().request(PromptManager.Type.FIVE_STAR_RATE, "Wallpaper", TipStore.Tip.WALLPAPER, this);
    }

    /** Marks the chosen cell with its check animation and clears the others. */
    private void select(WallpaperChooserItemView chosen) {
        // Only cells laid out at the moment are children, so cells scrolled off-screen are not
        // reset here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof WallpaperChooserItemView && child != chosen) {
                ((WallpaperChooserItemView) child).resetState();
            }
        }
        chosen.startLottie();
    }

    private void showWallpaper(String path) {
        // Null is the cleared state passed from onItemClicked; the view is emptied instead of
        // parsing a URI.
        if (path == null) {
            background.setImageDrawable(null);
        } else {
            background.setImageURI(Uri.parse(path));
        }
    }
}
