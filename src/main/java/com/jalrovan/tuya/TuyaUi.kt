/*
 * Opens the hosted screens for scenes, device panels, home management, inbox and help, and wraps
 * the scene SDK calls the app uses. Each public entry passes its work through ready, which hands
 * it to TuyaSession.ensureReady with the caller's error callback rather than calling the SDK
 * directly. Plain screens are opened through the URL router by target name, while the panel and
 * scene editor are reached by looking up a service by its interface name. Scene SDK results are
 * turned into Kotlin lambdas by callback, and failures reach callers as a single message string.
 * The editor calls read the shared TuyaSession.currentHomeId and first push the newest known
 * location to the scene service.
 */
package com.jalrovan.tuya

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.business.api.IThingSceneBusinessService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.sdk.api.IResultCallback as SdkResultCallback

/**
 * Entry points into the Tuya-hosted surfaces:
 *  - **Scenes & automations** — list, run, enable/disable, create and edit.
 *  - **Device panel** — the panel of a device in the current home.
 *  - **Home management** — the Tuya home management screens.
 *  - **Inbox / Help** — message center and help & feedback.
 *
 * Every call defers through [TuyaSession.ensureReady] first.
 */
object TuyaUi {

    /**
     * ensureReady takes the block first and the error callback second, the reverse of this
     * helper's parameter order.
     */
    private fun ready(onError: (String) -> Unit, block: () -> Unit) =
        TuyaSession.ensureReady(block, onError)

    /**
     * The target string is the router's screen name; each opener below differs only in that name.
     */
    private fun route(context: Context, target: String, onError: (String) -> Unit) =
        ready(onError) { UrlRouter.execute(UrlRouter.makeBuilder(context, target)) }

    // ─── Home management ────────────────────────────────────────────────────

    fun openHomeManagement(context: Context, onError: (String) -> Unit) =
        route(context, "family_manage", onError)

    // ─── Inbox & help ───────────────────────────────────────────────────────

    fun openMessageCenter(context: Context, onError: (String) -> Unit) =
        route(context, "messageCenter", onError)

    fun openHelpAndFeedback(context: Context, onError: (String) -> Unit) =
        route(context, "helpCenter", onError)

    /** Opens the Tuya device panel for a device of the current home. */
    fun openDevicePanel(activity: Activity, tuyaDeviceId: String, onError: (String) -> Unit) =
        ready(onError) {
            // A missing service makes the cast yield null, so the elvis reports an error instead
            // of throwing.
            val service = (MicroContext.getServiceManager()
                .findServiceByInterface(AbsPanelCallerService::class.java.name)) as AbsPanelCallerService?
                ?: return@ready onError("Device panel is not available")
            // The panel only knows devices of this home; say so instead of failing silently.
            if (ThingHomeSdk.getDataInstance().getDeviceBean(tuyaDeviceId) == null) {
                return@ready onError("This plug isn't in your SPlug home. Plugs added by device ID can only be switched on/off here.")
            }
            // Reached only after both the service and the device bean exist.
            service.goPanelWithCheckAndTip(activity, tuyaDeviceId)
        }

    // ─── Scenes & automations ───────────────────────────────────────────────

    private fun sceneBusiness(): IThingSceneBusinessService? =
        MicroContext.findServiceByInterface<IThingSceneBusinessService>(
            IThingSceneBusinessService::class.java.name)

    /**
     * Results are scoped to TuyaSession.currentHomeId, and a null list from the SDK is treated as
     * empty.
     */
    fun loadScenes(onResult: (List<SceneItem>) -> Unit, onError: (String) -> Unit) =
        ready(onError) {
            ThingHomeSdk.getSceneServiceInstance().baseService().getSimpleSceneAll(TuyaSession.currentHomeId,
                callback<List<NormalScene>>({ scenes ->
                    onResult((scenes ?: emptyList()).map {
                        // Only automations carry a real enabled flag; a manual scene is always
                        // reported as enabled, so an automation with isEnabled false yields
                        // enabled=false while a manual scene yields true.
                        val auto = it.sceneType() == SceneType.SCENE_TYPE_AUTOMATION
                        // A scene with no name is shown as "Scene", and the raw NormalScene is
                        // kept for a later editScene call.
                        SceneItem(it.getId(), it.getName() ?: "Scene", auto,
                            if (auto) it.isEnabled else true, it)
                    })
                }, onError))
        }

    /**
     * The scene runs in the cloud, so onDone means the request was accepted, not that devices have
     * finished acting.
     */
    fun runScene(sceneId: String, onDone: () -> Unit, onError: (String) -> Unit) =
        ready(onError) {
            ThingHomeSdk.getSceneServiceInstance().executeService().executeSceneOnCloud(sceneId,
                object : SdkResultCallback {
                    override fun onSuccess() = onDone()
                    override fun onError(code: String?, msg: String?) {
                        // With no message, the code is used instead, e.g. code "1007" gives "Tuya
                        // error 1007".
                        onError(msg ?: "Tuya error $code")
                    }
                })
        }

    /**
     * The flag only picks enableAutomation or disableAutomation; the Boolean result is discarded
     * and onDone takes no arguments.
     */
    fun setAutomationEnabled(sceneId: String, enabled: Boolean, onDone: () -> Unit,
                             onError: (String) -> Unit) = ready(onError) {
        val svc = ThingHomeSdk.getSceneServiceInstance().baseService()
        if (enabled) svc.enableAutomation(sceneId, callback<Boolean>({ onDone() }, onError))
        else svc.disableAutomation(sceneId, callback<Boolean>({ onDone() }, onError))
    }

    /** Opens the scene editor; request codes 4101/4102 come back with the activity result. */
    fun createScene(activity: Activity, onError: (String) -> Unit) = ready(onError) {
        val business = sceneBusiness()
            ?: return@ready onError("Scenes are not available")
        // A home id of 0 is treated as not yet loaded, and the editor is not opened for it.
        if (TuyaSession.currentHomeId == 0L)
            return@ready onError("Your SPlug home isn't ready yet — try again in a moment")
        provideLocation(activity, business)
        // The request code lets the activity result tell a created scene apart from an edited one.
        business.addSceneBean(activity, TuyaSession.currentHomeId, REQUEST_ADD_SCENE)
    }

    fun editScene(activity: Activity, scene: NormalScene, onError: (String) -> Unit) = ready(onError) {
        val business = sceneBusiness()
            ?: return@ready onError("Scenes are not available")
        provideLocation(activity, business)
        business.editSceneBean(activity, TuyaSession.currentHomeId, scene, REQUEST_EDIT_SCENE)
    }

    /** Best effort: hands the newest last-known location to the scene editor. */
    private fun provideLocation(context: Context, business: IThingSceneBusinessService) {
        // Any failure, such as a SecurityException when location permission is missing, is
        // swallowed, so the editor still opens without a location.
        try {
            val manager = context.getSystemService(
                Context.LOCATION_SERVICE) as LocationManager
            // Only enabled providers are asked, and the fix with the latest time wins: with gps at
            // time 100 and network at time 250, the network fix is used; with no fixes the method
            // returns early.
            val last = manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time } ?: return
            // The service takes longitude before latitude.
            business.setAppLocation(last.longitude, last.latitude)
        } catch (_: Throwable) {}
    }

    // callback helpers ------------------------------------------------------

    private fun <T> callback(onSuccess: (T) -> Unit, onError: (String) -> Unit) =
        object : IResultCallback<T> {
            override fun onSuccess(result: T) = onSuccess.invoke(result)
            override fun onError(errorCode: String?, errorMessage: String?) {
                // Same fallback as runScene: a missing message becomes "Tuya error" followed by
                // the code.
                onError(errorMessage ?: "Tuya error $errorCode")
            }
        }

    private const val REQUEST_ADD_SCENE = 0x1005
    private const val REQUEST_EDIT_SCENE = 0x1006
}
