/*
 * Builds the compose area's keyboard: a paged grid of emoji characters read from an asset list, a
 * dot row following the page, and a tab strip with an emoji tab plus one tab per store pack marked
 * as downloaded. A pack's tab swaps the pages for a four-column grid of its stickers; the emoji
 * tab swaps back. Emoji taps edit the attached EditText directly, sticker taps go to the sticker
 * listener. While attached to a window the panel listens for the store's add-pack event and
 * rebuilds the tabs.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.messaging.ui.PagingAwareViewPager;
import com.android.messaging.ui.emoji.BaseEmojiInfo;
import com.android.messaging.ui.emoji.EmojiInfo;
import com.android.messaging.ui.emoji.EmojiPackageInfo;
import com.android.messaging.ui.emoji.StickerInfo;
import com.home.sms.messages.emoji.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The emoji keyboard of the compose area: pages of emojis (the list shipped in
 * assets/emoji/emoji_list.txt) with dots, and a tab for each sticker pack got from the store.
 * Tapping an emoji types it into the attached text field; the delete key deletes like Backspace.
 */
public class EmojiPanel extends LinearLayout implements EventObserver {

    /**
     * Receives the taps on the keyboard's cells.
     */
    public interface EmojiSelectionListener {
        void onEmojiClicked(EmojiInfo emojiInfo);

        void onDeleteClicked();
    }

    /**
     * Receives a tap on a sticker of a pack's tab.
     */
    public interface OnStickerClickListener {
        void onStickerClicked(StickerInfo stickerInfo);
    }

    /**
     * One emoji per line; blank lines are skipped and each line is trimmed.
     */
    static final String EMOJI_LIST_ASSET = "emoji/emoji_list.txt";
    static final String EVENT_ADD_EMOJI_FROM_STORE = "notification_add_emoji_from_store";

    private final PagingAwareViewPager pager;
    private final com.android.messaging.ui.emoji.ViewPagerDotIndicatorView dots;
    private final LinearLayout tabs;
    private final RecyclerView stickerGrid;
    /**
     * Null until setEditText; emoji and delete taps do nothing until then.
     */
    private EditText editText;
    private OnStickerClickListener stickerListener;

    public EmojiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.emoji_panel, this, true);
        pager = findViewById(R.id.emoji_panel_pager);
        dots = findViewById(R.id.emoji_panel_dots);
        tabs = findViewById(R.id.emoji_panel_tabs);
        stickerGrid = findViewById(R.id.emoji_panel_stickers);
        stickerGrid.setLayoutManager(new GridLayoutManager(context, 4));

        EmojiPagerAdapter adapter = new EmojiPagerAdapter(loadEmojis(context), new EmojiSelectionListener() {
            @Override
            public void onEmojiClicked(EmojiInfo emojiInfo) {
                if (editText != null) {
                    // getSelectionStart and getSelectionEnd can be -1, hence the clamp to 0; min
                    // and max handle a backward selection, for example start 5 and end 2 replaces
                    // characters 2 to 5.
                    int start = Math.max(0, editText.getSelectionStart());
                    int end = Math.max(0, editText.getSelectionEnd());
                    // With no selection start equals end, so the emoji is inserted at the cursor.
                    editText.getText().replace(Math.min(start, end), Math.max(start, end), emojiInfo.text);
                }
            }

            @Override
            public void onDeleteClicked() {
                if (editText != null) {
                    // A down then an up event let the field's own key handling delete, removing
                    // the selection or the character before the cursor as Backspace would.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
            }
        });
        pager.setAdapter(adapter);
        pager.setPagingEnabled(true);
        // One dot per pager page, with the first page marked.
        dots.setupDots(adapter.getCount(), 0);
        pager.addOnPageChangeListener(dots);
        // Tabs are built here as well as on each store event, so the strip is filled before the
        // panel is attached.
        buildTabs();
    }

    /**
     * The text field emojis are typed into.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Who sends a tapped sticker.
     */
    public void setOnStickerClickListener(OnStickerClickListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal on detach, so a detached panel stops rebuilding tabs.
        EventBus.addObserver(EVENT_ADD_EMOJI_FROM_STORE, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.removeObserver(this);
        super.onDetachedFromWindow();
    }

    /**
     * A pack was got in the store: it gets its tab.
     */
    @Override
    public void onEvent(String eventName, Event event) {
        // The event name and payload are ignored; the whole strip is rebuilt from the config and
        // the downloaded flags.
        buildTabs();
    }

    /** The emoji tab, then one tab per downloaded sticker pack. */
    private void buildTabs() {
        // Cleared first so a rebuild does not duplicate tabs.
        tabs.removeAllViews();
        addTab(getContext().getString(R.string.emoji_tab_emoji), null);
        // Packs are re-read from the config on every rebuild; only those flagged downloaded in the
        // preferences get a tab.
        for (EmojiPackageInfo packageInfo : EmojiUtils.loadStorePackages()) {
            if (EmojiUtils.isDownloaded(packageInfo.name)) {
                addTab(packageInfo.name, packageInfo);
            }
        }
    }

    private void addTab(String title, EmojiPackageInfo packageInfo) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(DensityUtils.dpToPx(12f), 0, DensityUtils.dpToPx(12f), 0);
        // The lambda captures packageInfo, which is null for the emoji tab.
        tab.setOnClickListener(v -> showPackage(packageInfo));
        tabs.addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows a pack's stickers, or the emoji pages for null. */
    private void showPackage(EmojiPackageInfo packageInfo) {
        // A null pack means the emoji tab: pager and dots show, the sticker grid hides.
        boolean emoji = packageInfo == null;
        pager.setVisibility(emoji ? VISIBLE : GONE);
        dots.setVisibility(emoji ? VISIBLE : GONE);
        stickerGrid.setVisibility(emoji ? GONE : VISIBLE);
        if (!emoji) {
            // A new adapter over the pack's list is set on each tab tap, so the grid always shows
            // the tapped pack.
            stickerGrid.setAdapter(new EmojiBaseAdapter() {
                @Override
                public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                    return new EmojiBaseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.uo, parent, false));
                }

                @Override
                public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
                    // The cast relies on the pack's entries being StickerInfo, as
                    // loadStorePackages creates them.
                    StickerInfo stickerInfo = (StickerInfo) packageInfo.emojis.get(position);
                    bindStickerItem((EmojiBaseHolder) holder, stickerInfo);
                    holder.itemView.setOnClickListener(v -> {
                        // The listener is read at tap time, so one set after the grid was built
                        // still receives taps.
                        if (stickerListener != null) {
                            stickerListener.onStickerClicked(stickerInfo);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return packageInfo.emojis.size();
                }
            });
        }
    }

    /**
     * Returns the trimmed non-empty lines; if the asset cannot be read the lines read so far are
     * returned, possibly none, and only a warning is logged.
     */
    private static List<BaseEmojiInfo> loadEmojis(Context context) {
        List<BaseEmojiInfo> emojis = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(EMOJI_LIST_ASSET), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    emojis.add(new EmojiInfo(line.trim()));
                }
            }
        } catch (IOException e) {
            Logger.w("EmojiPanel", "Emoji list not read: " + e);
        }
        return emojis;
    }
}
