/*
 * Base for a desktop tip: it keeps the gate it calls back into, the container returned as its
 * view, the bound content and an index that stays -1 until a subclass sets it. Subclasses name
 * their content type and implement show and bind.
 */
package com.home.screen.live.HD.wallpaper;

import android.view.View;
import android.view.ViewGroup;

public abstract class TipsView {

    protected ContentView content;

    protected ViewGroup container;

    protected TipsGate callback;

    protected int index;

    public TipsView(TipsGate callback) {
        this.callback = callback;
        index = -1;
    }

    protected View getView() {
        return container;
    }

    protected int getIndex() {
        return index;
    }

    public abstract ContentTipsManager.ContentType getContentType();

    public abstract void show(TipsListener listener, Runnable task);

    public abstract void bind(ContentView view, TipsListener listener);
}
