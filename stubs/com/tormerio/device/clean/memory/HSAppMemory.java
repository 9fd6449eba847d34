// Stand-in for the device SDK's memory-scan result (com.tormerio.device.clean.memory.HSAppMemory).
package com.tormerio.device.clean.memory;

public class HSAppMemory {
    private final String packageName;

    public HSAppMemory(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
