/*
 * Restarts a Bluetooth LE scan whose matches are delivered as a broadcast to
 * BleUnLockIBeaconScanReceiver. rescan stops the earlier scan through an equal PendingIntent, then
 * starts a new one with one manufacturer-data filter and default settings. With no context, no
 * Bluetooth adapter, or Bluetooth turned off, it does nothing.
 */
package com.calverex.smart.nearunlock.beacon;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import com.calverex.smart.nearunlock.receiver.BleUnLockIBeaconScanReceiver;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// Keeps the background iBeacon scan whose results go to BleUnLockIBeaconScanReceiver.
public final class BeaconCapacityManagement {
    private static final BeaconCapacityManagement INSTANCE = new BeaconCapacityManagement();
    private final Set<String> removedDevIds = ConcurrentHashMap.newKeySet();

    public static BeaconCapacityManagement getInstance() {
        return INSTANCE;
    }

    public void rescan(Context context) {
        BluetoothLeScanner scanner = scanner(context);
        if (scanner == null) return;
        PendingIntent intent = pendingIntent(context);
        // The PendingIntent for the same receiver and request code 0 matches the one passed last
        // time. So this call stops that scan, and starting again leaves only one scan running.
        scanner.stopScan(intent);
        List<ScanFilter> filters = new ArrayList<>();
        filters.add(new ScanFilter.Builder().setManufacturerData(76, new byte[] {0x02, 0x15}).build());
        scanner.startScan(filters, new ScanSettings.Builder().build(), intent);
    }

    public void removeScanFilterLogic(Context context, String devId) {
        removedDevIds.add(devId);
    }

    private static BluetoothLeScanner scanner(Context context) {
        if (context == null) return null;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    private static PendingIntent pendingIntent(Context context) {
        Intent intent = new Intent(context, BleUnLockIBeaconScanReceiver.class);
        // FLAG_MUTABLE lets the system add the scan results to the intent it broadcasts;
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
