/*
 * Stand-in for the game-centre SDK's row view (com.acb.gamecenter.GameItemView): a view bound to
 * one list item of the game centre, with the image options the SDK uses for game icons.
 */
package com.acb.gamecenter;

import android.content.Context;
import android.widget.FrameLayout;

import com.bumptech.glide.request.RequestOptions;

public abstract class GameItemView extends FrameLayout {

    /** A row of the game-centre list; its data is what the row shows. */
    public interface Item {
        Object getData();
    }

    protected Item item;

    public GameItemView(Context context) {
        super(context);
    }

    /** Binds the row to the item and shows it. */
    public void setItem(Item item) {
        this.item = item;
        bindData();
    }

    public abstract void bindData();

    protected RequestOptions getOptions() {
        return new RequestOptions().centerCrop().dontAnimate();
    }
}
