/*
 * Lazily creates a view and keeps its state as a Parcelable while the view is released and
 * recreated. State is captured only when the view implements SavableView: on saveState and
 * releaseView. It is reapplied when getView builds a new view or restoreState supplies a non-null
 * state.
 */
package com.home.screen.live.HD.wallpaper;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带状态的ViewHolder抽象类
 */
public abstract class StatefulViewHolder implements StatefulView{
    protected View view;
    protected Parcelable savedState;

    @Override
    public Parcelable saveState() {
        // With no view, or a view that is not a SavableView, the previously stored state is
        // returned unchanged and may be null.
        saveChildState();
        return savedState;
    }

    @Override
    public void restoreState(Parcelable state) {
        // A null state is ignored, keeping any state already held.
        if (state != null) {
            this.savedState = state;
            restoreChildState();
        }
    }

    @Override
    public View releaseView() {
        // State is taken before the reference is cleared, so the next getView creates a fresh view
        // and restores it.
        saveChildState();
        View view = this.view;
        this.view = null;
        return view;
    }

    /**
     * 创建并返回view，已创建时直接返回
     */
    @Override
    public View getView(ViewGroup parent) {
        if (view == null) {
            view = createView(parent);
            initView();
            // Restoring after initView lets the saved state override values set during
            // initialisation.
            restoreChildState();
        }
        return view;
    }

    private void saveChildState() {
        if (view != null && view instanceof SavableView) {
            savedState = ((SavableView) view).saveViewState();
        }
    }

    private void restoreChildState() {
        if (view != null && view instanceof SavableView) {
            if (savedState != null) {
                ((SavableView) view).restoreViewState(savedState);
            }
        }
    }

    protected abstract View createView(ViewGroup parent);
    protected abstract void initView();
}
