/*
 * Builds and shows a modal two-button alert from values collected by the nested Builder. Builder
 * setters store texts and listeners; Builder.show creates a CustomDialog, whose constructor
 * inflates the shared alert layout, creates a Dialog on the builder's context and wires every view
 * before show() displays it. Buttons without text are hidden, and each button click calls its
 * listener and then dismisses. The body shows the message if one is set, otherwise the custom
 * content view, otherwise nothing.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

public class CustomDialog {

    private Dialog dialog;

    public CustomDialog(final Builder builder) {
        Context context = AppContextHolder.getContext();
        // The inflater comes from the application context while the dialog and resources use the
        // builder's context. If the inflater service is unavailable, nothing is built and the
        // dialog field stays unassigned.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View rootView = layoutInflater.inflate(R.layout.n8, null);
            final Resources res = builder.context.getResources();
            final Dialog dialog = new Dialog(builder.context, R.style.gs);
            // Cancelable, so the back key also closes the dialog, and that close still reaches the
            // dismiss listener set below.
            dialog.setCancelable(true);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            if (window != null) {
                // From API 21 the status bar colour can be set to transparent. Older versions
                // have no such setter, so the translucent-status flag is used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
            this.dialog = dialog;
            // Any click that reaches the root view closes the dialog without calling a button
            // listener.
            rootView.setOnClickListener(v -> dialog.dismiss());
            ((TextView)rootView.findViewById(R.id.k_)).setText(builder.title);
            // TextUtils.isEmpty hides the button for both null and empty text. The listener itself
            // may be null, in which case the click only dismisses.
            if(!TextUtils.isEmpty(builder.positiveText)) {
                TextView tv = rootView.findViewById(R.id.us);
                tv.setText(builder.positiveText);
                tv.setOnClickListener(v -> {
                    if (builder.positiveListener != null) {
                        // The listener runs before dismiss(), so the dialog is still showing when
                        // it is called.
                        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                });
                tv.setBackground(DrawableUtils.createRoundedDrawable(ThemeColors.getPrimaryColor(),
                        DensityUtils.dpToPx(3.3f),true));
            } else {
                rootView.findViewById(R.id.us).setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(builder.negativeText)) {
                TextView tv = rootView.findViewById(R.id.alv);
                tv.setText(builder.negativeText);
                tv.setOnClickListener(v -> {
                    if (builder.negativeListener != null) {
                        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                });
                tv.setBackground(DrawableUtils.createRoundedDrawable(res.getColor(R.color.j8),
                        DensityUtils.dpToPx(3.3f),true));
            } else {
                rootView.findViewById(R.id.alv).setVisibility(View.GONE);
            }
            // Only a null message falls through: an empty string still takes this branch, so
            // contentView is not used. When both are set, the message wins. A content view is
            // added to the cleared frame at full width and wrap-content height.
            if (builder.message != null) {
                ((TextView)rootView.findViewById(R.id.a06)).setText(builder.message);
            } else if (builder.contentView != null) {
                ((FrameLayout)rootView.findViewById(R.id.ih)).removeAllViews();
                ((FrameLayout)rootView.findViewById(R.id.ih)).addView(builder.contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // With neither message nor content view, the whole content frame is hidden.
                rootView.findViewById(R.id.ih).setVisibility(View.GONE);
            }
            // The builder's dismiss listener receives the dialog instance passed in by the
            // framework, and nothing happens when no listener was set.
            dialog.setOnDismissListener(dialog1 -> {
                if (builder.dismissListener != null) {
                    builder.dismissListener.onDismiss(dialog1);
                }
            });
        }
    }

    public void show() {
        dialog.show();
    }
    /**
     * Each setter returns this for chaining, and the int overloads read text from a string
     * resource through the builder's context.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnDismissListener dismissListener;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int id) {
            message = (String) context.getText(id);
            return this;
        }

        public Builder setTitle(int id) {
            title = (String) context.getText(id);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(id);
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(id);
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new CustomDialog and view tree, so calling it twice shows two
         * dialogs.
         */
        public void show() {
            CustomDialog dialog = new CustomDialog(this);
            dialog.show();
        }

    }
}
