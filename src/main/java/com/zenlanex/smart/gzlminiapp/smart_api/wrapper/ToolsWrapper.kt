/*
 * Default methods that forward each IToolsAdapter call to MiniAppConfig.config.toolsAdapter,
 * logging both file paths first. The adapter is read afresh on every access, so calls go to
 * whatever adapter is configured at that moment.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import com.zenlanex.smart.gzlminiapp.smart_api.MiniAppConfig
import com.zenlanex.smart.gzlminiapp.smart_api.WrapperLog
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IToolsAdapter

interface ToolsWrapper : IToolsAdapter {
    override val deviceId: String
        get() = MiniAppConfig.config.toolsAdapter.deviceId

    override fun unTargzFile(absFilePath: String, destPath: String): Boolean {
        WrapperLog.d("unTargzFile,absFilePath=$absFilePath,destPath=$destPath")
        // Always passes true for isCheckPathTravel; unless overridden, the three-argument form
        // logs the same paths a second time.
        return unTargzFile(absFilePath, destPath, true)
    }

    override fun unTargzFile(
        absFilePath: String,
        destPath: String,
        isCheckPathTravel: Boolean
    ): Boolean {
        WrapperLog.d("unTargzFile,absFilePath=$absFilePath,destPath=$destPath")
        return MiniAppConfig.config.toolsAdapter.unTargzFile(
            absFilePath,
            destPath,
            isCheckPathTravel
        )
    }
}
