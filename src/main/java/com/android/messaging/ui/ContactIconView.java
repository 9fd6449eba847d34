package com.android.messaging.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.home.screen.live.HD.wallpaper.ImageRequestBuilder;
import com.home.screen.live.HD.wallpaper.ImageResult;

/**
 * A contact's round avatar: the image of an avatar uri (a letter tile for messaging://avatar
 * uris). A tap opens nothing while the click handler is disabled.
 */
public class ContactIconView extends ImageView {

    private boolean clickHandlerDisabled;
    private Uri imageUri;

    public ContactIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageClickHandlerDisabled(boolean disabled) {
        clickHandlerDisabled = disabled;
        setClickable(!disabled);
    }

    public void setImageResourceUri(Uri uri) {
        imageUri = uri;
        final int size = Math.max(getLayoutParams() != null ? getLayoutParams().width : 0,
                (int) (40 * getResources().getDisplayMetrics().density));
        final ImageResult result = new ImageRequestBuilder(uri, size, size, null).build(getContext()).call();
        if (result != null) {
            setImageBitmap(result.getBitmap());
        }
    }

    public Uri getImageResourceUri() {
        return imageUri;
    }
}
