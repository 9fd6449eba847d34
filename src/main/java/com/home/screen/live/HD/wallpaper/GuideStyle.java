package com.home.screen.live.HD.wallpaper;

/**
 * Colours and pictures of a guide card; 0 leaves a part as the layout has it.
 */
public class GuideStyle {
    public final int backgroundColorRes;
    public final int headerColorRes;
    public final int headerImageRes;
    public final int iconRes;
    public final int imageRes;
    public final int buttonColorRes;

    public GuideStyle(int backgroundColorRes, int headerColorRes, int headerImageRes, int iconRes, int imageRes, int buttonColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        this.headerColorRes = headerColorRes;
        this.headerImageRes = headerImageRes;
        this.iconRes = iconRes;
        this.imageRes = imageRes;
        this.buttonColorRes = buttonColorRes;
    }
}
