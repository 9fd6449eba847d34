/*
 * Builds a dimmed, touch-absorbing layer with one centred card on it. The close control dismisses
 * the assistant with true. The Boost button dismisses it with false and then hands the click to
 * the launcher. The show time is stored as the constructor runs, not when the view is attached.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Desktop overlay of the smart assistant: it suggests a boost, whose button starts Boost+ through
 * the launcher. Showing it records the assistant's show time.
 */
public class SmartAssistantView extends FrameLayout {

    public SmartAssistantView(Launcher launcher, DesktopTipsController controller) {
        super(launcher);
        Context context = launcher;
        // Alpha 0x99 is 153 of 255, about 60% opaque black. Being clickable, the layer takes
        // touches so the desktop behind it does not react.
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        setClickable(true);

        LinearLayout card = TipCards.closableCard(context, v -> controller.dismissSmartAssistant(true));
        card.addView(TipCards.title(context, "Smart Assistant"));
        card.addView(TipCards.text(context, "Apps running in the background slow your phone down. Boost it now?", 16));
        Button boost = TipCards.button(context, "Boost");
        boost.setOnClickListener(v -> {
            // Dismissal comes before the boost screen starts. The flag is false on this path and
            // true on the close path.
            controller.dismissSmartAssistant(false);
            launcher.startBoostPlusActivity(v);
        });
        card.addView(boost);

        // The 24 dp side margins leave the card the rest of the width. Its height follows its
        // content.
        int margin = DensityUtils.dpToPx(24);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(card, params);

        // Construction alone counts as a show, even if the view is never added to a window.
        AppPrefs.getInstance(AppContext.context).putLong(AssistantConfig.PREF_LAST_SHOW_TIME, System.currentTimeMillis());
    }
}
