/*
 * Takes an inflated guide card and sets its colours, image and three texts in place. Each style
 * resource uses 0 to mean "keep the layout's value", and each text goes through apply, where null
 * hides the view.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

/**
 * Fills a guide card (layout jl) with its style and texts.
 */
public class GuideView {

    /**
     * Applies the style and the texts; the note and its icon are optional (null and 0 hide them).
     */
    public static void setup(ViewGroup guideView, Context context, GuideStyle style, GuideText title,
                             GuideText explanation, GuideText note, int noteIconRes) {
        View content = guideView.findViewById(R.id.ss);
        if (style.backgroundColorRes != 0) {
            content.setBackgroundColor(ContextCompat.getColor(context, style.backgroundColorRes));
        }
        View header = guideView.findViewById(R.id.guide_header);
        if (style.headerColorRes != 0) {
            header.setBackgroundColor(ContextCompat.getColor(context, style.headerColorRes));
        }
        // When both a header colour and a header image are set, the image wins, because
        // setBackgroundResource replaces the colour set just before.
        if (style.headerImageRes != 0) {
            header.setBackgroundResource(style.headerImageRes);
        }
        ImageView image = guideView.findViewById(R.id.guide_image);
        // imageRes takes precedence over iconRes, and when both are 0 the image view is hidden.
        int imageRes = style.imageRes != 0 ? style.imageRes : style.iconRes;
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        } else {
            image.setVisibility(View.GONE);
        }
        View button = guideView.findViewById(R.id.us);
        if (style.buttonColorRes != 0) {
            button.setBackgroundColor(ContextCompat.getColor(context, style.buttonColorRes));
        }
        apply(guideView.findViewById(R.id.guide_title), title);
        apply(guideView.findViewById(R.id.guide_explanation), explanation);
        TextView noteView = guideView.findViewById(R.id.guide_note);
        apply(noteView, note);
        // The icon goes on the start side, which is left in left-to-right text. Without a note the
        // view was already hidden by apply, so no icon is set.
        if (note != null && noteIconRes != 0) {
            noteView.setCompoundDrawablesRelativeWithIntrinsicBounds(noteIconRes, 0, 0, 0);
        }
    }

    private static void apply(TextView view, GuideText text) {
        if (text == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back explicitly so a view hidden by an earlier setup with null text
        // reappears when the same card is set up again.
        view.setVisibility(View.VISIBLE);
        view.setText(text.text);
        view.setTextColor(text.color);
        // The size is given in sp, so it follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.size);
    }
}
