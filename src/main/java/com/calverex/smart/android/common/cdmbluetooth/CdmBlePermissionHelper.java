/*
 * Checks whether Bluetooth work can start. On Android 12 (API level S) and newer it lists which of
 * the connect and scan runtime permissions are not granted; below that it adds none. On any
 * version it reads whether the adapter exists and is on, and puts both facts into one
 * CdmBlePermissionResult.
 */
package com.calverex.smart.android.common.cdmbluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBlePermissionResult;
import java.util.ArrayList;
import java.util.List;

final class CdmBlePermissionHelper {
    static CdmBlePermissionResult checkPermissions(Context context) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (String permission : new String[] {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
            }
        }
        // A missing Bluetooth service or adapter reads as disabled rather than throwing.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return new CdmBlePermissionResult(missing, adapter != null && adapter.isEnabled());
    }
}
