/*
 * Lists every visible catalog banner in a two-column grid, each with a cover, a title and an add
 * button. Tapping a cover opens EmojiDetailActivity with the row position as "index". Tapping add
 * marks the name in BannerCatalog, switches the button to its added look and posts
 * "add_collection". The activity observes that event, whether posted here or by the detail screen,
 * reloads the catalog and redraws every row. The observer is registered in onCreate and removed in
 * onDestroy.
 */
package com.fenrarex.launcher.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.BannerCatalog;
import com.home.screen.live.HD.wallpaper.BaseActivity;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.Event;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.EventObserver;
import com.home.screen.live.HD.wallpaper.ImageLoader;
import com.home.screen.live.HD.wallpaper.PressEffectTouchListener;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.view.RecyclerViewWidthSlideListener;
import com.superapps.view.TypefacedTextView;
import com.vertical.color.phone.views.RoundCornerImageView;

public class EmojiStoreActivity extends BaseActivity implements EventObserver {

    /**
     * Replaced on each event; the adapter reads this field on every call, so reassigning it before
     * notifyDataSetChanged is enough.
     */
    private BannerCatalog emojiStore;
    private StoreAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch);
        setupToolbar();
        emojiStore = BannerCatalog.getVisibleBanners();
        RecyclerViewWidthSlideListener recyclerView = findViewById(R.id.tz);
        recyclerView.setOnSlideListener(new RecyclerViewWidthSlideListener.OnSlideListener() {
            @Override
            public void onSlideUp() {
                Analytics.logEvent("Emoji_Store_List_Slide");
            }

            @Override
            public void onSlideDown() {
                Analytics.logEvent("Emoji_Store_List_Slide");
            }
        });

        adapter = new StoreAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.ty).setOnClickListener(v -> finish());
        EventBus.addObserver("add_collection", this);
    }

    // On KitKat and above the toolbar grows by the status bar height and is padded below it.
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.tx);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Falls back to 25dp when the system dimension is missing, since getIdentifier then
            // returns 0; with a 63px status bar a 168px toolbar grows to 231px and its content is
            // padded down by 63px.
            int statusHeight = DensityUtils.dpToPx(25);
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0)
                statusHeight = getResources().getDimensionPixelSize(id);

            // This cast needs the toolbar's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
            params.height += statusHeight;
            toolbar.setPadding(0, statusHeight, 0, 0);
        }
        // An empty title keeps the action bar from showing a label.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    @Override
    public void onEvent(String event, Event args) {
        // Event name and args are ignored; only "add_collection" is registered for this observer.
        emojiStore = BannerCatalog.getVisibleBanners();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops calling a destroyed activity.
        EventBus.removeObserver(this);
    }

    public class StoreAdapter extends RecyclerView.Adapter {
        private Context context;

        StoreAdapter(Context context) {
            this.context = context;
        }

        public StoreItemHolder createHolder(ViewGroup vg, int type) {
            // The view type is ignored; every row uses the same layout.
            return new StoreItemHolder(LayoutInflater.from(context).inflate(R.layout.kh, vg, false));
        }

        @Override
        public int getItemCount() {
            return emojiStore.getCount();
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindHolder(StoreItemHolder holder, int pos) {
            final String name = emojiStore.getName(pos);
            holder.titleView.setText(name);
            holder.titleView.setText(emojiStore.getName(pos));

            final Resources res = getResources();
            if (emojiStore.isAdded(pos)) {
                // Holders are recycled, so an added row must drop any listener left by the item it
                // last showed.
                holder.actionView.setOnClickListener(null);
                holder.actionView.setText(res.getString(R.string.w4));
                holder.actionView.setTextColor(res.getColor(R.color.jm));
                holder.actionView.setBackground(res.getDrawable(R.drawable.j6));
            } else {
                holder.actionView.setText(res.getString(R.string.w5));
                holder.actionView.setTextColor(res.getColor(R.color.jk));
                holder.actionView.setBackground(res.getDrawable(R.drawable.j1));
                holder.actionView.setOnClickListener(view -> {
                    // Clearing the listener first stops a second tap from marking or posting
                    // twice; the posted event then reloads the catalog and rebinds this row as
                    // added.
                    holder.actionView.setOnClickListener(null);
                    holder.actionView.setText(res.getString(R.string.w4));
                    holder.actionView.setTextColor(res.getColor(R.color.jm));
                    holder.actionView.setBackground(res.getDrawable(R.drawable.j6));
                    BannerCatalog.markAdded(name);
                    EventBus.post("add_collection");
                    Analytics.logEvent("Emoji_Store_List_Get", new String[] { "type", name});
                });
            }
            holder.cover.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(context, EmojiDetailActivity.class);
                // The position captured at bind time becomes the index the detail screen reads
                // from its own banner list.
                intent.putExtra("index", pos);
                startActivity(intent);
                Analytics.logEvent("Emoji_Store_List_Click", new String[] { "type", name});
            });
            holder.cover.setOnTouchListener(new PressEffectTouchListener(holder.cover));
            holder.cover.setCornerRadius(7, 7, 0, 0);

            // Unlike the detail header, no placeholder or error drawable is set for the cover.
            ImageLoader.with(context)
                    .asDrawable()
                    .load(emojiStore.getBanner(pos).bannerUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.cover);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((StoreItemHolder) holder, position);
        }
    }

    public class StoreItemHolder extends RecyclerView.ViewHolder {

        RoundCornerImageView cover;
        TypefacedTextView titleView;
        TypefacedTextView actionView;
        LinearLayout container;

        StoreItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ame);
            cover = itemView.findViewById(R.id.amf);
            titleView = itemView.findViewById(R.id.amg);
            actionView = itemView.findViewById(R.id.amh);
        }
    }
}
