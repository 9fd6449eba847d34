/*
 * Builds the bubble style page: a two-column RecyclerView grid backed by BubbleStyleAdapter for
 * the given key suffix. The position chosen in the adapter is forwarded to the BubbleListener
 * through onBubbleStyleSelected.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.home.sms.messages.emoji.R;

/**
 * The Bubble Style (Drawable) picker
 */
public class BubbleStylePage extends StatefulViewHolder implements Page {

    private Context context;
    /**
     * Passed to the adapter so it preselects the style saved for this key.
     */
    private String keySuffix;
    private BubbleListener listener;

    public BubbleStylePage(Context context, String keySuffix) {
        this.context = context;
        this.keySuffix = keySuffix;
    }

    public void setListener(BubbleListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(ViewGroup container) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.gu, null, false);

        RecyclerView mRecyclerView = view.findViewById(R.id.jt);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setHasFixedSize(true);

        BubbleStyleAdapter adapter = new BubbleStyleAdapter(context, keySuffix);
        // The lambda receives the tapped position and reads listener at tap time, so setListener
        // may be called after createView.
        adapter.setListener(mode -> listener.onBubbleStyleSelected(mode));

        mRecyclerView.setAdapter(adapter);

        // Lays out the eight styles two per row, in four rows.
        GridLayoutManager gLayoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(gLayoutManager);

        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.pb);
    }

    @Override
    public void onShow() {
    }
}
