/*
 * Plain holder for five public text fields of one ad's title, subtitle, body, footer and
 * call-to-action.
 */
package com.home.screen.live.HD.wallpaper;

public class AdTextInfo {
    public String titleText;
    public String subtitleText;
    public String bodyText;
    public String footerText;
    public String ctaText;
}
