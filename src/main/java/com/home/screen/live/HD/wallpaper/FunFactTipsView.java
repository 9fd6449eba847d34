/*
 * Builds a tip card from one fun fact. fill adds a title, the fact's text and a button whose click
 * asks the gate to dismiss the content.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Card with one fun fact and a "Got it" button that closes the tip.
 */
public class FunFactTipsView extends CardTipsView {

    private final FunFactContent fact;

    public FunFactTipsView(TipsGate callback, FunFactContent fact) {
        super(callback);
        this.fact = fact;
    }

    @Override
    public ContentTipsManager.ContentType getContentType() {
        return ContentTipsManager.ContentType.FUN_FACTS;
    }

    @Override
    protected void fill(Context context, LinearLayout layout) {
        layout.addView(TipCards.title(context, "Fun Fact"));
        layout.addView(TipCards.text(context, fact.text, 16));
        layout.addView(TipCards.button(context, "Got it"));
        // Index 2 is the button, the third view added above. Changing the order of the addView
        // calls would put this listener on the wrong view.
        layout.getChildAt(2).setOnClickListener(v -> callback.dismissContent(true));
    }

    @Override
    public void show(TipsListener listener, Runnable task) {
        // Shows the card by handing this view to the shared content holder.
        content.setTipsView(this);
    }
}
