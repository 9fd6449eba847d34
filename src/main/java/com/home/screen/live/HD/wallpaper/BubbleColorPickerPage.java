/*
 * Hosts an AnyColorPickerView for choosing any color, and forwards each color change to the
 * ColorListener set on this page.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.messaging.ui.customize.AnyColorPickerView;
import com.home.sms.messages.emoji.R;

/**
 * The Bubble Color picker
 */
public class BubbleColorPickerPage extends StatefulViewHolder implements  Page {

    private Context context;
    private AnyColorPickerView colorPicker;
    private ColorListener listener;

    public BubbleColorPickerPage(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(ViewGroup container) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.hd, null, false);
        colorPicker = view.findViewById(R.id.ac9);
        // The lambda reads listener when the color changes, so setListener may be called after
        // createView.
        colorPicker.setOnColorChangedListener(color -> listener.onColorSelected(color));
        return view;
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until createView has created the picker.
     */
    public void refreshPicker() {
        if (colorPicker != null) {
            colorPicker.refresh();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.p0);
    }

    @Override
    public void onShow() {
        // Logged each time the page is shown.
        EventLogger.logEvent("Customize_Bubble_Color_Advance_Click");
    }
}
