/*
 * Immutable settings holder filled through the nested Builder. Each setter stores one value and
 * returns the builder for chaining, and build copies all six values into final fields.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * Settings of the charging report screen.
 */
public class ChargingReportConfig {
    public final String adPlacement;
    public final String appName;
    public final int appIcon;
    public final long installTime;
    public final boolean enabled;
    public final String description;

    /**
     * Private so that instances come only from Builder.build, after the values are set.
     */
    private ChargingReportConfig(Builder builder) {
        adPlacement = builder.adPlacement;
        appName = builder.appName;
        appIcon = builder.appIcon;
        installTime = builder.installTime;
        enabled = builder.enabled;
        description = builder.description;
    }

    /**
     * Fields left unset keep Java defaults: null strings, 0 for the icon and install time, and
     * enabled false. A builder can be reused; each build takes a snapshot of its current values,
     * so later setter calls do not change configs already built.
     */
    public static class Builder {
        private String adPlacement;
        private String appName;
        private int appIcon;
        private long installTime;
        private boolean enabled;
        private String description;

        public Builder setAdPlacement(String adPlacement) {
            this.adPlacement = adPlacement;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder setInstallTime(long installTime) {
            this.installTime = installTime;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ChargingReportConfig build() {
            return new ChargingReportConfig(this);
        }
    }
}
