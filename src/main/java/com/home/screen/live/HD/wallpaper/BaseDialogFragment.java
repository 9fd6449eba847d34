/*
 * Abstract dialog fragment that builds a two-button alert from text supplied by subclasses through
 * the four abstract getters. onCreateView inflates one shared layout, fills the title, and shows
 * either the message or a subclass-built content view. It routes button clicks to listeners stored
 * by the two setters. Dismiss and cancel events reach the superclass first and then the callback
 * when it is non-null. Both show and dismissAllowingStateLoss tolerate state loss around activity
 * lifecycle changes.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

/**
 * 基础Alert窗口
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface DialogCallback {
        void onDismiss(DialogInterface dialog);
        void onCancel(DialogInterface dialog);
    }

    private DialogCallback callback;

    protected abstract CharSequence getTitle();

    protected abstract CharSequence getMessage();

    protected abstract CharSequence getPositiveText();

    protected abstract CharSequence getNegativeText();

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the platform title bar, since the inflated layout draws its own
        // title view.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.pa);
    }

    /**
     * Hook used only when getMessage() is empty; returning null leaves the content frame empty.
     */
    protected View createContentView() {
        return null;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the activity has saved its state does
     * not throw; the returned value is the commit's id.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.n8, container, false);

        ((TextView)rootView.findViewById(R.id.k_)).setText(getTitle());
        // An empty or null message switches the body to custom content: the frame is cleared first
        // so only the view from createContentView remains in it.
        if (TextUtils.isEmpty(getMessage())) {
            FrameLayout layout = rootView.findViewById(R.id.ih);
            layout.removeAllViews();
            View view = createContentView();
            if (view != null) {
                layout.addView(view);
            }
        } else {
            ((TextView) rootView.findViewById(R.id.a06)).setText(getMessage());
        }

        final TextView negativeButton = rootView.findViewById(R.id.alv);
        // The negative button is hidden when it has no text, but its click listener is still
        // attached below.
        if (TextUtils.isEmpty(getNegativeText())) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(getNegativeText());
        }
        // negativeListener is called without a null check, so setNegativeListener must run before
        // this button can be clicked.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                negativeListener.onClick(negativeButton);
            }
        });
        Resources res = getResources();
        negativeButton.setBackground(DrawableUtils.createRoundedDrawable(res.getColor(R.color.j8),
                DensityUtils.dpToPx(3.3f),true));

        final TextView positiveButton = rootView.findViewById(R.id.us);
        // The positive button is always shown, even with empty text, and the same precondition
        // holds for positiveListener.
        positiveButton.setText(getPositiveText());
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveListener.onClick(positiveButton);
            }
        });
        positiveButton.setBackground(DrawableUtils.createRoundedDrawable(ThemeColors.getPrimaryColor(),
                DensityUtils.dpToPx(3.3f),true));

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel(dialog);
        }
    }

    /**
     * Skips dismissal when there is no activity or it is finishing; isDestroyed() exists only from
     * API 17, hence the version check.
     */
    @Override
    public void dismissAllowingStateLoss() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }
        super.dismissAllowingStateLoss();
    }
}
