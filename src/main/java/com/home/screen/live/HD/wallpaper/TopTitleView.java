/*
 * Displays a fixed title layout; bindData is empty, so the bound item never changes what it shows.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;

import com.acb.gamecenter.GameItemView;

public class TopTitleView extends GameItemView {

    public TopTitleView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(GameCenterR.layout.top_title_item_layout, this);
    }

    @Override
    public void bindData() {

    }
}
