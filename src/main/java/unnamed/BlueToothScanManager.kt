package unnamed

import java.util.concurrent.ConcurrentHashMap

/** One [BlueScanManager] session per scan callback, so that a scan is stopped by the callback that started it. */
object BlueToothScanManager {
    private val scanners = ConcurrentHashMap<ScanCallback, BlueScanManager>()

    fun getScanner(callback: ScanCallback): BlueScanManager =
        scanners.getOrPut(callback) { BlueScanManager.getInstance() }

    fun stopScan(callback: ScanCallback) {
        scanners.remove(callback)?.stopScan()
    }
}
