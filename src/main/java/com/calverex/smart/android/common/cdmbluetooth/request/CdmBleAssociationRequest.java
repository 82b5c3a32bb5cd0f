/*
 * Describes what to look for when associating a device. withBleNamePrefix is the only way to make
 * one, and it sets a BLE type and a name prefix. The other filters return fixed answers: no name
 * pattern, address, service UUIDs or manufacturer data. It also answers single device and a 30000
 * ms timeout.
 */
package com.calverex.smart.android.common.cdmbluetooth.request;

import android.os.ParcelUuid;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleDeviceType;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class CdmBleAssociationRequest {
    private static final long DEFAULT_TIMEOUT_MS = 30000;

    private final CdmBleDeviceType deviceType;
    private final String namePrefix;

    private CdmBleAssociationRequest(CdmBleDeviceType deviceType, String namePrefix) {
        this.deviceType = deviceType;
        this.namePrefix = namePrefix;
    }

    public static CdmBleAssociationRequest withBleNamePrefix(String namePrefix) {
        return new CdmBleAssociationRequest(CdmBleDeviceType.BLE, namePrefix);
    }

    public CdmBleDeviceType getDeviceType() {
        return deviceType;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public Pattern getNamePattern() {
        return null;
    }

    /**
     * A null or empty prefix means no name filtering at all.
     */
    public boolean hasNameFilter() {
        return namePrefix != null && !namePrefix.isEmpty();
    }

    public String getAddress() {
        return null;
    }

    /**
     * Each has-check is derived from its getter, so it stays false while the getter returns null
     * or an empty list.
     */
    public boolean hasAddressFilter() {
        return getAddress() != null;
    }

    public List<ParcelUuid> getServiceUuids() {
        return Collections.emptyList();
    }

    public boolean hasServiceUuidFilter() {
        return !getServiceUuids().isEmpty();
    }

    public byte[] getManufacturerData() {
        return null;
    }

    public byte[] getManufacturerDataMask() {
        return null;
    }

    /**
     * -1 goes with the absent manufacturer data; hasManufacturerDataFilter looks only at the data,
     * not at this id.
     */
    public int getManufacturerCompanyId() {
        return -1;
    }

    public boolean hasManufacturerDataFilter() {
        return getManufacturerData() != null;
    }

    public boolean isSingleDevice() {
        return true;
    }

    public long getTimeoutMs() {
        return DEFAULT_TIMEOUT_MS;
    }
}
