/*
 * An immutable description of a Bluetooth device, set up through the nested Builder. It holds the
 * device's type, name, address, association flag and association id, and build() fixes them.
 */
package com.calverex.smart.android.common.cdmbluetooth.model;

public final class CdmBleDevice {
    private final CdmBleDeviceType deviceType;
    private final String name;
    private final String address;
    private final boolean associated;
    private final int associationId;

    /**
     * Every field is copied here, so changing the builder after build() leaves the devices it
     * already built unchanged.
     */
    private CdmBleDevice(Builder builder) {
        this.deviceType = builder.deviceType;
        this.name = builder.name;
        this.address = builder.address;
        this.associated = builder.associated;
        this.associationId = builder.associationId;
    }

    public CdmBleDeviceType getDeviceType() {
        return deviceType;
    }

    public String getName() {
        return name;
    }

    /**
     * The address is kept exactly as given; CdmBleDeviceStorage normalizes it only when it makes
     * its map key.
     */
    public String getAddress() {
        return address;
    }

    public boolean isAssociated() {
        return associated;
    }

    public int getAssociationId() {
        return associationId;
    }

    public static final class Builder {
        /**
         * An untouched builder yields a BLE device with null name and address that is not
         * associated and has association id -1.
         */
        private CdmBleDeviceType deviceType = CdmBleDeviceType.BLE;
        private String name;
        private String address;
        private boolean associated;
        private int associationId = -1;

        public Builder setDeviceType(CdmBleDeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setAssociated(boolean associated) {
            this.associated = associated;
            return this;
        }

        public Builder setAssociationId(int associationId) {
            this.associationId = associationId;
            return this;
        }

        public CdmBleDevice build() {
            return new CdmBleDevice(this);
        }
    }
}
