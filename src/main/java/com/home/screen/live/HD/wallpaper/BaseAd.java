package com.home.screen.live.HD.wallpaper;

/**
 * Stand-in for the ad SDK's base ad object: an ad and the vendor that served it.
 */
public class BaseAd {

    private final VendorConfig vendorConfig;

    public BaseAd(String vendorName) {
        vendorConfig = new VendorConfig(vendorName);
    }

    public VendorConfig getVendorConfig() {
        return vendorConfig;
    }

    public static class VendorConfig {
        private final String vendorName;

        public VendorConfig(String vendorName) {
            this.vendorName = vendorName;
        }

        public String getVendorName() {
            return vendorName;
        }
    }
}
