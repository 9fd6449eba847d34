package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Install attribution (stand-in for the attribution service): with no attribution data every
 * install is organic and the other fields are empty.
 */
public class AttributionProvider {

    public enum InstallType {
        ORGANIC, NON_ORGANIC
    }

    public static class Attribution {
        public InstallType getInstallType() {
            return InstallType.ORGANIC;
        }

        public String getMode() {
            return "organic";
        }

        public String getMediaSource() {
            return "";
        }

        public String getCampaign() {
            return "";
        }

        public String getCampaignId() {
            return "";
        }

        public String getChannel() {
            return "";
        }

        public String getAdSet() {
            return "";
        }

        public String getAdSetId() {
            return "";
        }

        public String getAdId() {
            return "";
        }
    }

    public static Attribution get(Context context) {
        return new Attribution();
    }

    public static Attribution getAttribution(Context context) {
        return get(context);
    }
}
