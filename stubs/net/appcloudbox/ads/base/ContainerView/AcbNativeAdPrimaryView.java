// Stands in for net.appcloudbox.ads.base.ContainerView.AcbNativeAdPrimaryView of the appcloudbox
// ad SDK: the main image view of a native ad. No ad is ever bound, so it stays empty.
package net.appcloudbox.ads.base.ContainerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AcbNativeAdPrimaryView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private int targetWidth;
    private int targetHeight;

    public AcbNativeAdPrimaryView(Context context) {
        this(context, null);
    }

    public AcbNativeAdPrimaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
    }

    public void setTargetSizePX(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public void setImageViewScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
