/*
 * Keeps at most one Bluetooth LE scan per BleScanResponse in scans: startScan registers a new
 * ScanCallback under the response and stops the one it replaces, and stopScan removes and stops
 * it. A result reaches the response only when its record carries service data under SERVICE_UUID,
 * and it arrives as a ScanDeviceBean of address, name and that data. A positive timeout posts a
 * stop on the main looper. With Bluetooth off or absent, startScan does nothing and stopScan only
 * forgets the callback.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import com.calverex.smart.android.ble.api.BleScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Runs the activation scans on Android's Bluetooth LE scanner and hands each device advertisement on. */
public final class BleScanHelper {
    /** The 16-bit service UUID under which a pairable device advertises its data. */
    public static final ParcelUuid SERVICE_UUID = ParcelUuid.fromString("0000a201-0000-1000-8000-00805f9b34fb");

    public static final BleScanHelper helper = new BleScanHelper();

    private final Map<BleScanResponse, ScanCallback> scans = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void startScan(LeScanSetting setting, BleScanResponse response) {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) return;
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                ScanRecord record = result.getScanRecord();
                byte[] data = record == null ? null : record.getServiceData(SERVICE_UUID);
                if (data == null) return;
                String name = record.getDeviceName();
                response.onResult(new ScanDeviceBean(result.getDevice().getAddress(), name, data));
            }
        };
        // put returns the callback that this response already had, and that callback is stopped so
        // the old scan no longer reports to the response.
        ScanCallback previous = scans.put(response, callback);
        if (previous != null) scanner.stopScan(previous);
        ScanFilter pairable = new ScanFilter.Builder().setServiceData(SERVICE_UUID, new byte[0]).build();
        scanner.startScan(Collections.singletonList(pairable), new ScanSettings.Builder().build(), callback);
        // The identity check skips the stop when the response has since been restarted or stopped:
        // with a 10 s timeout and a restart at 3 s, the first timer finds a different callback and
        // leaves the newer scan running.
        if (setting.getTimeout() > 0) handler.postDelayed(() -> {
            if (scans.get(response) == callback) stopScan(response);
        }, setting.getTimeout());
    }

    public void stopScan(BleScanResponse response) {
        ScanCallback callback = scans.remove(response);
        BluetoothLeScanner scanner = scanner();
        if (callback != null && scanner != null) scanner.stopScan(callback);
    }

    @SuppressWarnings("deprecation")
    private static BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }
}
