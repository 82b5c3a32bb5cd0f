/*
 * Runs a Bluetooth LE scan through BleScanHelper and turns each raw result into discovery data for
 * a caller. startScan stores the device type, scan types, callback and beacon flag, then builds
 * the scan setting from those fields. Each result reaches scanResponse. An id already in
 * scanDevices is reported as a repeat using the data cached in discoverDataMap. Any other bean is
 * converted and, unless filtered out, recorded in both collections and reported as new. stopScan
 * stops the scan and calls release, which empties the device and scan-type lists.
 */
package unnamed;

import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;
import com.calverex.smart.activator.core.kit.utils.ThingActivatorLogKt;
import com.calverex.smart.android.ble.api.BleScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.ble.api.ScanType;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueScanManager {

    /**
     * Copied into every scan setting; startScan overwrites this default with the caller's value.
     */
    private boolean beaconBroadcastEnabled = true;

    private ScanBusiness business;

    private String deviceType;

    private ScanCallback scanCallback;

    /**
     * The setting turns the repeat filter off, so the same device can arrive many times; this
     * handler separates first sightings from repeats.
     */
    private BleScanResponse scanResponse = new BleScanResponse() {
        @Override
        public void onResult(final ScanDeviceBean bean) {

            if(!containsScanDevice(bean)){
                ScanDataConverter.convert(bean, deviceType, data -> {

                        // A device without auth is dropped only when its type is one that
                        // isSupportedDeviceType lists; other types pass this check either way.
                        if (!data.getWhetherHasAuth() && isSupportedDeviceType(data)) {
                            ThingActivatorLogKt.logw(data.getDeviceName() + "::" + data.getUniqueId() + "  not whetherHasAuth !!!", "BlueScanManager");
                            return null;
                        }

                        if(data.isAppExcludedDevice()){
                            ThingActivatorLogKt.logw(data.getDeviceName() + "::" + data.getUniqueId() + "  isAppExcludedDevice !!!", "BlueScanManager");
                            return null;
                        }

                        // Only devices that pass both filters are recorded, so a filtered device
                        // is converted again on its next sighting instead of being reported as a
                        // repeat.
                        scanDevices.add(bean);
                        discoverDataMap.put(bean.getId(),data);
                        scanCallback.deviceFound(data);
                        return null;
                });
            }else{
                // Repeats are answered from the cache without converting the bean again.
                ThingDiscoverDeviceData data = discoverDataMap.get(bean.getId());
                if (data != null) {
                    scanCallback.deviceRepeatFound(data);
                } else {
                    ThingActivatorLogKt.logw("device data is null for " + bean.getId(), "BlueScanManager");
                }
            }
        }
    };

    /**
     * 目前正在扫描到的设备列表
     */
    private List<ScanDeviceBean> scanDevices = new ArrayList<>();

    /**
     * After startScan this refers to the caller's own list, so clearing it in release empties that
     * list too.
     */
    private List<ScanType> scanTypes= new ArrayList<>();

    /**
     * Keyed by scan id; it is the lookup source for repeat sightings.
     */
    private Map<String,ThingDiscoverDeviceData> discoverDataMap = new HashMap<>();

    private BlueScanManager(){
        business = new ScanBusiness();
    }

    /**
     * Empties the seen-device list, so a later scan reports every device as new again.
     */
    public void release(){
        if(business!=null) {
            business.onDestroy();
        }
        scanDevices.clear();
        scanTypes.clear();
    }

    public void stopScan(){
        BleScanHelper.helper.stopScan(scanResponse);
        L.d("BlueScanManager","------------- stopBlueScan --------------");
        if (scanDevices != null) {
            scanDevices.clear();
            L.d("BlueScanManager","------------- clearData --------------");
        }

        release();
    }

    private boolean isSupportedDeviceType(ThingDiscoverDeviceData data){
        return ((data.getDeviceType() == ThingDeviceBlueActiveTypeEnum.SIGMESH_SUB)
                || (data.getDeviceType() == ThingDeviceBlueActiveTypeEnum.BLE_WIFI)
                || (data.getDeviceType() == ThingDeviceBlueActiveTypeEnum.BLE_WIRED)
                || (data.getDeviceType() == ThingDeviceBlueActiveTypeEnum.BLE_WIFI_BLE_FIRST)
                || (data.getDeviceType() == ThingDeviceBlueActiveTypeEnum.MULT_BLE)
                || (data.getDeviceType() == ThingDeviceBlueActiveTypeEnum.MULT_MODE));
    }

    /**
     * Each call builds a new manager with its own ScanBusiness and empty collections, so no state
     * is shared between instances.
     */
    public static BlueScanManager getInstance(){
        return new BlueScanManager();
    }

    /**
     * Linear search by id; a null or empty id never matches, so such beans always go through
     * conversion.
     */
    private boolean containsScanDevice(ScanDeviceBean scanDeviceBean){
        if(scanDevices!=null && !scanDevices.isEmpty()){
            if(scanDeviceBean!=null && scanDeviceBean.getId()!=null && !scanDeviceBean.getId().isEmpty()){
                for(ScanDeviceBean deviceBean : scanDevices){
                    if(scanDeviceBean.getId().equals(deviceBean.getId())){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void startScan(final List<ScanType> scanTypeList,final long timeout,
                          String deviceType, boolean beaconBroadcastEnabled,ScanCallback onScanCallback){
        // A null or empty list starts nothing and leaves the earlier fields as they were.
        if(scanTypeList==null || scanTypeList.isEmpty()){
            return;
        }
       this.deviceType = deviceType;
       this.scanTypes = scanTypeList;
       this.scanCallback = onScanCallback;
       this.beaconBroadcastEnabled = beaconBroadcastEnabled;

       L.d("BlueScanManager","------------- startBlueScan -------------- beaconBroadcastEnabled = " + beaconBroadcastEnabled);
       // buildScanSetting reads scanTypes and beaconBroadcastEnabled, so these fields must be
       // assigned before this call.
       BleScanHelper.helper.startScan(buildScanSetting(timeout), scanResponse);

    }

    private LeScanSetting buildScanSetting(long timeout){
        LeScanSetting.Builder builder = new LeScanSetting.Builder();
        builder.setRepeatFilter(false);
        // scan for at least one minute
        builder.setTimeout(timeout < 60*1000 ? 60*1000:timeout);
        builder.setBeaconBroadcastEnabled(beaconBroadcastEnabled);

        for(ScanType type:scanTypes){
            builder.addScanType(type);
        }
        L.d("BlueScanManager","scanType List : " + scanTypes.size() + ", beaconBroadcastEnabled = " + beaconBroadcastEnabled);
        return builder.build();
    }
}
