// Stands in for net.appcloudbox.ads.base.ContainerView.AcbNativeAdIconView of the appcloudbox ad
// SDK: the icon view of a native ad. No ad is ever bound, so it shows its default icon.
package net.appcloudbox.ads.base.ContainerView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AcbNativeAdIconView extends ImageView {
    private int targetWidth;
    private int targetHeight;

    public AcbNativeAdIconView(Context context) {
        super(context);
    }

    public AcbNativeAdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetSizePX(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public void setDefaultIcon(Drawable icon) {
        setImageDrawable(icon);
    }
}
