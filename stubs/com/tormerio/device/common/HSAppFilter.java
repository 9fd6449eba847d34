// Stand-in for the device SDK's app filter (com.tormerio.device.common.HSAppFilter). S() is the
// SDK's obfuscated call that switches the filter on; here it only records that.
package com.tormerio.device.common;

public class HSAppFilter {
    private boolean enabled;

    public HSAppFilter S() {
        enabled = true;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
