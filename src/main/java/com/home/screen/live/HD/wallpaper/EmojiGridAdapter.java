/*
 * Fills one page of the emoji grid from a list of BaseEmojiInfo cells, choosing a delete-button
 * layout or an emoji-text layout for each item by its type. getItemViewType tags each position,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder wires clicks to the shared
 * EmojiPanel.EmojiSelectionListener, which may be null.
 */
package com.home.screen.live.HD.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.messaging.ui.emoji.BaseEmojiInfo;
import com.android.messaging.ui.emoji.EmojiInfo;
import com.home.sms.messages.emoji.R;

import java.util.List;

public class EmojiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BaseEmojiInfo> items;
    private EmojiPanel.EmojiSelectionListener selectionListener;

    EmojiGridAdapter(List<BaseEmojiInfo> items, EmojiPanel.EmojiSelectionListener selectionListener) {
        this.items = items;
        this.selectionListener = selectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for EMOJI_DELETE items; every other type,
        // including EMOJI_EMPTY, gets an EmojiHolder.
        return viewType == 1 ? new DeleteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kd, parent, false))
                : new EmojiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ke, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeleteHolder) {
            ((DeleteHolder) holder).deleteIcon.setOnClickListener(view -> {
                if (selectionListener != null) {
                    selectionListener.onDeleteClicked();
                }
            });
        } else if (holder instanceof EmojiHolder) {
            EmojiHolder emojiHolder = (EmojiHolder) holder;
            BaseEmojiInfo baseEmojiInfo = items.get(position);
            // Blank padding cells keep their slot in the layout but hide the text, so the grid's
            // cell positions stay fixed.
            if (baseEmojiInfo.type == EmojiType.EMOJI_EMPTY) {
                emojiHolder.emojiText.setVisibility(View.INVISIBLE);
            } else {
                // Any item that is neither a delete nor an empty cell is cast to EmojiInfo, so the
                // list may hold only EmojiInfo objects for the remaining types.
                EmojiInfo emojiInfo = (EmojiInfo) baseEmojiInfo;
                emojiHolder.emojiText.setText(emojiInfo.text);
                emojiHolder.emojiText.setOnClickListener(view -> {
                    if (selectionListener != null) {
                        selectionListener.onEmojiClicked(emojiInfo);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type == EmojiType.EMOJI_DELETE ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DeleteHolder extends RecyclerView.ViewHolder {

        private ImageView deleteIcon;

        DeleteHolder(View itemView) {
            super(itemView);
            deleteIcon = itemView.findViewById(R.id.am_);
        }
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {

        private TextView emojiText;

        EmojiHolder(View itemView) {
            super(itemView);
            emojiText = itemView.findViewById(R.id.ama);
        }
    }
}
