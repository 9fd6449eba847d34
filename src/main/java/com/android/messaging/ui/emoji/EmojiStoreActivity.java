/*
 * Runs in one of two modes chosen by the intent: a linear list of every store pack, or a
 * four-column grid of one pack's stickers. Both modes read the same pack list, which is loaded in
 * onCreate. Tapping a pack row starts a fresh instance with the pack's name, and that instance
 * looks the pack up again by name. onResume rebinds whichever adapter is set, so rows re-read
 * state such as EmojiUtils.isDownloaded when the user comes back from a pack.
 */
package com.android.messaging.ui.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.EmojiUtils;
import com.home.screen.live.HD.wallpaper.StoreEmojiAdapter;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker store of the messaging part. Without EXTRA_PACKAGE_NAME it lists the packs of the
 * config's StickerStore (EmojiUtils.loadStorePackages) (each with its first stickers); tapping a pack opens this screen again on
 * that pack, whose header has the Get button (StoreEmojiAdapter). Pack files are served from the
 * config's ContentServer BaseUrl.
 */
public class EmojiStoreActivity extends AppCompatActivity {
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    static final String STORE_TYPE = "store";

    public static void start(Context context) {
        Intent intent = new Intent(context, EmojiStoreActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Filled once in onCreate; both modes read it, and the list adapter indexes it by position.
     */
    private final List<EmojiPackageInfo> packages = new ArrayList<>();
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_store_activity);
        list = findViewById(R.id.emoji_store_list);
        packages.addAll(EmojiUtils.loadStorePackages());
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        // A missing or empty name selects list mode.
        if (TextUtils.isEmpty(packageName)) {
            showPackages();
        } else {
            // Names are matched exactly. With no match, the list is left without an adapter. If
            // several packs share a name, showPackage runs for each one and the last of them stays
            // on screen.
            for (EmojiPackageInfo packageInfo : packages) {
                if (packageName.equals(packageInfo.name)) {
                    showPackage(packageInfo);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is still null when a named pack was not found.
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    private void showPackage(EmojiPackageInfo packageInfo) {
        ((TextView) findViewById(R.id.emoji_store_title)).setText(packageInfo.name);
        final StoreEmojiAdapter adapter = new StoreEmojiAdapter(packageInfo, STORE_TYPE);
        // Four columns. Header positions span all four and so take a row to themselves, while each
        // sticker takes one cell; with a header at 0, stickers 1 to 4 fill the second row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeaderPosition(position) ? 4 : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
    }

    private void showPackages() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<PackageHolder>() {
            @Override
            public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PackageHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.emoji_store_item, parent, false));
            }

            @Override
            public void onBindViewHolder(PackageHolder holder, int position) {
                final EmojiPackageInfo packageInfo = packages.get(position);
                holder.name.setText(packageInfo.name);
                // Holders are reused, so the state text is set on every bind: R.string.w4 for a
                // downloaded pack, and cleared for any other.
                holder.state.setText(EmojiUtils.isDownloaded(packageInfo.name) ? getString(R.string.w4) : "");
                holder.preview.bindStickers(packageInfo);
                // packageInfo is captured at each bind, so a reused row opens the pack it was
                // bound to last.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(EmojiStoreActivity.this,
                        EmojiStoreActivity.class).putExtra(EXTRA_PACKAGE_NAME, packageInfo.name)));
            }

            @Override
            public void onViewAttachedToWindow(PackageHolder holder) {
                // Preview animations run only while a row is attached, so rows scrolled off-screen
                // stop theirs.
                holder.preview.startAnimations();
            }

            @Override
            public void onViewDetachedFromWindow(PackageHolder holder) {
                holder.preview.stopAnimations();
            }

            @Override
            public int getItemCount() {
                return packages.size();
            }
        });
    }

    static class PackageHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;
        final EmojiStorePreviewLayout preview;

        PackageHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.emoji_store_item_name);
            state = itemView.findViewById(R.id.emoji_store_item_state);
            preview = itemView.findViewById(R.id.emoji_store_item_preview);
        }
    }
}
