/*
 * Starts system and maker-specific settings screens as new tasks. Every opener goes through open,
 * which falls back to the app's details screen when starting the intent throws. Autostart screens
 * exist only for the brands in the map. BatteryOptimizationHelper reports whether the app is
 * already exempt from battery optimization.
 */
package com.jalrovan.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

/** Opens the phone's settings screens; when one is missing, the app's details screen opens instead. */
object PhoneSettings {
    /**
     * Only four brands have an entry. Samsung and STOCK are absent, so for them hasAutostartScreen
     * is false and openAutostart opens the app's details screen.
     */
    private val autostart = mapOf(
        PhoneBrand.XIAOMI to ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        PhoneBrand.OPPO_REALME to ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        PhoneBrand.VIVO to ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        PhoneBrand.HUAWEI to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
    )

    /**
     * Lets callers hide an autostart step for brands without a mapped screen.
     */
    fun hasAutostartScreen(brand: PhoneBrand): Boolean = brand in autostart

    fun openAppDetails(context: Context) {
        // Calls start directly, not open, so if this screen also fails nothing more is tried and
        // there is no loop back into open.
        start(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }

    fun openBatteryOptimization(context: Context) = open(context, Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))

    fun openAutostart(context: Context, brand: PhoneBrand) {
        // A brand with no mapped screen returns early to the app's details screen.
        val screen = autostart[brand] ?: return openAppDetails(context)
        open(context, Intent().setComponent(screen))
    }

    /**
     * The component and extras are specific to MIUI. If starting it throws, open falls back like
     * the other screens.
     */
    fun openMiuiBatterySaver(context: Context) = open(
        context,
        Intent().setComponent(ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"))
            .putExtra("package_name", context.packageName)
            .putExtra("package_label", context.applicationInfo.loadLabel(context.packageManager).toString()),
    )

    fun openWifiSettings(context: Context) = open(context, Intent(Settings.ACTION_WIFI_SETTINGS))

    fun openBluetoothSettings(context: Context) = open(context, Intent(Settings.ACTION_BLUETOOTH_SETTINGS))

    fun openLocationSettings(context: Context) = open(context, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    private fun open(context: Context, intent: Intent) {
        // Falls back to the app's details screen whenever start reports a failure.
        if (!start(context, intent)) openAppDetails(context)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. Any exception thrown
     * while starting, such as a missing activity, yields false.
     */
    private fun start(context: Context, intent: Intent): Boolean =
        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }.isSuccess
}

object BatteryOptimizationHelper {
    /**
     * A null PowerManager counts as not exempt.
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean =
        context.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(context.packageName) == true
}
