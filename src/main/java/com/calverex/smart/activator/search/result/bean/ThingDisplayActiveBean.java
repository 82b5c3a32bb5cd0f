/*
 * Wraps a ThingActivatorScanDeviceBean with the changing display data of its list row. The row has
 * a state from ThingDeviceStateEnum, which starts at DEVICE_ADD_STATE, plus name, icon, room,
 * error and success fields that activation fills in. Every mode check built on isSupport reads the
 * scan bean's supported-mode list, so those checks change only when that bean is replaced. Several
 * other capability checks return fixed values whatever the device.
 */
package com.calverex.smart.activator.search.result.bean;

import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.Collections;

/** One row of the found-devices list: the found device, its state and what its activation reported. */
public class ThingDisplayActiveBean {
    /**
     * Must not be null: the first constructor reads its name at once, and getUniqueId, isSupport
     * and toString all read it.
     */
    private ThingActivatorScanDeviceBean scanDeviceBean;
    /**
     * Each state check compares this one field with a single constant, so at most one of them is
     * true at a time.
     */
    private ThingDeviceStateEnum deviceState = ThingDeviceStateEnum.DEVICE_ADD_STATE;
    /**
     * The mode chosen for this activation, null until set; isBleWiredDeviceUseBleWifi compares it
     * with BLE_WIFI.
     */
    private ThingDeviceActiveModeEnum selectedActiveModeEnum;
    /**
     * Starts as the scan bean's name. setDeviceName changes only this field, not the scan bean.
     */
    private String deviceName;
    private String deviceIcon;
    private String deviceRoomName;
    private String errorCode;
    private String errorMsg;
    private String errorDesc;
    /**
     * Null until the device is activated. SearchResultManager drops rows whose id is still null
     * when the session ends.
     */
    private String successDevId;
    private SuccessDeviceMoreInfoBean successDeviceMoreInfoBean;
    private boolean is4GFirstActivating;
    private boolean is4GAttempted;

    public ThingDisplayActiveBean(ThingActivatorScanDeviceBean scanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean;
        this.deviceName = scanDeviceBean.getName();
    }

    /** A device that reported its activation without being in the list (activated through the cloud). */
    public ThingDisplayActiveBean(DeviceBean deviceBean) {
        // Uses the uuid as the unique id and falls back to devId when the uuid is null. The
        // supported-mode list is empty, so every isSupport check is false and isASyncDevice is
        // true.
        this(new ThingActivatorScanDeviceBean(deviceBean.getUuid() != null ? deviceBean.getUuid() : deviceBean.getDevId(),
                false, deviceBean.getName(), Collections.emptyList()));
    }

    public ThingActivatorScanDeviceBean getScanDeviceBean() { return scanDeviceBean; }
    public void setScanDeviceBean(ThingActivatorScanDeviceBean scanDeviceBean) { this.scanDeviceBean = scanDeviceBean; }
    /**
     * Delegates to the scan bean, so setScanDeviceBean also changes the row's identity.
     */
    public String getUniqueId() { return scanDeviceBean.getUniqueId(); }
    public ThingDeviceStateEnum getDeviceState() { return deviceState; }
    public void setDeviceState(ThingDeviceStateEnum deviceState) { this.deviceState = deviceState; }
    public ThingDeviceActiveModeEnum getSelectedActiveModeEnum() { return selectedActiveModeEnum; }
    public void setSelectedActiveModeEnum(ThingDeviceActiveModeEnum mode) { this.selectedActiveModeEnum = mode; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceIcon() { return deviceIcon; }
    public void setDeviceIcon(String deviceIcon) { this.deviceIcon = deviceIcon; }
    public String getDeviceRoomName() { return deviceRoomName; }
    public void setDeviceRoomName(String deviceRoomName) { this.deviceRoomName = deviceRoomName; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getErrorDesc() { return errorDesc; }
    public void setErrorDesc(String errorDesc) { this.errorDesc = errorDesc; }
    public String getSuccessDevId() { return successDevId; }
    public void setSuccessDevId(String successDevId) { this.successDevId = successDevId; }
    public SuccessDeviceMoreInfoBean getSuccessDeviceMoreInfoBean() { return successDeviceMoreInfoBean; }
    public void setSuccessDeviceMoreInfoBean(SuccessDeviceMoreInfoBean bean) { this.successDeviceMoreInfoBean = bean; }
    public boolean is4GFirstActivating() { return is4GFirstActivating; }
    public void set4GFirstActivating(boolean value) { this.is4GFirstActivating = value; }
    public boolean is4GAttempted() { return is4GAttempted; }
    public void set4GAttempted(boolean value) { this.is4GAttempted = value; }

    /** The activation waits this many seconds for the device. */
    public int getTimeOut() { return 120; }

    /** The product id the device is bound with instead of its own (set by a QR re-scan); none here. */
    public String getPriorBindPid() { return null; }

    /**
     * Tests membership in the scan bean's supported-mode list, comparing by the list's own
     * equality.
     */
    public boolean isSupport(ThingDeviceActiveModeEnum mode) {
        return scanDeviceBean.getSupprotActivatorTypeList().contains(mode);
    }

    /**
     * With state DEVICE_WAIT_STATE only isActivatable is true; with a null state every one of
     * these checks is false.
     */
    public boolean isAddible() { return deviceState == ThingDeviceStateEnum.DEVICE_ADD_STATE; }
    public boolean isActivatable() { return deviceState == ThingDeviceStateEnum.DEVICE_WAIT_STATE; }
    public boolean isLoading() { return deviceState == ThingDeviceStateEnum.DEVICE_LOADING_STATE; }
    public boolean isActiving() { return deviceState == ThingDeviceStateEnum.DEVICE_PROCESSING_STATE; }
    public boolean isActiveSuccess() { return deviceState == ThingDeviceStateEnum.DEVICE_SUCCESS_STATE; }
    public boolean isFailure() { return deviceState == ThingDeviceStateEnum.DEVICE_FAIL_STATE; }
    public boolean isRetryState() { return deviceState == ThingDeviceStateEnum.DEVICE_RETRY_STATE; }

    /** Whether the scan found it bound already; the advertisements read here carry no such flag. */
    public boolean isAlreadyActiveSuccess() { return false; }

    /** Activated one at a time over Bluetooth, unlike the network modes that take all their devices at once. */
    public boolean isASyncDevice() {
        // True when none of EZ, AP, LIGHTNING or SUB is supported. A device supporting only
        // MULT_MODE gives true; one with AP among its modes gives false.
        return !(isSupport(ThingDeviceActiveModeEnum.EZ) || isSupport(ThingDeviceActiveModeEnum.AP)
                || isSupport(ThingDeviceActiveModeEnum.LIGHTNING) || isSupport(ThingDeviceActiveModeEnum.SUB));
    }

    public boolean isNeedWifiDevice() {
        // True if any of MULT_MODE, BLE_WIFI, EZ or AP is supported. A device supporting only
        // MULT_MODE therefore both needs Wi-Fi and counts as async.
        return isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || isSupport(ThingDeviceActiveModeEnum.BLE_WIFI)
                || isSupport(ThingDeviceActiveModeEnum.EZ) || isSupport(ThingDeviceActiveModeEnum.AP);
    }

    public boolean isMultiModeDevice() { return isSupport(ThingDeviceActiveModeEnum.MULT_MODE); }
    public boolean isMatterDevice() { return isSupport(ThingDeviceActiveModeEnum.MATTER_DISCOVERY); }
    /**
     * These four checks return false for every device, whatever its modes.
     */
    public boolean isMatterThreadBleDevice() { return false; }
    public boolean isMatterThreadSub() { return false; }
    public boolean isPlugPlay() { return false; }
    public boolean isStartDoubleCheck() { return false; }

    public boolean isSigMeshSubOrMeshSubOrMeshGW() {
        // True when SIGMESH_SUB or MESH_SUB is supported; no other mode is tested.
        return isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB) || isSupport(ThingDeviceActiveModeEnum.MESH_SUB);
    }

    public boolean isBleWiredDeviceUseBleWifi() {
        // Needs both BLE_WIRED support and BLE_WIFI as the chosen mode. A null chosen mode gives
        // false.
        return isSupport(ThingDeviceActiveModeEnum.BLE_WIRED) && selectedActiveModeEnum == ThingDeviceActiveModeEnum.BLE_WIFI;
    }

    @Override
    public String toString() {
        // Prints only the unique id, name and state.
        return "ThingDisplayActiveBean{" + getUniqueId() + ", " + deviceName + ", " + deviceState + "}";
    }
}
