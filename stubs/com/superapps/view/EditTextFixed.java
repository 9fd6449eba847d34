/*
 * Stand-in for com.superapps.view.EditTextFixed (the superapps UI kit's EditText with device
 * workarounds), which is not served: a plain EditText.
 */
package com.superapps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextFixed extends EditText {
    public EditTextFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
