/*
 * Supplies a RecyclerView grid of color swatches, one per entry in
 * ThemeSelectActivity.themeColors, and tracks which swatch is selected. The constructor fills
 * slots 2 onward from the theme colors. The first two slots stay empty until updateColors sets
 * them and picks the selection by matching a color. A tap reports its color through ColorListener
 * and redraws the old and new selected cells. onBindViewHolder draws each cell as a plain swatch,
 * or as an overlay image for two dark theme colors.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.messaging.ui.appsettings.ThemeSelectActivity;
import com.home.sms.messages.emoji.R;

public class BubbleColorAdapter extends RecyclerView.Adapter<BubbleColorAdapter.ColorViewHolder> {

    private Context context;
    private int[] colors;
    /**
     * Per-position drawables. Most are built lazily in onBindViewHolder, while slots 0 and 1 may
     * hold one of the shared themeDrawables instead.
     */
    private ColorDrawable[] colorDrawables;
    private ColorDrawable[] themeDrawables;
    /**
     * Position of the checked swatch, where -1 means nothing is selected yet. Both updateColors
     * and taps change it.
     */
    private int selectedIndex = -1;
    private int count;
    private ColorListener listener;

    BubbleColorAdapter(Context context) {
        this.context = context;
        this.count = ThemeSelectActivity.themeColors.length;
        this.colors = new int[this.count];
        this.colorDrawables = new ColorDrawable[this.count];
        // Copies themeColors[1] through themeColors[count-2] into colors[2] onward, so the copy
        // stays inside the array. For example, with 10 theme colors, entries 1 to 8 fill colors[2]
        // to colors[9], and entry 9 is not copied.
        System.arraycopy(ThemeSelectActivity.themeColors,
                1 /* skip first color */,
                this.colors,
                2 /* first two slots are set in updateColors */,
                this.count - 2 /* do not extend index */);
        initThemeDrawables();
    }

    void updateColors(int color0, int color1, int selectedColor) {
        colors[0] = color0;
        colors[1] = color1;
        // findThemeDrawable may return null here; the slot is then filled with a new ColorDrawable
        // on the next bind.
        colorDrawables[0] = findThemeDrawable(color0);
        colorDrawables[1] = findThemeDrawable(color1);
        final int lastSelectedIndex = selectedIndex;
        // There is no break, so if selectedColor occurs more than once the last matching position
        // wins. If nothing matches, the previous selection is kept.
        for (int i = 0; i < count; i++) {
            if (colors[i] == selectedColor) {
                selectedIndex = i;
            }
        }
        // Slots 0 and 1 always change, so they are redrawn along with the old and new checked
        // cells.
        notifyItemRangeChanged(0, 2);
        notifyItemChanged(lastSelectedIndex);
        notifyItemChanged(selectedIndex);
    }

    void setListener(ColorListener value) {
        this.listener = value;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.hc, parent, false);
        final ColorViewHolder holder = new ColorViewHolder(itemView);

        View.OnClickListener clickListener = v -> {
            int adapterPosition = holder.getAdapterPosition();
            // Tapping the cell that is already selected does nothing, so the listener is not told
            // the same color twice in a row.
            if (adapterPosition != selectedIndex) {
                listener.onColorSelected(colors[adapterPosition]);
                notifyItemChanged(adapterPosition);
                if (selectedIndex != -1) {
                    notifyItemChanged(selectedIndex);
                }
                // Assigned after the notifications, which only schedule rebinds, so the old index
                // is still available for the second notifyItemChanged call.
                selectedIndex = adapterPosition;
            }
        };

        holder.colorImage.setOnClickListener(clickListener);
        holder.overlayImage.setOnClickListener(clickListener);

        return holder;
    }

    /**
     * Holds the four resource colors that may fill the first two slots, so findThemeDrawable can
     * reuse one drawable per color.
     */
    private void initThemeDrawables() {
        themeDrawables = new ColorDrawable[4];
        Resources resources = context.getResources();
        themeDrawables[0] = new ColorDrawable(resources.getColor(R.color.n9));
        themeDrawables[1] = new ColorDrawable(resources.getColor(R.color.n_));
        themeDrawables[2] = new ColorDrawable(resources.getColor(R.color.ni));
        themeDrawables[3] = new ColorDrawable(resources.getColor(R.color.nk));
    }

    /**
     * Returns the cached drawable whose color equals the argument exactly, or null when none of
     * the four matches.
     */
    private ColorDrawable findThemeDrawable(int color) {
        for (ColorDrawable themeDrawable : themeDrawables) {
            if (themeDrawable.getColor() == color) {
                return themeDrawable;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Two of the resource colors count as dark. Those cells show the overlay image instead of
        // the swatch, and use the dark checkmark when selected.
        final boolean isDarkThemeColor =
                colors[position] == context.getResources().getColor(R.color.nk)
                        || colors[position] == context.getResources().getColor(R.color.n9);
        final boolean isSelected = position == selectedIndex;
        holder.checkImage.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        if (isSelected && isDarkThemeColor) {
            holder.checkImage.setImageResource(R.drawable.ic_customize_bubble_checkmark_dark);
        } else {
            holder.checkImage.setImageResource(R.drawable.a9s);
        }

        if (isDarkThemeColor) {
            holder.overlayImage.setImageResource(R.drawable.ey);
            holder.overlayImage.setVisibility(View.VISIBLE);
            holder.colorImage.setVisibility(View.GONE);
        } else {
            if (colorDrawables[position] == null) {
                colorDrawables[position] = new ColorDrawable(colors[position]);
            }
            holder.colorImage.setImageDrawable(colorDrawables[position]);
            holder.colorImage.setVisibility(View.VISIBLE);
            holder.overlayImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Holds the swatch, overlay and checkmark views of one grid cell. Both the swatch and the
     * overlay receive the same tap listener.
     */
    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView colorImage;
        ImageView overlayImage;
        ImageView checkImage;

        public ColorViewHolder(View v) {
            super(v);
            colorImage = v.findViewById(R.id.ig);
            overlayImage = v.findViewById(R.id.ac8);
            checkImage = v.findViewById(R.id.ab9);
        }
    }
}
