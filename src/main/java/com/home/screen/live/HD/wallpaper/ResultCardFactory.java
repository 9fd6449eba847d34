package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills the view of a result card.
 */
public interface ResultCardFactory {

    View createCardView(Context context, int resultType, int itemType);

    void bindCardView(View view, ResultItem item);
}
