// Stand-in for the call-flash SDK's ThemePreviewWindow (com.acb.call.views): the window that
// previews an incoming call over a theme's background. Here a frame with the background, an image
// cover and a plain call view; it draws no animation.
package com.acb.call.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.home.screen.live.HD.wallpaper.PreviewBackground;
import com.home.sms.messages.emoji.R;

public class ThemePreviewWindow extends FrameLayout {

    public enum PreviewType {
        PREVIEW, FULL
    }

    private final ImageView imageCover;
    private final View callView;
    private final GradientDrawable background = new GradientDrawable();
    private PreviewType previewType = PreviewType.PREVIEW;

    public ThemePreviewWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageCover = new ImageView(context);
        imageCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        callView = new View(context);
        callView.setId(R.id.no);
        callView.setBackgroundColor(0x66000000);
        addView(callView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackground(background);
    }

    public void setPreviewType(PreviewType type) {
        previewType = type;
    }

    public PreviewType getPreviewType() {
        return previewType;
    }

    public void setPreviewBackground(PreviewBackground preview) {
        switch (preview) {
            case FLAT:
                background.setColor(Color.rgb(0x26, 0x32, 0x38));
                break;
            case PHOTO:
                background.setColor(Color.BLACK);
                break;
            case PRESET_1:
                background.setColor(Color.rgb(0x6a, 0x1b, 0x9a));
                break;
            case PRESET_2:
                background.setColor(Color.rgb(0x00, 0x69, 0x5c));
                break;
            default:
                background.setColor(Color.rgb(0x15, 0x65, 0xc0));
                break;
        }
    }

    public void setCornerRadius(int radius) {
        background.setCornerRadius(radius);
    }

    public ImageView getImageCover() {
        return imageCover;
    }

    public View getCallView() {
        return callView;
    }
}
