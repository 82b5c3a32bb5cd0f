// Stand-in for the vendor activator kit's hardware monitor: follows the Bluetooth adapter's state while a pairing screen is open.
package com.calverex.smart.activator.ui.kit.monitor;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class HardwareModuleStateManager {
    private static Context context;
    private static BroadcastReceiver receiver;
    private static int bluetoothState = BluetoothAdapter.STATE_OFF;

    public static void initializeAndStartForBle(Activity activity) {
        onDestroy();
        context = activity.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public static void onDestroy() {
        if (context != null && receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException gone) {
                // Registered with an application that has since been replaced (a screen left open).
            }
        }
        context = null;
        receiver = null;
    }
}
