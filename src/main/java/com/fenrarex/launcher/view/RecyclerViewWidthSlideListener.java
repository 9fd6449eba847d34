/*
 * Turns vertical scroll movement into slide callbacks: a scroll listener attached in the
 * constructor calls onSlideUp for each positive dy and onSlideDown for each negative dy. The
 * callbacks fire on every scroll step, not once per gesture.
 */
package com.fenrarex.launcher.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that reports when the user scrolls its content up or down.
 */
public class RecyclerViewWidthSlideListener extends RecyclerView {

    public interface OnSlideListener {
        void onSlideUp();

        void onSlideDown();
    }

    private OnSlideListener slideListener;

    public RecyclerViewWidthSlideListener(Context context) {
        this(context, null);
    }

    public RecyclerViewWidthSlideListener(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Steps with no vertical movement, such as horizontal scrolls, report nothing.
                if (slideListener == null || dy == 0) {
                    return;
                }
                // A positive dy means the content moved up, toward later items.
                if (dy > 0) {
                    slideListener.onSlideUp();
                } else {
                    slideListener.onSlideDown();
                }
            }
        });
    }

    public void setOnSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }
}
