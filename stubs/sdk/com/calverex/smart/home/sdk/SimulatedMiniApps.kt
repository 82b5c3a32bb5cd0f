// Stand-in for the vendor cloud's mini-app store: published mini apps with their file packages (a .tar.gz built here), entry codes, and the container's framework and settings.
package com.calverex.smart.home.sdk

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppPackage
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.codeconfig.GZLCodeConfig
import com.zenlanex.smart.gzlminiapp.core.download.GZLAtopRequest
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Function
import java.util.zip.GZIPOutputStream

object SimulatedMiniApps {
    /** The JS framework the cloud offers to this container. */
    const val FRAMEWORK_VERSION = "2.0.0"

    /** Mini app id -> its latest version. */
    @JvmField
    val apps = ConcurrentHashMap<String, MiniAppInfo>()

    /** Entry (widget) code -> what it opens: miniprogramId, miniprogramPath, miniprogramVersion, supportPad. */
    @JvmField
    val entryCodes = ConcurrentHashMap<String, Map<String, Any>>()

    @JvmField
    val kitWhiteList = listOf("BaseKit", "DeviceKit", "HomeKit")

    private val folder = File(System.getProperty("java.io.tmpdir"), "simulated-miniapps").apply { mkdirs() }

    /** Publishes a version of a mini app whose package holds [files] (path -> text); the first file is its entry page. */
    @JvmStatic
    @JvmOverloads
    fun publish(miniAppId: String, name: String, version: String, files: Map<String, String>, safeWarnCode: String? = null): MiniAppInfo {
        val archive = File(folder, "$miniAppId-$version.tar.gz")
        archive.writeBytes(tarGz(files))
        val info = MiniAppInfo().apply {
            miniProgramId = miniAppId
            miniProgramName = name
            versionCode = version
            fileUrl = archive.toURI().toString()
            entryPage = files.keys.first()
            this.safeWarnCode = safeWarnCode
        }
        apps[miniAppId] = info
        return info
    }

    @JvmStatic
    fun reset() {
        apps.clear()
        entryCodes.clear()
    }

    @JvmStatic
    fun registerApis(apis: MutableMap<String, Function<ApiParams, Any?>>) {
        apis[GZLMiniAppPackage.API_MINI_APP_INFO] = Function { info(it) }
        apis[GZLAtopRequest.API_PREVIEW_INFO] = Function { info(it) }
        apis[GZLCodeConfig.API_CODE_CONFIG] = Function { p ->
            entryCodes[p.postData["code"]] ?: throw Business.CloudError("CODE_NOT_EXIST", "No entry code ${p.postData["code"]}")
        }
        apis[GZLAtopRequest.API_FRAMEWORK] = Function { mapOf("jssdkVersion" to FRAMEWORK_VERSION) }
        apis[GZLAtopRequest.API_GLOBAL_CONFIG] = Function { mapOf("frameworkVersion" to FRAMEWORK_VERSION) }
        apis[GZLAtopRequest.API_KIT_WHITE_LIST] = Function { kitWhiteList }
        apis[GZLAtopRequest.API_PERMISSION_CONFIG] = Function { mapOf("scope.userLocation" to "location") }
        apis[GZLAtopRequest.API_CONTAINER_I18N] = Function { mapOf("miniapp_known" to "OK") }
    }

    /** A mini app by id, or by the entry code that names it; the cloud's JSON of its latest version. */
    private fun info(params: ApiParams): Any? {
        val id = params.postData["miniprogramId"] as String? ?: entryCodes[params.postData["entryCode"]]?.get("miniprogramId") as String?
        val info = apps[id] ?: throw Business.CloudError("MINIPROGRAM_NOT_EXIST", "No mini app ${id ?: params.postData["entryCode"]}")
        val version = params.postData["version"] as String?
        if (!version.isNullOrEmpty() && version != info.versionCode) {
            throw Business.CloudError("MINIPROGRAM_VERSION_NOT_SUPPORT", "No version $version of $id")
        }
        return JSON.toJSON(info)
    }

    /** A .tar.gz of plain ustar entries. */
    private fun tarGz(files: Map<String, String>): ByteArray {
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { out ->
            for ((path, text) in files) {
                val body = text.toByteArray()
                val header = ByteArray(512)
                fun put(value: String, at: Int) = value.toByteArray().copyInto(header, at)
                put(path, 0)
                put("0000644", 100)
                put("0000000", 108)
                put("0000000", 116)
                put("%011o".format(body.size), 124)
                put("%011o".format(System.currentTimeMillis() / 1000), 136)
                put("        ", 148)
                header[156] = '0'.code.toByte()
                put("ustar\u000000", 257)
                put("%06o\u0000 ".format(header.sumOf { it.toInt() and 0xff }), 148)
                out.write(header)
                out.write(body.copyOf((body.size + 511) / 512 * 512))
            }
            out.write(ByteArray(1024))
        }
        return bytes.toByteArray()
    }
}
