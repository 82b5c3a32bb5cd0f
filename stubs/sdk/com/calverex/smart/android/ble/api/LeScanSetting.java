// Stand-in for the vendor BLE SDK's scan settings.
package com.calverex.smart.android.ble.api;

import java.util.ArrayList;
import java.util.List;

public class LeScanSetting {
    private final boolean repeatFilter;
    private final long timeout;
    private final boolean beaconBroadcastEnabled;
    private final List<ScanType> scanTypes;

    private LeScanSetting(Builder builder) {
        repeatFilter = builder.repeatFilter;
        timeout = builder.timeout;
        beaconBroadcastEnabled = builder.beaconBroadcastEnabled;
        scanTypes = new ArrayList<>(builder.scanTypes);
    }

    public boolean isRepeatFilter() {
        return repeatFilter;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isBeaconBroadcastEnabled() {
        return beaconBroadcastEnabled;
    }

    public List<ScanType> getScanTypes() {
        return scanTypes;
    }

    public static class Builder {
        private boolean repeatFilter = true;
        private long timeout;
        private boolean beaconBroadcastEnabled = true;
        private final List<ScanType> scanTypes = new ArrayList<>();

        public Builder setRepeatFilter(boolean repeatFilter) {
            this.repeatFilter = repeatFilter;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setBeaconBroadcastEnabled(boolean enabled) {
            this.beaconBroadcastEnabled = enabled;
            return this;
        }

        public Builder addScanType(ScanType type) {
            scanTypes.add(type);
            return this;
        }

        public LeScanSetting build() {
            return new LeScanSetting(this);
        }
    }
}
