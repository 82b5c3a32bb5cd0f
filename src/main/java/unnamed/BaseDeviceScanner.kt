package unnamed

import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder

/** A scanner of one kind of device: started with the scan settings and the listener it reports to. */
abstract class BaseDeviceScanner {
    private lateinit var builder: ThingActivatorScanBuilder
    private lateinit var listener: DeviceScanListener

    fun setUp(builder: ThingActivatorScanBuilder, listener: DeviceScanListener): BaseDeviceScanner {
        this.builder = builder
        this.listener = listener
        return this
    }

    protected fun scanBuilder(): ThingActivatorScanBuilder = builder

    protected fun scanListener(): DeviceScanListener = listener

    abstract fun startScan()

    abstract fun stopScan()
}
