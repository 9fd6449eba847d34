/*
 * Shows themeColors in a five-column grid and puts a check on the entry equal to
 * ThemeColors.getPrimaryColor(). A tap passes the colour to ThemeColors.overrideColor, then
 * recolours the title and rebinds the grid. Both of these read the primary colour back from
 * ThemeColors rather than keeping their own copy.
 */
package com.android.messaging.ui.appsettings;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.home.screen.live.HD.wallpaper.ThemeColors;
import com.home.sms.messages.emoji.R;

/**
 * The theme colour screen (drawer item "Theme color"): a grid of themeColors; picking one makes it
 * the app's theme colour.
 */
public class ThemeSelectActivity extends AppCompatActivity {

    /**
     * The theme colours, the app's default blue first. The bubble palette shows the ones after the
     * first.
     */
    public static final int[] themeColors = {
            0xFF3F7DD6, 0xFF212121, 0xFFE53935, 0xFF263238, 0xFF43A047,
            0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1, 0xFFEC407A, 0xFF6D4C41
    };

    private View titleView;
    private RecyclerView.Adapter<ColorHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_select_activity);
        titleView = findViewById(R.id.theme_select_title);
        // The title shows the current primary colour when the screen opens.
        titleView.setBackgroundColor(ThemeColors.getPrimaryColor());
        RecyclerView list = findViewById(R.id.theme_select_list);
        // Five columns lay out the ten colours in two rows.
        list.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new RecyclerView.Adapter<ColorHolder>() {
            @Override
            public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hc, parent, false));
            }

            @Override
            public void onBindViewHolder(ColorHolder holder, int position) {
                final int color = themeColors[position];
                holder.colorImage.setImageDrawable(new ColorDrawable(color));
                holder.checkImage.setImageResource(R.drawable.a9s);
                // Only a colour exactly equal to the primary colour, alpha included, shows the
                // check; if the primary colour is not in the list, no cell shows it.
                holder.checkImage.setVisibility(color == ThemeColors.getPrimaryColor() ? View.VISIBLE : View.GONE);
                // Each bind captures the colour for this position, because holders are reused.
                holder.itemView.setOnClickListener(v -> onColorPicked(color));
            }

            @Override
            public int getItemCount() {
                return themeColors.length;
            }
        };
        list.setAdapter(adapter);
    }

    private void onColorPicked(int color) {
        // The colour is passed to ThemeColors before the title and the grid read the primary
        // colour back.
        ThemeColors.overrideColor(color);
        titleView.setBackgroundColor(ThemeColors.getPrimaryColor());
        // Rebinding every item moves the check from the old colour to the new one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the two image views of one grid cell, so binding does not repeat the view lookups.
     */
    static class ColorHolder extends RecyclerView.ViewHolder {
        final ImageView colorImage;
        final ImageView checkImage;

        ColorHolder(View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.ig);
            checkImage = itemView.findViewById(R.id.ab9);
        }
    }
}
