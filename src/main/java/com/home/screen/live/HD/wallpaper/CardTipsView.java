package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A tip whose view is a column the subclass fills; binding builds it and reports the tip ready.
 */
abstract class CardTipsView extends TipsView {

    CardTipsView(TipsGate callback) {
        super(callback);
    }

    /** Adds this tip's views to its column. */
    protected abstract void fill(Context context, LinearLayout layout);

    @Override
    public void bind(ContentView view, TipsListener listener) {
        content = view;
        LinearLayout layout = new LinearLayout(view.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        fill(view.getContext(), layout);
        container = layout;
        listener.onReady(this);
    }
}
