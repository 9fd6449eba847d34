/*
 * Builds the palette page: a four-column RecyclerView grid backed by BubbleColorAdapter, with
 * fixed padding and spacing. Colors chosen in the grid are forwarded to the ColorListener set on
 * this page. updateColors passes the two leading colors and the selected color on to the adapter.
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
 * The Bubble Color palette picker
 */
public class BubbleColorGridPage extends StatefulViewHolder implements Page {

    private Context context;
    /**
     * Created in createView, so createView must run before updateColors is called.
     */
    private BubbleColorAdapter adapter;
    private ColorListener listener;

    public BubbleColorGridPage(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(ViewGroup container) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.hf, null, false);
        RecyclerView mRecyclerView = view.findViewById(R.id.jt);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The spacing passed to GridItemDecoration scales with screen density as density times
        // 0.125, truncated to int.
        float iconSize = DensityUtils.getDensity(context) * 0.125f;
        mRecyclerView.setPadding(
                DensityUtils.dpToPx(47.0f),
                DensityUtils.dpToPx(10.0f),
                DensityUtils.dpToPx(47.0f),
                DensityUtils.dpToPx(10.0f)
        );
        // Four columns match the layout manager above.
        mRecyclerView.addItemDecoration(new GridItemDecoration(4, 3,
                (int) iconSize,
                (int) iconSize));
        adapter = new BubbleColorAdapter(context);
        // The lambda reads the listener field at tap time, so setListener may be called before or
        // after the view is built.
        adapter.setListener(color -> listener.onColorSelected(color));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    public void updateColors(final int color0, final int color1, final int selectedColor) {
        // Hands the update to UiDispatcher.post instead of changing the adapter directly.
        UiDispatcher.post(() -> adapter.updateColors(color0, color1, selectedColor));
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {

    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.p1);
    }

    @Override
    public void onShow() {

    }
}
