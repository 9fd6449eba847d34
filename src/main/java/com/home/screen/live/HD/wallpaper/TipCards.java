/*
 * Static builders for the desktop tip card pieces, all drawn in code with GradientDrawable
 * backgrounds and sizes converted from dp through DensityUtils. A caller starts from card or
 * closableCard, a vertical, horizontally centered LinearLayout, then adds title, text and button
 * views to it; title is a bold text, and closableCard is card with a close mark as its first
 * child.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain parts the desktop tip cards are made of: a white rounded card (with or without
 * a close mark), a title, a body text and a button.
 */
class TipCards {

    /**
     * The color text gives every TextView it builds, titles included.
     */
    static final int TEXT_COLOR = 0xff222222;
    static final int ACCENT_COLOR = 0xff2f80ed;

    static LinearLayout card(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        // 20 dp inner padding on all four sides keeps the children away from the 12 dp rounded
        // corners.
        int padding = DensityUtils.dpToPx(20);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dpToPx(12));
        card.setBackground(background);
        return card;
    }

    /** A card whose first row is a close mark that runs onClose. */
    static LinearLayout closableCard(Context context, View.OnClickListener onClose) {
        LinearLayout card = card(context);
        TextView close = text(context, "\u2715", 18);
        close.setGravity(Gravity.END);
        close.setContentDescription("Close");
        close.setOnClickListener(onClose);
        // Full width, so END gravity moves the mark to the trailing edge instead of the centered
        // column the card's gravity would give it.
        card.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return card;
    }

    static TextView title(Context context, CharSequence text) {
        TextView title = text(context, text, 20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        return title;
    }

    static TextView text(Context context, CharSequence text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        // setTextSize with a plain number is read as sp; the 6 dp top and bottom padding spaces
        // stacked texts, with no side padding.
        view.setTextSize(sizeSp);
        view.setTextColor(TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(6);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    static Button button(Context context, CharSequence text) {
        Button button = new Button(context);
        button.setText(text);
        // Keeps the label's case as given; MATCH_PARENT width and an 8 dp top margin make stacked
        // buttons, such as trivia options, fill the card's width with a gap between them.
        button.setAllCaps(false);
        button.setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ACCENT_COLOR);
        background.setCornerRadius(DensityUtils.dpToPx(20));
        button.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dpToPx(8);
        button.setLayoutParams(params);
        return button;
    }
}
