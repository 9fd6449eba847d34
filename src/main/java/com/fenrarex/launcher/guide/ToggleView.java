package com.fenrarex.launcher.guide;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * The switch a permission guide shows, to be turned on by the guide's animation; the user cannot flip it.
 */
public class ToggleView extends SwitchCompat {

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
    }

    /** Back to off, without animation. */
    public void reset() {
        setChecked(false);
        jumpDrawablesToCurrentState();
    }
}
