/*
 * Provides stateless helpers used around firmware OTA. Most of them start from the DeviceBean that
 * getDeviceBean reads from the device plugin's cache, and each returns a neutral value (null,
 * false or an empty string) when that bean or its meta entry is missing. obtainOtaMethod combines
 * these checks to choose an OTA method object. The Wi-Fi helpers read the current SSID, and only
 * the checked variant also requires location permission, the location switch and a completed
 * supplicant state. requestLocationPermissionIfNeeded either runs its completion callback at once
 * or defers it to the permission UI callbacks.
 */
package com.calverex.smart.ota.ui.kit.util

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.activator.ui.kit.utils.PermissionUtil
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.ota.ui.kit.bean.BeaconMethod
import com.calverex.smart.ota.ui.kit.bean.DirectConnectionMethod
import com.calverex.smart.ota.ui.kit.bean.GalaxyLinkMethod
import com.calverex.smart.ota.ui.kit.bean.MeshMethod
import com.calverex.smart.ota.ui.kit.bean.OtaMethod
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.WifiMethod
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.sdk.bean.DeviceBean

object DeviceUtils {

    private const val TAG = "firmware_ota_otaUpgradeActivity"

    private const val EMPTY_SSID = ""

    private const val UNKNOWN_SSID = "<unknown ssid>"

    /**
     * 附近wifi权限
     */
    private const val PERMISSION_NEARBY_WIFI_DEVICES = "android.permission.NEARBY_WIFI_DEVICES"

    private var mLocationGuideDialog: Dialog? = null

    /**
     * 获取设备对象
     */
    @JvmStatic
    fun getDeviceBean(devId: String): DeviceBean? {
        // Returns null when the device plugin, its cache manager or the device entry is absent,
        // and every bean-based check below inherits that case.
        return PluginManager.service(IThingDevicePlugin::class.java)?.devListCacheManager?.getDev(
            devId
        )
    }

    @JvmStatic
    fun isWifiBleDevice(devId: String): Boolean {
        val bean = getDeviceBean(devId)
        // True only for a cached Bluetooth device whose product exists and reports Wi-Fi; a
        // missing product gives false.
        return bean?.isBluetooth == true && bean.productBean != null && bean.productBean.hasWifi()
    }

    /**
     * Checks run in fixed priority: dynamic-gateway sub-device, AP direct device, blue mesh, SIG
     * mesh without Wi-Fi, beacon, ability 5, and otherwise WifiMethod; null is returned only when
     * the device is not cached.
     */
    @JvmStatic
    fun obtainOtaMethod(devId: String): OtaMethod? {
        val bean =
            getDeviceBean(devId) ?: return null

        // 子设备优先于epMesh
        if (isSubOfDynamicGateway(bean)) {
            return GalaxyLinkMethod
        }

        // 直连设备
        if (isApDirectDev(devId)) {
            return DirectConnectionMethod
        }

        // epMesh
        return if (bean.isBlueMesh) {
            if (null != bean.productBean && bean.productBean.hasWifi()) {
                WifiMethod
            } else {
                MeshMethod
            }
        }

        // check generic device
        else if (bean.isSigMesh and !bean.isSigMeshWifi) {
            MeshMethod
        } else if (bean.isBeacon) {
            BeaconMethod
        } else if (bean.ability == 5) {
            SingleBleMethod
        } else {
            WifiMethod
        }
    }

    @JvmStatic
    fun isDevUnderOnlineEnv(devId: String): Boolean {
        val devBean = getDeviceBean(devId)
        // A missing bean gives false, as does a gwType of "v" or any runtimeEnv other than exactly
        // "prod".
        return null != devBean && !TextUtils.equals("v", devBean.gwType)
                && "prod" == devBean.runtimeEnv
    }

    /**
     * Check device is online in ble local
     *
     * @param devId device id
     */
    @JvmStatic
    fun isBleLocalOnline(devId: String): Boolean {
        // Gives false when the BLE plugin or its manager is unavailable.
        return getBleManager()?.isBleLocalOnline(devId) ?: false
    }

    private fun getBleManager(): IThingBleManager? {
        return PluginManager.service(IThingBlePlugin::class.java)?.thingBleManager
    }

    /**
     * 是否是蓝牙模组
     */
    @JvmStatic
    fun hasBleExtraModule(devId: String): Boolean {
        val devBean = getDeviceBean(devId) ?: return false
        // Only the presence of the key matters; its value is not inspected.
        return devBean.meta != null && devBean.meta["ext_module_in"] != null
    }

    @JvmStatic
    fun isApDirectDev(devId: String): Boolean {
        val devBean = getDeviceBean(devId)
        // True only when the meta entry exists and holds true; a missing meta map or key gives
        // false.
        return devBean?.meta != null && devBean.meta["isSupportDirectlyDevice"] != null && devBean.meta["isSupportDirectlyDevice"] as Boolean
    }

    @JvmStatic
    fun getHotSpotName(devId: String): String {
        val devBean = getDeviceBean(devId)
        return if (null == devBean || null == devBean.meta || null == devBean.meta["hotspotName"]) "" else devBean.meta["hotspotName"] as String
    }

    /**
     * 获取当前连接的 WiFi SSID
     */
    @JvmStatic
    fun getCurrentWifiSsid(context: Context): String {
        val appContext = context.applicationContext
        val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return EMPTY_SSID

        val rawSsid = wifiManager.connectionInfo?.ssid ?: return EMPTY_SSID
        // Whitespace is trimmed first and then quotes, so a raw SSID of "\"Home\"" becomes Home,
        // and "<unknown ssid>" or a blank result maps to an empty string.
        val trimmed = rawSsid.trim().trim('"')

        return if (trimmed.isEmpty() || TextUtils.equals(trimmed, UNKNOWN_SSID)) {
            EMPTY_SSID
        } else {
            trimmed
        }
    }

    /**
     * 带权限检查的版本
     * 封装了权限检查、位置开关检查和 WiFi 连接状态检查
     */
    @JvmStatic
    fun getWifiSsidWithPermissionCheck(context: Context): String {
        val appContext = context.applicationContext

        // 检查 SSID 权限
        if (!hasSsidPermission(appContext)) {
            return ""
        }

        // 检查位置开关
        if (!isLocationEnabled(appContext)) {
            return ""
        }

        val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return ""

        val wifiInfo = wifiManager.connectionInfo ?: return ""
        if (TextUtils.isEmpty(wifiInfo.ssid)) return ""

        // 关键状态检查
        if (wifiInfo.supplicantState != SupplicantState.COMPLETED) return ""

        val ssid = wifiInfo.ssid.let {
            // Quotes are stripped only when both ends are quoted: "\"Office\"" becomes Office,
            // while Office\" stays as it is.
            if (it.startsWith("\"") && it.endsWith("\"")) it.replace(Regex("^\"|\"$"), "") else it
        }

        // This comparison ignores case, unlike the exact comparison in getCurrentWifiSsid.
        return if (UNKNOWN_SSID.equals(ssid, ignoreCase = true)) "" else ssid
    }

    @JvmStatic
    fun hasSsidPermission(context: Context): Boolean {
        val appContext = context.applicationContext
        // From Android Q onward only fine location counts; on older versions either fine or coarse
        // location is enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            hasPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    hasPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 检测位置开关是否开启
     */
    private fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // From Android P onward the system location switch is read; on older versions either the
        // GPS or the network provider being enabled is enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    /**
     * 检查当前网络是否有可用的互联网连接
     *
     * @param context 上下文
     * @return true 如果有互联网连接，否则返回 false
     */
    @JvmStatic
    fun hasAvailableInternet(context: Context): Boolean {
        val appContext = context.applicationContext
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        // Both capabilities are required, so a network that offers internet but has not passed
        // validation, such as a captive portal, gives false; no active network or no capabilities
        // also gives false.
        return connectivityManager.activeNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)?.let { nc ->
                nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        } ?: false
    }

    private fun isSubOfDynamicGateway(devBean: DeviceBean): Boolean {
        // A device under a dynamic gateway counts as a sub-device only when its communicationId
        // differs from its own devId, so the gateway itself gives false.
        return isDynamicGateway(devBean) && !TextUtils.equals(devBean.communicationId, devBean.devId)
    }

    /**
     * 是否是动态mesh控制网关
     */
    private fun isDynamicGateway(devBean: DeviceBean): Boolean {
        var isDynamic = false
        try {
            val pcc = devBean.category
            val mainVenderId = getDeviceMainVenderId(pcc)
            // The third character of the vendor id is compared with '3'; a vendor id shorter than
            // three characters throws, and the catch turns that into false.
            if (!TextUtils.isEmpty(mainVenderId) && mainVenderId[2] == '3') {
                isDynamic = true
            }
        } catch (e: Exception) {
        }
        return isDynamic
    }

    /**
     * 获取厂商id
     */
    private fun getDeviceMainVenderId(pcc: String): String {
        if (!TextUtils.isEmpty(pcc)) {
            // A category of "abc,def" yields "abc", a category without a comma yields the whole
            // string, and an empty category yields "".
            val splitNameId = pcc.split(Regex(","))
            return splitNameId[0]
        }
        return ""
    }

    /**
     * 如果需要位置权限，弹出位置权限引导
     *
     * @param completion 回调（权限授予 / 不需要权限 / 忽略提示 都会回调）
     */
    @JvmStatic
    fun requestLocationPermissionIfNeeded(
        context: Context,
        completion: (() -> Unit)? = null
    ) {
        // 已经有权限且开启定位，直接回调
        if (hasSsidPermission(context) && isLocationEnabled(context)) {
            completion?.invoke()
            return
        }

        // 关闭可能存在的旧弹窗
        mLocationGuideDialog?.takeIf { it.isShowing }?.dismiss()

        // The completion callback runs from onGranted, onDenied, onDismiss, onDenyCancelClick and
        // onDenyConfirmClick, but not from onPermissionOriginResult; the two dismiss paths also
        // close the permission UI before calling it.
        PermissionUtil.requestLocationPermission(
            context,
            TAG,
            false,
            object : PermissionUIListener {
                override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
                    completion?.invoke()
                }

                override fun onDenied(permissions: List<String>) {
                    completion?.invoke()
                }

                override fun onPermissionOriginResult(
                    permissions: Array<String>,
                    grantResults: IntArray
                ) {
                    // ignore
                }
            },
            object : PermissionUIDismissListener {
                override fun onDismiss() {
                    PermissionUtil.dismissPermission()
                    completion?.invoke()
                }

                override fun onDenyCancelClick() {
                    // 用户取消弹窗也必须回调
                    PermissionUtil.dismissPermission()
                    completion?.invoke()
                }

                override fun onDenyConfirmClick() {
                    completion?.invoke()
                }
            }
        ) { hasHit ->
            L.i("hasHit $hasHit ,", "locationTest ---")
        }
    }
}
