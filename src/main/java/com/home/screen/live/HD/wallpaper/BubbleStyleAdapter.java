/*
 * Lists every sent bubble shape in a RecyclerView and marks the stored choice for the given key
 * with the accent color and a checkmark. A tap moves the selection, redraws the two affected cells
 * and reports the new position to OnBubbleSelectedListener.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.home.sms.messages.emoji.R;

public class BubbleStyleAdapter extends RecyclerView.Adapter<BubbleStyleAdapter.BubbleViewHolder> {

    private Context context;
    private int selectedIndex;
    private OnBubbleSelectedListener listener;

    BubbleStyleAdapter(Context context, String mode) {
        this.context = context;
        // Starts from the stored index. This is -1 when the saved id is unknown, and then no cell
        // shows as selected.
        selectedIndex = BubbleDrawables.getBubbleIndex(mode);
    }

    @Override
    public BubbleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.gv, parent, false);
        final BubbleViewHolder holder = new BubbleViewHolder(itemView);

        holder.bubbleView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            // A tap on the cell that is already selected is ignored.
            if (adapterPosition != selectedIndex) {
                final int lastSelectedIndex = selectedIndex;
                // Assigned before the notifications, so the rebinds see the new selection.
                selectedIndex = adapterPosition;
                notifyItemChanged(lastSelectedIndex);
                notifyItemChanged(adapterPosition);
                listener.onBubbleSelected(adapterPosition);
            }
        });

        return holder;
    }

    void setListener(OnBubbleSelectedListener value) {
        this.listener = value;
    }

    @Override
    public void onBindViewHolder(BubbleViewHolder holder, int position) {
        // Every cell uses the sent shape. Its position is the same index that selects the received
        // shape.
        holder.bubbleView.setBackgroundResource(BubbleDrawables.sentBubbleDrawables[position]);
        if (position == selectedIndex) {
            holder.bubbleView.getBackground().setColorFilter(
                    ThemeColors.getAccentColor(), PorterDuff.Mode.SRC_ATOP);
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            // Clears any tint from an earlier bind, so unselected cells show the plain shape.
            holder.bubbleView.getBackground().setColorFilter(null);
            holder.checkView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per bubble style.
        return BubbleDrawables.sentBubbleDrawables.length;
    }

    public static class BubbleViewHolder extends RecyclerView.ViewHolder {
        ImageView bubbleView;
        ImageView checkView;

        public BubbleViewHolder(View v) {
            super(v);
            bubbleView = v.findViewById(R.id.ab8);
            checkView = v.findViewById(R.id.ab9);
        }
    }

    public interface OnBubbleSelectedListener {
        void onBubbleSelected(int index);
    }
}
