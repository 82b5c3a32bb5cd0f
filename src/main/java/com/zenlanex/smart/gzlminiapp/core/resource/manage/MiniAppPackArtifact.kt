package com.zenlanex.smart.gzlminiapp.core.resource.manage

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/**
 * 小程序包产物
 *
 * 包含小程序包的解压目录
 */
class MiniAppPackArtifact(
    /**
     * 小程序信息
     */
    val miniAppInfo: MiniAppInfo,


    /**
     * 包解压根目录路径
     */
    val packageDir: String,

    /**
     * 是否来自本地缓存
     *
     * true表示使用了已缓存的包
     */
    val fromLocalCache: Boolean
)
