/*
 * Handles two kinds of broadcast: a cancel action that only closes the find notification, and a
 * batch of BLE scan results delivered through the scanner's PendingIntent extras. For each scan
 * result, the manufacturer data is turned into a UUID. The UUID is mapped to a locally stored
 * device id, which is checked against that device's settings and its in-progress flag held by
 * LockGeoFenceUtil. A hit that passes every check marks the device as being handled and queues
 * work on BleNearUnlockService. Hits that fail are dropped, and some failures also trigger a
 * rescan or the removal of that device's scan filter.
 */
package com.calverex.smart.nearunlock.receiver

import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.nearunlock.beacon.BeaconCapacityManagement
import com.calverex.smart.nearunlock.manager.FindNotifyInstance
import com.calverex.smart.nearunlock.service.BleNearUnlockService
import com.calverex.smart.nearunlock.util.LockGeoFenceUtil
import com.calverex.smart.nearunlock.util.ScanFilterUtil
import com.calverex.smart.nearunlock.util.SettingValues

class BleUnLockIBeaconScanReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "Geofence"
        const val ACTION_CANCEL_NOTIFY = "CANCEL_NOTIFY"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        L.d(TAG, intent?.toString() ?: "intent = null")

        // The cancel action returns right after closing the notification and never reaches the
        // scan parsing below.
        if (TextUtils.equals(intent?.action, ACTION_CANCEL_NOTIFY)) {
            FindNotifyInstance.getInstance().closeNotify()
            return
        }

        L.e(TAG, "receiver beacon")
        // When the error-code extra is absent, the default -1 is returned, so -1 means no error
        // was reported; any other value skips the whole batch.
        var errorCode: Int? = intent?.getIntExtra("android.bluetooth.le.extra.ERROR_CODE", -1)
        if (errorCode == -1) {
            val scanResultList: List<ScanResult>? =
                intent?.getSerializableExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT") as List<ScanResult>?
            if (!scanResultList.isNullOrEmpty()) {
                // One batch can yield several hits, including repeats for the same device; the
                // in-progress flag checked in dealNearUnlock keeps repeats from queueing duplicate
                // work.
                for (scanResult in scanResultList!!) {
                    L.d(TAG, "scanRecord info: " + scanResult?.scanRecord?.toString())
                    // 76 is Apple's company id, used by iBeacon advertisements
                    val manufacturerData: ByteArray? =
                        scanResult?.scanRecord?.getManufacturerSpecificData(76)
                    if (null != manufacturerData) {
                        dealNearUnlock(context, ScanFilterUtil.manufacturerDataToUuid(manufacturerData))
                    }
                }
            }
        }
    }

    private fun dealNearUnlock(context: Context, uuid: String?) {
        L.d(TAG, "dealNearUnlock. uuid: $uuid")
        if (null == uuid || uuid.isBlank()) {
            L.e(TAG, "illegal uuid: $uuid")
            return
        }

        // When no device id is stored for this UUID, the hit is not handled; a rescan is requested
        // instead.
        val devId: String? = LockGeoFenceUtil.getLocalDevId(uuid)
        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "not found device1, because not enter geofence, unbelievable. maybe user clear the data.")
            BeaconCapacityManagement.getInstance().rescan(context?.applicationContext)
            return
        }

        val settingValues: SettingValues = SettingValues.newInstance(devId)
        // The scan filter for this device is removed and the hit is dropped, so no work is
        // queued for this hit.
        if (!settingValues.isDoorAllowedOpen()) {
            L.e(TAG, "door has open once.")
            BeaconCapacityManagement.getInstance().removeScanFilterLogic(context?.applicationContext, devId)
            return
        }

        // The flag is set before the work is queued, so any later hit for the same device returns
        // here while the flag stays set, even a hit later in the same batch.
        if (LockGeoFenceUtil.isDevNearUnlockInDealingStatus(devId)) {
            L.d(TAG, "device ibeacon is already received, now dealing status.")
            return
        }
        LockGeoFenceUtil.setDevInGeoFenceNearUnlockDealStatus(devId, true)

        val intent=Intent()
        intent.putExtra("devId",devId)
        intent.putExtra("type","findDevice")
        BleNearUnlockService.enqueueWork(context,intent)
    }
}
