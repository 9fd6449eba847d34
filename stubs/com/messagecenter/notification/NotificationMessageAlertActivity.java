// Stand-in for the message-center SDK's alert screen (com.messagecenter.notification): only the
// alert's ad placement settings that the app reads.
package com.messagecenter.notification;

public class NotificationMessageAlertActivity {

    public static class AdPlacementConfig {
        private final String adPlacement;
        private final boolean topAdEnabled;
        private final boolean bottomAdEnabled;

        public AdPlacementConfig(String adPlacement, boolean topAdEnabled, boolean bottomAdEnabled) {
            this.adPlacement = adPlacement;
            this.topAdEnabled = topAdEnabled;
            this.bottomAdEnabled = bottomAdEnabled;
        }

        public String getAdPlacement() {
            return adPlacement;
        }

        public boolean isTopAdEnabled() {
            return topAdEnabled;
        }

        public boolean isBottomAdEnabled() {
            return bottomAdEnabled;
        }
    }
}
