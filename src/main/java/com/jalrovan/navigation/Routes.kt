/*
 * Declares the app's navigation graph: route patterns with builders that fill them, and one
 * NavHost that wires each screen's callbacks to navigation calls. Device screens take an Int
 * deviceId path argument, which is parsed from the route and handed to the screen. The guide takes
 * an optional section query argument. The start destination depends on whether the user was logged
 * in when the graph was first composed.
 */
package com.jalrovan.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.ui.addplug.AddPlugScreen
import com.jalrovan.ui.batterysettings.BatterySettingsScreen
import com.jalrovan.ui.devicedetail.DeviceDetailScreen
import com.jalrovan.ui.devicelist.DeviceListScreen
import com.jalrovan.ui.guide.GuideScreen
import com.jalrovan.ui.guide.GuideSections
import com.jalrovan.ui.history.HistoryScreen
import com.jalrovan.ui.login.LoginScreen
import com.jalrovan.ui.scenes.SceneEditorScreen
import com.jalrovan.ui.schedule.ScheduleScreen

/**
 * Each pattern with a {placeholder} has a builder whose output must match it, e.g. deviceDetail(7)
 * gives "device/7", which matches "device/{deviceId}".
 */
private object Routes {
    const val LOGIN = "login"
    const val DEVICE_LIST = "devices"
    const val ADD_PLUG = "add_plug"
    const val SCENE_NEW = "scene_new"
    const val DEVICE_DETAIL = "device/{deviceId}"
    const val HISTORY = "history/{deviceId}"
    const val BATTERY_SETTINGS = "battery/{deviceId}"
    const val SCHEDULES = "schedules/{deviceId}"
    const val GUIDE = "guide?section={section}"
    fun deviceDetail(id: Int) = "device/$id"
    fun history(id: Int) = "history/$id"
    fun batterySettings(id: Int) = "battery/$id"
    fun schedules(id: Int) = "schedules/$id"
    /**
     * The bare "guide" still matches GUIDE because the section argument is optional, while
     * guide("x") gives "guide?section=x" with the value inserted as is.
     */
    fun guide(section: String? = null) =
        if (section == null) "guide" else "guide?section=$section"
}

@Composable
fun SmartPlugNavGraph() {
    val nav = rememberNavController()
    // remember fixes the start route for this composition, so a later login or logout does not
    // change it and is handled by navigate calls instead.
    val start = remember { if (AuthRepository().isLoggedIn()) Routes.DEVICE_LIST else Routes.LOGIN }
    val back: () -> Unit = { nav.popBackStack() }
    val idArg = listOf(navArgument("deviceId") { type = NavType.IntType })
    NavHost(nav, startDestination = start) {
        composable(Routes.LOGIN) {
            // Popping LOGIN inclusive removes it from the back stack, so Back from the device list
            // leaves the app rather than returning to login.
            LoginScreen(onLoggedIn = { nav.navigate(Routes.DEVICE_LIST) { popUpTo(Routes.LOGIN) { inclusive = true } } })
        }
        composable(Routes.DEVICE_LIST) {
            DeviceListScreen(
                onOpenDevice = { nav.navigate(Routes.deviceDetail(it)) },
                onAddDevice = { nav.navigate(Routes.ADD_PLUG) },
                onCreateScene = { nav.navigate(Routes.SCENE_NEW) },
                onOpenGuide = { nav.navigate(Routes.guide()) },
                onOpenKeepRunningGuide = { nav.navigate(Routes.guide(GuideSections.KEEP_RUNNING)) },
                onLoggedOut = { nav.navigate(Routes.LOGIN) { popUpTo(nav.graph.id) { inclusive = true } } },
            )
        }
        composable(Routes.ADD_PLUG) {
            AddPlugScreen(onBack = back, onDeviceAdded = back, onOpenGuide = { nav.navigate(Routes.guide(GuideSections.ADD_DEVICE)) })
        }
        composable(Routes.SCENE_NEW) { SceneEditorScreen(onBack = back, onSaved = back) }
        composable(Routes.DEVICE_DETAIL, idArg) {
            val id = it.arguments!!.getInt("deviceId")
            DeviceDetailScreen(
                deviceId = id,
                onBack = back,
                onOpenBatterySettings = { nav.navigate(Routes.batterySettings(id)) },
                onOpenSchedules = { nav.navigate(Routes.schedules(id)) },
                onOpenHistory = { nav.navigate(Routes.history(id)) },
                onOpenGuide = { nav.navigate(Routes.guide()) },
            )
        }
        composable(Routes.HISTORY, idArg) { HistoryScreen(it.arguments!!.getInt("deviceId"), back) }
        composable(Routes.BATTERY_SETTINGS, idArg) {
            BatterySettingsScreen(it.arguments!!.getInt("deviceId"), back) { nav.navigate(Routes.guide(GuideSections.KEEP_RUNNING)) }
        }
        composable(Routes.SCHEDULES, idArg) { ScheduleScreen(it.arguments!!.getInt("deviceId"), back) }
        // section is nullable and defaults to null, so GuideScreen receives null when the route is
        // plain "guide".
        composable(
            Routes.GUIDE,
            listOf(navArgument("section") { type = NavType.StringType; nullable = true; defaultValue = null }),
        ) { GuideScreen(it.arguments?.getString("section"), back) }
    }
}
