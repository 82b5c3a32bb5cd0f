/*
 * Adapts the mini-app tools interface to platform utilities: tar.gz extraction, with an optional
 * path-traversal check flag, and the device id read via the application context.
 */
package com.zenlanex.smart.gzlminiapp.smart.adapter

import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IToolsAdapter
import com.calverex.smart.android.common.utils.PhoneUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.base.utils.ThingTarUtils

class ToolsAdapter : IToolsAdapter {

    override fun unTargzFile(absFilePath: String, destPath: String): Boolean {
        return ThingTarUtils.unTargzFile(absFilePath, destPath)
    }

    override fun unTargzFile(
        absFilePath: String,
        destPath: String,
        isCheckPathTravel: Boolean
    ): Boolean {
        return ThingTarUtils.unTargzFile(absFilePath, destPath, isCheckPathTravel)
    }

    /**
     * Recomputed on every read; nothing is cached here.
     */
    override val deviceId: String
        get() = PhoneUtil.getDeviceID(MicroContext.getApplication())

}
