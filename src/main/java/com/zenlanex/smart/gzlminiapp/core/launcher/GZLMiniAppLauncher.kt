/*
 * Starts a mini app in two phases. launch resolves the id and page from the bundle, registers a
 * MiniApp with the manager and shows the loading activity; when that activity resumes, load runs
 * on an IO thread. load fills a TaskContainer with the launch's values and runs the info task,
 * then the safety-dialog, package and function-app tasks, each batch starting from the previous
 * Listener's onComplete. When the package is ready, app.json is read, and on the main thread the
 * page opens after any risk reminder is accepted. Task errors go to the loading page as an error
 * event, and the bundle's extraId ties both phases to one MiniApp.
 */
package com.zenlanex.smart.gzlminiapp.core.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.calverex.android.eventbus.ThingLiveBus
import com.calverex.smart.api.router.StandInScreenActivity
import com.zenlanex.smart.gzlminiapp.arch.task.Task
import com.zenlanex.smart.gzlminiapp.arch.task.TaskContainer
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppManager
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppFactory
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.check.GZLEntranceCheckInstant
import com.zenlanex.smart.gzlminiapp.core.codeconfig.GZLCodeConfig
import com.zenlanex.smart.gzlminiapp.core.download.AtopRequestException
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageCloseEvent
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageShowErrorEvent
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageShowErrorModel
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppCloseModel
import com.zenlanex.smart.gzlminiapp.core.event.UpdateMiniAppInfoEvent
import com.zenlanex.smart.gzlminiapp.core.framework.GZLFrameworkManager
import com.zenlanex.smart.gzlminiapp.core.launcher.pipeline.JsPipeline
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppExtraInfo
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppLaunchParams
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppPackage
import com.zenlanex.smart.gzlminiapp.core.resource.manage.ResourceJobException
import com.zenlanex.smart.gzlminiapp.core.resource.task.FunctionAppLoadedTask
import com.zenlanex.smart.gzlminiapp.core.resource.task.MiniAppInfoTask
import com.zenlanex.smart.gzlminiapp.core.resource.task.MiniAppPackageTask
import com.zenlanex.smart.gzlminiapp.core.resource.task.MiniAppSafeDialogCheckTask
import com.zenlanex.smart.gzlminiapp.core.thread.ThreadPoolManager
import com.zenlanex.smart.gzlminiapp.core.utils.GZLLoadingUtil
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.core.view.GZLLoadingActivity
import com.zenlanex.smart.gzlminiapp.miniapp.MyActivityLifecycleCallbacks
import com.zenlanex.smart.gzlminiapp.core.utils.MiniAppPreviewUtil
import com.zenlanex.smart.gzlminiapp.core.utils.RiskReminder
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion
import java.util.concurrent.atomic.AtomicInteger

/**
 * Opens a mini app: its loading screen first, then its resource tasks (info, risk warning,
 * package, script listener), then the page it opens. A failure shows on the loading screen,
 * which can run the loading again.
 */
object GZLMiniAppLauncher : Loggable by Tag("GZLMiniAppLauncher") {
    /**
     * Counter behind generated extraIds: the first launch without its own extraId gets launch1,
     * the next launch2, so each is distinct.
     */
    private val launches = AtomicInteger()

    /**
     * The launch bundle names the mini app by "miniAppId", by "url" (godzilla://id/page) or by
     * "uniqueCode" (an entry code), and the page by "path".
     */
    fun launch(context: Context, params: Bundle) {
        // Copies the caller's bundle, so the ids and path written below do not change the caller's
        // params.
        val bundle = Bundle(params)
        val url = bundle.getString("url")?.let(Uri::parse)
        // An entry code is looked up in the code config, and its data gives a fallback id and
        // page.
        val codeConfig = bundle.getString("uniqueCode")?.let { GZLCodeConfig.getConfigInfo(it).data }
        val miniAppId = bundle.getString("miniAppId") ?: url?.host ?: codeConfig?.miniprogramId
        // Slashes are trimmed from the url path, so /pages/home becomes pages/home; a bare /
        // becomes empty and falls through to the code config's path.
        val path = bundle.getString("path") ?: url?.path?.trim('/')?.takeIf { it.isNotEmpty() } ?: codeConfig?.miniprogramPath
        // The resolved values are written back because load reads only the bundle.
        bundle.putString("miniAppId", miniAppId)
        bundle.putString("path", path)
        // extraId tells two launches of the same mini app apart; the lifecycle callback and load
        // find this launch by it.
        if (bundle.getString("extraId") == null) bundle.putString("extraId", "launch${launches.incrementAndGet()}")
        val miniApp = MiniAppFactory.createMiniApp(null, null, null, false).apply {
            this.miniAppId = miniAppId
            this.extraId = bundle.getString("extraId")
            this.path = path
            channelId = bundle.getString("aiPtChannel")
            productId = bundle.getString("productId")
            devType = bundle.getInt("devType", 1)
            extraBundle = bundle
            launchParams = bundle
        }
        // Registered now so that load can find it by miniAppId and extraId.
        GZLMiniAppManager.getInstance().addMiniApp(miniApp)
        miniApp.tracker.onLaunch()
        // The loading starts once the loading screen is up, so that it sees the launch's events.
        val app = GZLMiniAppUtil.getApplication()
        // The callback unregisters itself on its first match, so load runs once per launch even if
        // the loading activity resumes again.
        app.registerActivityLifecycleCallbacks(object : MyActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                // Other activities, and loading screens of other launches, are skipped by
                // comparing the intent's extraId.
                if (activity !is GZLLoadingActivity || activity.intent.getStringExtra("extraId") != miniApp.extraId) return
                app.unregisterActivityLifecycleCallbacks(this)
                // The resource tasks run off the main thread.
                ThreadPoolManager.executeIOByThing { load(app, bundle) }
            }
        })
        // Shown only after the callback is registered, so its first resume cannot be missed.
        GZLLoadingUtil.getInstance().showLoadingActivity(context, bundle)
    }

    /** Runs the launch's resource tasks and opens its page. */
    fun load(context: Context, bundle: Bundle) {
        // A launch whose MiniApp is no longer in the manager stops here without an error.
        val miniApp = GZLMiniAppManager.getInstance().getMiniApp(bundle.getString("miniAppId"), bundle.getString("extraId")) ?: return
        // The entrance check marks each step; its isLoadingClosed later keeps the page from
        // opening once the loading screen was closed.
        val check = GZLEntranceCheckInstant.start()
        val deviceId = bundle.getString("deviceId")
        val entryCode = bundle.getString("uniqueCode")
        // A device id wins over an entry code as extra info; with neither, extraInfo is null.
        val params = MiniAppLaunchParams(
            miniAppId = miniApp.miniAppId,
            pagePath = miniApp.path,
            experienceCode = bundle.getString("miniapp_pre_token"),
            useMiniAppVersion = bundle.getString("version"),
            channelId = miniApp.channelId,
            productId = miniApp.productId,
            ignoreAiPtChannelCache = bundle.getBoolean("ignoreAiPtChannelCache"),
            extraInfo = deviceId?.let { MiniAppExtraInfo.DeviceExtra(it) } ?: entryCode?.let { MiniAppExtraInfo.EntryCodeExtra(it) }
        )
        // The container's values are the tasks' shared inputs, and the results read below come
        // back under miniAppInfo and miniAppPackage. jsFrameworkVersion falls back to the
        // container version while the cloud has named no framework.
        val container = TaskContainer()
            .put("launchParams", params)
            .put("miniAppId", miniApp.miniAppId)
            .put("entryCode", entryCode)
            .put("deviceId", deviceId)
            .put("jsFrameworkVersion", GZLFrameworkManager.frameworkInfo?.jssdkVersion ?: GZLMiniAppVersion.getContainerVersion())
            .put("miniApp", miniApp)
            .put("jsPipeline", JsPipeline())
            .put("resolvedPath", miniApp.path.orEmpty())
        GZLEntranceCheckInstant.step("MiniAppInfoTask")
        // The second batch starts only from this listener's onComplete, so it runs after the info
        // task succeeded and never after it failed.
        container.run(listOf(::MiniAppInfoTask), Listener(miniApp) {
            // onInfo runs before the second batch, so the MiniApp already carries the resolved id,
            // name and version.
            onInfo(miniApp, container.values["miniAppInfo"] as MiniAppInfo, params)
            GZLEntranceCheckInstant.step("MiniAppPackageTask")
            container.run(listOf(::MiniAppSafeDialogCheckTask, ::MiniAppPackageTask, ::FunctionAppLoadedTask), Listener(miniApp) {
                miniApp.tracker.onResourcesReady()
                // Runs on the task thread; a package without app.json leaves the config as it was.
                readConfig(miniApp, container.values["miniAppPackage"] as MiniAppPackage)
                // The reminder's LiveData is observed and the activity started on the main thread.
                ThreadPoolManager.runOnMainThread {
                    afterReminder(miniApp.miniAppUiStateManager.riskReminder) {
                        // If the loading screen was closed in the meantime, the page is not
                        // opened.
                        if (!check.isLoadingClosed) openPage(context, miniApp, container.values["miniAppPackage"] as MiniAppPackage)
                    }
                }
            })
        })
    }

    private fun onInfo(miniApp: MiniApp, info: MiniAppInfo, params: MiniAppLaunchParams) {
        miniApp.miniAppInfo = info
        miniApp.miniAppName = info.miniProgramName
        miniApp.miniAppVersion = info.versionCode
        // When the info names another id than the launch resolved, the MiniApp is removed under
        // the old id and added again, so the manager finds it under the new one.
        if (miniApp.miniAppId != info.miniProgramId) {
            GZLMiniAppManager.getInstance().removeMiniApp(miniApp.miniAppId, miniApp.extraId)
            miniApp.miniAppId = info.miniProgramId
            GZLMiniAppManager.getInstance().addMiniApp(miniApp)
        }
        // Only a launch with an experience code stores the info for preview, keyed by that code's
        // suffix.
        params.experienceCode?.let { MiniAppPreviewUtil.saveMiniAppInfo(info, params.channelId, MiniAppPreviewUtil.suffixOf(it)) }
        // Broadcasts the resolved info to the UpdateMiniAppInfoEvent subscribers.
        ThingLiveBus.of(UpdateMiniAppInfoEvent::class.java).updateMiniAppInfo().send(info)
    }

    /** The page opens once the user accepted a risk warning; a rejected one closed the mini app. */
    private fun afterReminder(reminder: RiskReminder, then: () -> Unit) {
        // REJECTED stops, REMINDING waits, and any other state, null included, continues at once.
        when (reminder.state.value) {
            RiskReminder.State.REJECTED -> return
            RiskReminder.State.REMINDING -> Unit
            else -> return then()
        }
        // observeForever needs no lifecycle owner, so the observer has to remove itself, which it
        // does on the first state other than REMINDING.
        reminder.state.observeForever(object : androidx.lifecycle.Observer<RiskReminder.State?> {
            override fun onChanged(value: RiskReminder.State?) {
                // The current value is delivered first and is still REMINDING, so it is skipped.
                if (value == RiskReminder.State.REMINDING) return
                reminder.state.removeObserver(this)
                // Only ACCEPTED opens the page; REJECTED or null ends the wait with nothing run.
                if (value == RiskReminder.State.ACCEPTED) then()
            }
        })
    }

    private fun readConfig(miniApp: MiniApp, pack: MiniAppPackage) {
        // Without app.json the config is not touched.
        val appJson = java.io.File(pack.packageDir, "app.json").takeIf { it.isFile } ?: return
        val json = com.alibaba.fastjson.JSON.parseObject(appJson.readText())
        miniApp.config = com.zenlanex.smart.gzlminiapp.core.bean.MiniAppConfig().apply {
            // Only largeScreenDisplayMode is taken from app.json, and a fresh MiniAppConfig
            // replaces any earlier one.
            largeScreenDisplayMode = com.zenlanex.smart.gzlminiapp.core.bean.MiniAppConfig.LargeScreenDisplayMode.of(json.getString("largeScreenDisplayMode"))
        }
    }

    /** The mini app's page: its name, id and the page it opens, from its unpacked package. */
    private fun openPage(context: Context, miniApp: MiniApp, pack: MiniAppPackage) {
        val info = miniApp.miniAppInfo
        // The launch's path wins; without one, the info's entryPage is used.
        val page = miniApp.path ?: info.entryPage
        // The isEnabled check keeps the message from being built while info logging is off.
        if (isEnabled(com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType.I)) logI("open ${info.miniProgramId} $page in ${pack.packageDir}")
        context.startActivity(
            Intent(context, StandInScreenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("miniAppId", info.miniProgramId)
                .putExtra("extraId", miniApp.extraId)
                .putExtra(StandInScreenActivity.TITLE, "${info.miniProgramName} (${info.miniProgramId}): $page")
        )
        // Records the page on the stack of this id and extraId.
        com.zenlanex.smart.gzlminiapp.core.utils.MiniAppStackUtil.instance(info.miniProgramId, miniApp.extraId).pages.add(page)
        // Closes the loading page with the info's id, which may differ from the id the launch
        // began with.
        ThingLiveBus.of(LoadingPageCloseEvent::class.java).onEvent().send(MiniAppCloseModel(info.miniProgramId))
    }

    /** Goes on when the tasks complete; an error shows on the loading screen. */
    private class Listener(private val miniApp: MiniApp, private val next: () -> Unit) : TaskContainer.Listener {
        override fun onComplete(container: TaskContainer) = next()

        override fun onError(task: Task<*>, error: Throwable) {
            // The cloud's code comes from an AtopRequestException cause, else from a
            // ResourceJobException's description as text, such as 10010; otherwise the code is
            // null.
            val cause = error.cause as? AtopRequestException
            val code = cause?.errorCode ?: (error as? ResourceJobException)?.description?.errorCode?.toString()
            // The failed result carries the code and the error's message to the loading page,
            // which can run the loading again.
            val result = GZLCheckResult<Any>(false, null, code, error.message)
            ThingLiveBus.of(LoadingPageShowErrorEvent::class.java).onEvent().send(LoadingPageShowErrorModel(miniApp.miniAppId, result))
        }

        /**
         * A cancellation shows nothing on the loading screen.
         */
        override fun onCanceled(task: Task<*>) = Unit
    }
}
