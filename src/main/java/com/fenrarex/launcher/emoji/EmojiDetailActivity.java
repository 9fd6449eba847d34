/*
 * Shows one catalog banner, chosen by the "index" extra, full screen as a header row followed by a
 * four-column grid of its frames. setupList wires the adapter, spacing and span lookup. The
 * adapter binds the header through the activity's bindPreview and bindAddButton and turns each
 * frame into an Emoji for the base class's bindItem. Tapping the add button marks the banner's
 * name in BannerCatalog and posts "add_collection", which the store list observes to refresh its
 * own buttons.
 */
package com.fenrarex.launcher.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.BannerCatalog;
import com.home.screen.live.HD.wallpaper.BaseActivity;
import com.home.screen.live.HD.wallpaper.DrawableUtils;
import com.home.screen.live.HD.wallpaper.EmojiAdapterBase;
import com.home.screen.live.HD.wallpaper.Emoji;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.FileType;
import com.home.screen.live.HD.wallpaper.GridSpacingDecoration;
import com.home.screen.live.HD.wallpaper.ImageLoader;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.view.RecyclerViewWidthSlideListener;
import com.superapps.view.TypefacedTextView;

public class EmojiDetailActivity extends BaseActivity {

    /**
     * Loaded when the activity is built; the "index" extra is a position in this list, matching
     * the position the store screen reads from its own getVisibleBanners list.
     */
    private BannerCatalog emojiStore = BannerCatalog.getVisibleBanners();
    private String emojiName;
    private int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.ce);
        // The caller must supply "index"; the store screen passes the tapped grid position.
        index = getIntent().getExtras().getInt("index");
        emojiName = emojiStore.getName(index);
        setupList(emojiStore, index);
        findViewById(R.id.ts).setOnClickListener(v -> {
            finish();
            Analytics.logEvent("Emoji_Store_Detail_Back");
        });
    }

    // Displaying BannerCatalog preview and information in recyclerView.
    private void setupList(BannerCatalog store, int i) {
        RecyclerViewWidthSlideListener recyclerView = findViewById(R.id.tr);
        int spacing = getResources().getDimensionPixelSize(R.dimen.lb);

        // No click listener is passed to the base adapter.
        EmojiDetailAdapter adapter = new EmojiDetailAdapter(this, store.getBanner(i), null);
        recyclerView.setAdapter(adapter);
        // The decoration's column count of 4 matches the layout manager's span count below.
        recyclerView.addItemDecoration(new GridSpacingDecoration(4, spacing, true, true));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        // The header spans the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.isHeaderPosition(position)) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setOnSlideListener(new RecyclerViewWidthSlideListener.OnSlideListener() {
            @Override
            public void onSlideUp() {
                // Only upward slides are logged, tagged with the banner name.
                Analytics.logEvent("Emoji_Store_Detail_Slide", new String[] { "type", emojiName});
            }

            @Override
            public void onSlideDown() {

            }
        });
    }

    // Binding BannerCatalog preview UI component.
    private void bindPreview(ImageView img, TypefacedTextView name) {
        // Placeholder and error use the same light grey drawable; DiskCacheStrategy.DATA keeps the
        // downloaded original on disk.
        ImageLoader.with(this)
                .asDrawable()
                .load(emojiStore.getBanner(index).bannerUrl)
                .placeholder(DrawableUtils.createRoundedDrawable(0xFFEAEAEA, 0, false))
                .error(DrawableUtils.createRoundedDrawable(0xFFEAEAEA, 0, false))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(img);
        name.setText(emojiName);
    }

    // Binding get button UI component.
    private void bindAddButton(TypefacedTextView add) {
        // Runs on each header bind. An added banner gets the added text and background and no
        // click listener; otherwise the button keeps its layout's own look until tapped.
        final Resources res = getResources();
        if (emojiStore.isAdded(index)) {
            add.setText(res.getString(R.string.w4));
            add.setBackground(res.getDrawable(R.drawable.j5));
        } else {
            add.setOnClickListener(view -> {
                // Clearing the listener first stops a second tap from marking the name or posting
                // the event twice; the added look is applied right here.
                add.setOnClickListener(null);
                add.setText(res.getString(R.string.w4));
                add.setBackground(res.getDrawable(R.drawable.j5));
                BannerCatalog.markAdded(emojiName);
                EventBus.post("add_collection");
                Analytics.logEvent("Emoji_Store_Detail_Get", new String[]{"type", emojiName});
            });
        }
    }

    /**
     * Position 0 is the header and positions 1 to frameCount map to frame position - 1: with 8
     * frames there are 9 items, and position 5 shows frame 4.
     */
    public class EmojiDetailAdapter extends EmojiAdapterBase {

        private BannerCatalog.BannerItem info;

        EmojiDetailAdapter(Activity activity, BannerCatalog.BannerItem item, View.OnClickListener listener) {
            super(activity, listener);
            info = item;
        }

        public boolean isHeaderPosition(int position) {
            return position == 0;
        }

        @Override
        public int getItemCount() {
            return info.getFrameCount() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            Context context = parent.getContext();

            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.k_, parent, false);
                    holder = new HeaderHolder(view);
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.kb, parent, false);
                    holder = new EmojiAdapterBase.EmojiViewHolder(view);
                    break;
                default:
                    holder = new HeaderHolder(null);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's class, which onCreateViewHolder chose from the view type.
            if (holder instanceof HeaderHolder) {
                bindPreview(((HeaderHolder) holder).icon, ((HeaderHolder) holder).title);
                bindAddButton(((HeaderHolder) holder).subtitle);
            } else {
                // Each frame's fields are read by frame index and packed into a new Emoji that
                // uses the banner's name as its collection.
                String image = info.getImageUrl(position - 1);
                String collection = info.name;
                FileType type = info.getFrameType(position - 1);
                boolean previewable = info.isFrameEnabled(position - 1);
                String sound = info.getSoundUrl(position - 1);
                String preview = info.getPreviewUrl(position - 1);
                bindItem((EmojiAdapterBase.EmojiViewHolder) holder, new Emoji(image, collection, type, previewable, sound, preview));
            }
        }

        /**
         * The subtitle view serves as the add button.
         */
        class HeaderHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TypefacedTextView title;
            TypefacedTextView subtitle;

            HeaderHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.am3);
                title = itemView.findViewById(R.id.am4);
                subtitle = itemView.findViewById(R.id.am5);
            }
        }
    }
}
