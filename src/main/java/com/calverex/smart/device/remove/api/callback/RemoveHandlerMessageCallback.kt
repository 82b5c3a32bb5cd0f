package com.calverex.smart.device.remove.api.callback

/** Told the outcome of a removal: 1013 removed, 1019 removed (bluetooth link device), 1020 bond removal started. */
interface RemoveHandlerMessageCallback {
    fun handlerMessageStatus(status: Int)
}
