/*
 * Splits a flat emoji list into fixed-size pages for a ViewPager, and shows each page as an 8-by-4
 * RecyclerView grid. The constructor builds every page's cells up front, padding short pages with
 * blank cells and ending each page with a delete cell. instantiateItem then builds a grid for one
 * page and hands it to EmojiGridAdapter with the shared selection listener, plus an
 * EmojiSpacingDecoration sized for the same columns and rows.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.messaging.ui.emoji.BaseEmojiInfo;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapterBase {

    private final int columns = 8;
    private final int rows = 4;
    // One cell of each page is reserved for the delete button
    private final int itemsPerPage = columns * rows - 1;

    private EmojiPanel.EmojiSelectionListener selectionListener;
    private List<List<BaseEmojiInfo>> pages;

    public EmojiPagerAdapter(List<BaseEmojiInfo> emojis, EmojiPanel.EmojiSelectionListener selectionListener) {
        // For a null or empty list, pages stays null and the listener is not kept, so getCount
        // reports zero pages.
        if (emojis != null && !emojis.isEmpty()) {
            this.selectionListener = selectionListener;
            List<List<BaseEmojiInfo>> partitions = EmojiUtils.partition(emojis, itemsPerPage);
            pages = new ArrayList<>(partitions.size());
            for (int i = 0; i < partitions.size(); i++) {
                List<BaseEmojiInfo> currentList = partitions.get(i);
                List<BaseEmojiInfo> currentPageEmoji = new ArrayList<>(currentList);
                if (currentList.size() == itemsPerPage) {
                    BaseEmojiInfo deleteIcon = new BaseEmojiInfo();
                    deleteIcon.type = EmojiType.EMOJI_DELETE;
                    currentPageEmoji.add(deleteIcon);
                } else {
                    for (int j = 0; j < itemsPerPage - currentList.size(); j++) {
                        BaseEmojiInfo blankEmoji = new BaseEmojiInfo();
                        blankEmoji.type = EmojiType.EMOJI_EMPTY;
                        currentPageEmoji.add(blankEmoji);
                    }
                    BaseEmojiInfo deleteIcon = new BaseEmojiInfo();
                    deleteIcon.type = EmojiType.EMOJI_DELETE;
                    currentPageEmoji.add(deleteIcon);
                }
                pages.add(currentPageEmoji);
            }
        }
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so the key and the view match
        // by identity.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        RecyclerView emojiView = new RecyclerView(context);
        emojiView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        emojiView.setPadding(DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(17.7f),
                DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(11.7f));
        emojiView.setAdapter(new EmojiGridAdapter(pages.get(position), selectionListener));
        emojiView.setLayoutManager(new GridLayoutManager(context, columns));
        emojiView.addItemDecoration(new EmojiSpacingDecoration(columns, rows,
                DensityUtils.dpToPx(29.0f), DensityUtils.dpToPx(29.0f)));
        container.addView(emojiView);
        return emojiView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
