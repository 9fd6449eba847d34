/*
 * Gives install-attribution data without asking any server: both lookups return one shared object
 * that reports an organic install with empty campaign fields.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Stand-in for the install-attribution service. No attribution server is asked: every install is
 * organic and has no campaign.
 */
public class AttributionProvider {

    /**
     * One immutable instance serves every caller, because it holds no state.
     */
    private static final Attribution ORGANIC = new Attribution();

    /**
     * The context is not used; the result is the same for any caller.
     */
    public static Attribution getAttribution(Context context) {
        return ORGANIC;
    }

    public static Attribution get(Context context) {
        return ORGANIC;
    }

    public enum InstallType {
        ORGANIC
    }

    public static class Attribution {

        /**
         * Fixed answers: the install type is always ORGANIC and the mode is always "organic"; the
         * campaign, channel, ad set and ad getters below each return an empty string.
         */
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
}
