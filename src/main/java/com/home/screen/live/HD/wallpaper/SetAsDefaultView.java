/*
 * Inflates the guide layout into itself when constructed, then fills the first step's text by
 * putting the app's name into the step-one string. Its constructor takes an AttributeSet, so the
 * view can be inflated from layout XML.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

/**
 * The guide shown over the system's default-home screen: pick this app, then "Always".
 */
public class SetAsDefaultView extends FrameLayout {

    public SetAsDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this FrameLayout, which the
        // findViewById below then searches.
        LayoutInflater.from(context).inflate(R.layout.set_as_default_guide, this, true);
        String appName = context.getString(R.string.app_name);
        ((TextView) findViewById(R.id.set_as_default_guide_step1)).setText(context.getString(R.string.set_as_default_guide_step1, appName));
    }
}
