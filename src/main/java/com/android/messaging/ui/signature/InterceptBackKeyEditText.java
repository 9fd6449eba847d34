package com.android.messaging.ui.signature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.android.messaging.ui.PlainTextEditText;

/**
 * For intercepting the back key event before the IME handles it and passing it to a listener.
 */
public class InterceptBackKeyEditText extends PlainTextEditText {

    private BackKeyListener backKeyListener;

    public InterceptBackKeyEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared on detach, so a detached view stops forwarding back keys. The listener must be
        // set again after the view is reattached.
        backKeyListener = null;
        super.onDetachedFromWindow();
    }
    
    /**
     * set back key listener for detecting back key event
     */
    public void setBackKeyListener(BackKeyListener listener) {
        backKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        boolean handled;
        // Only the release of back is consumed, and only while a listener is set. The press and
        // all other keys still reach the IME as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK 
                && event.getAction() == KeyEvent.ACTION_UP && backKeyListener != null) {
            backKeyListener.onBackKey();
            handled = true;
        } else {
            handled = super.dispatchKeyEventPreIme(event);
        }
        return handled;
    }
    
    public static interface BackKeyListener {
        public void onBackKey();
    }
}
