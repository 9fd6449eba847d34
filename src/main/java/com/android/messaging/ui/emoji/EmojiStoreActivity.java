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

import com.home.screen.live.HD.wallpaper.EmojiType;
import com.home.screen.live.HD.wallpaper.EmojiUtils;
import com.home.screen.live.HD.wallpaper.RemoteConfig2;
import com.home.screen.live.HD.wallpaper.StoreEmojiAdapter;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The sticker store of the messaging part. Without EXTRA_PACKAGE_NAME it lists the packs of the
 * config's StickerStore (each with its first stickers); tapping a pack opens this screen again on
 * that pack, whose header has the Get button (StoreEmojiAdapter). Pack files are served from the
 * config's ContentServer BaseUrl.
 */
public class EmojiStoreActivity extends AppCompatActivity {
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    static final String STORE_TYPE = "store";

    public static void start(Context context) {
        Intent intent = new Intent(context, EmojiStoreActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The packs of the config (StickerStore: Packs: [{Name, Icon, Type, Stickers: [paths]}]); paths
     * are relative to the content server.
     */
    public static List<EmojiPackageInfo> loadPackages() {
        List<EmojiPackageInfo> packages = new ArrayList<>();
        String baseUrl = RemoteConfig2.getString("", "ContentServer", "BaseUrl");
        List<?> packs = RemoteConfig2.getList("StickerStore", "Packs");
        if (packs == null) {
            return packages;
        }
        for (Object pack : packs) {
            if (!(pack instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, ?> map = (Map<String, ?>) pack;
            EmojiPackageInfo packageInfo = new EmojiPackageInfo();
            packageInfo.name = RemoteConfig2.getString(map, "", "Name");
            packageInfo.iconUrl = baseUrl + RemoteConfig2.getString(map, "", "Icon");
            EmojiType type = EmojiType.fromValue(RemoteConfig2.getInt(map, EmojiType.STICKER_IMAGE.value, "Type"));
            List<?> stickers = RemoteConfig2.getList(map, "Stickers");
            if (stickers != null) {
                for (Object sticker : stickers) {
                    StickerInfo stickerInfo = new StickerInfo();
                    stickerInfo.type = type;
                    stickerInfo.imageUrl = baseUrl + sticker;
                    stickerInfo.stickerName = StickerInfo.getFileNameWithoutExtension(String.valueOf(sticker));
                    stickerInfo.stickerId = packageInfo.name + "/" + stickerInfo.stickerName;
                    packageInfo.emojis.add(stickerInfo);
                }
            }
            packages.add(packageInfo);
        }
        return packages;
    }

    private final List<EmojiPackageInfo> packages = new ArrayList<>();
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_store_activity);
        list = findViewById(R.id.emoji_store_list);
        packages.addAll(loadPackages());
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        if (TextUtils.isEmpty(packageName)) {
            showPackages();
        } else {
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
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    private void showPackage(EmojiPackageInfo packageInfo) {
        ((TextView) findViewById(R.id.emoji_store_title)).setText(packageInfo.name);
        final StoreEmojiAdapter adapter = new StoreEmojiAdapter(packageInfo, STORE_TYPE);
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
                holder.state.setText(EmojiUtils.isDownloaded(packageInfo.name) ? getString(R.string.w4) : "");
                holder.preview.bindStickers(packageInfo);
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(EmojiStoreActivity.this,
                        EmojiStoreActivity.class).putExtra(EXTRA_PACKAGE_NAME, packageInfo.name)));
            }

            @Override
            public void onViewAttachedToWindow(PackageHolder holder) {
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
