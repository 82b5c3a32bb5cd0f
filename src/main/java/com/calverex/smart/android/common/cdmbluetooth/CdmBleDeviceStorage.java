/*
 * Holds devices in a ConcurrentHashMap keyed by whatever MacAddressUtil.normalize returns, so a
 * lookup written as "aa-bb-cc-dd-ee-ff" finds a device saved with "AA:BB:CC:DD:EE:FF".
 */
package com.calverex.smart.android.common.cdmbluetooth;

import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleDevice;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The devices that this process associated, by normalized address.
final class CdmBleDeviceStorage {
    private final Map<String, CdmBleDevice> devices = new ConcurrentHashMap<>();

    void saveDevice(CdmBleDevice device) {
        // A device whose address is null or not a MAC is not stored, so hasDevice stays false for
        // it.
        String key = MacAddressUtil.normalize(device.getAddress());
        if (key != null) devices.put(key, device);
    }

    CdmBleDevice getDevice(String address) {
        String key = MacAddressUtil.normalize(address);
        return key == null ? null : devices.get(key);
    }

    boolean hasDevice(String address) {
        return getDevice(address) != null;
    }

    void removeDevice(String address) {
        String key = MacAddressUtil.normalize(address);
        if (key != null) devices.remove(key);
    }

    void flush() {
    }
}
