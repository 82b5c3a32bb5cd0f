package unnamed

/** The scan callback that a device scanner hands to [BlueToothScanManager]. */
interface DeviceFoundCallback : ScanCallback
