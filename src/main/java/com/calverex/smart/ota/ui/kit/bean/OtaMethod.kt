package com.calverex.smart.ota.ui.kit.bean

/** The channel over which a device's firmware is upgraded. */
sealed class OtaMethod

object WifiMethod : OtaMethod()

object SingleBleMethod : OtaMethod()

object MeshMethod : OtaMethod()

object BeaconMethod : OtaMethod()

object DirectConnectionMethod : OtaMethod()

object GalaxyLinkMethod : OtaMethod()
