package com.jalrovan.scenehome

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.router.StandInScreenActivity
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.SimulatedSceneApps
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.homepage.SceneHomeActivity
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.business.SceneScreensService
import com.calverex.smart.scene.business.util.FrescoUtils
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.business.util.RelationUtilSpecialMapCollector
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.DeviceFilterItemBinding
import com.calverex.smart.scene.home.databinding.ExecuteResultItemBinding
import com.calverex.smart.scene.home.databinding.HomeScheduleItemBinding
import com.calverex.smart.scene.home.databinding.SceneAppCardItemBinding
import com.calverex.smart.scene.home.databinding.SceneAppTabFragmentBinding
import com.calverex.smart.scene.home.databinding.SceneAppTabFragmentContentBinding
import com.calverex.smart.scene.home.databinding.SceneAppTemplateCardItemBinding
import com.calverex.smart.scene.home.databinding.SceneAppTemplateTitleItemBinding
import com.calverex.smart.scene.home.databinding.SceneGuideItemBinding
import com.calverex.smart.scene.home.databinding.ThingSceneManualCardManageBinding
import com.calverex.smart.scene.home.databinding.ThingSceneManualCardManageV6Binding
import com.calverex.smart.scene.home.device.DeviceScenesActivity
import com.calverex.smart.scene.home.sort.NormalManualManageViewHolderV6
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.business.SceneAppBusiness
import com.calverex.smart.scene.home.sort.OnManualManageClickListener
import com.calverex.smart.scene.home.sort.SceneManageItemTouchHelper
import com.calverex.smart.scene.home.sort.SceneSortViewModel
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.recommend.detail.RecommendDetailSpecialMapCollector
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel
import com.calverex.smart.scene.home.widget.guidewindow.GuideLayerDialog
import com.calverex.smart.scene.home.widget.theme.SceneDashboardIconColorHolder
import com.calverex.smart.uibizcomponents.home.nav.ThingSceneNav
import com.calverex.smart.uibizcomponents.scenesTab.ThingSceneScenesTab
import com.calverex.smart.uibizcomponents.scenesTab.wrapper.SceneScenesTabWrapper
import com.calverex.smart.uibizcomponents.scenesnav.wrapper.SceneNavWrapper
import com.calverex.smart.widget.ThingTabs
import androidx.core.view.children
import com.jalrovan.AppTestRunner
import com.jalrovan.ServiceLocator
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.tuya.TuyaSession
import com.jalrovan.waitFor
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The scene cluster's jobs: its bindings, the scene module's route targets and login event, the scene home screen. */
@RunWith(AppTestRunner::class)
class SceneClusterTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The staged action and condition are static fields that routes write. The tests read them
     * with !!, so a value left over from an earlier test could let a later assertion pass without
     * the route having run.
     */
    @Before fun reset() {
        SimulatedCloud.reset()
        SceneScreensService.stagedAction = null
        SceneScreensService.stagedCondition = null
    }

    /** Signs a new user in as the app does and returns the current home. */
    private fun signedIn(): Long {
        // A random address makes every call create a new account. getOrThrow fails the test if
        // registration returns a failure.
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "T") }.getOrThrow()
        // Registration must have stored a positive user id before the session is prepared.
        check(ServiceLocator.tokenStore.userId > 0)
        // Both callbacks are empty. Idling the main looper then runs the work the session posted,
        // so the home id is read only after that work is done.
        TuyaSession.ensureReady({}, {})
        shadowOf(Looper.getMainLooper()).idle()
        return TuyaSession.currentHomeId
    }

    /**
     * The pairs become string extras of one bundle, and the router runs the target with it against
     * the application context.
     */
    private fun route(target: String, vararg params: Pair<String, String>) =
        UrlRouter.execute(UrlRouter.makeBuilder(app, target, bundleOf(*params)))

    /** Creates the plain page the next started intent opens and returns the title it shows. */
    private fun nextPageTitle() = shadowOf(app).nextStartedActivity?.let {
        // The intent is taken off the started-activity queue, so a second call sees the next one,
        // or null when nothing else was started. Every intent is opened as a
        // StandInScreenActivity, whatever component it names.
        Robolectric.buildActivity(StandInScreenActivity::class.java, it).setup().get().title.toString()
    }

    /**
     * Any layout that fails to inflate throws here. The count only confirms that all ten bindings
     * were built.
     */
    @Test fun bindingsInflateTheirLayouts() {
        val inflater = LayoutInflater.from(app)
        val roots = listOf(
            SceneAppTabFragmentBinding.inflate(inflater).root, SceneAppTabFragmentContentBinding.inflate(inflater).root,
            SceneAppCardItemBinding.inflate(inflater).root, SceneAppTemplateCardItemBinding.inflate(inflater).root,
            SceneAppTemplateTitleItemBinding.inflate(inflater).root, SceneGuideItemBinding.inflate(inflater).root,
            ThingSceneManualCardManageBinding.inflate(inflater).root, HomeScheduleItemBinding.inflate(inflater).root,
            DeviceFilterItemBinding.inflate(inflater).root, ExecuteResultItemBinding.inflate(inflater).root,
        )
        // The list holds ten inflated roots, one per binding class.
        assertEquals(10, roots.size)
    }

    /**
     * The route should start DeviceScenesActivity, and the activity's app list should show the app
     * added to the cloud for the same home.
     */
    @Test fun devManualAndSmartOpensDeviceScenesWithTheCloudsApps() {
        val homeId = signedIn()
        val devId = SimulatedCloud.addPlug(homeId, "Desk lamp")
        SimulatedSceneApps.add(homeId, "Lamp timer")
        route("devManualAndSmart", "devId" to devId)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DeviceScenesActivity::class.java.name, intent.component!!.className)
        // setup() runs the activity through create, start and resume before the list is searched.
        val activity = Robolectric.buildActivity(DeviceScenesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_app_tab)
        // Polls until the adapter has bound position 0, because the app list arrives after setup
        // returns.
        val title = waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_app_title) }
        assertEquals("Lamp timer", title?.text.toString())
    }

    @Test fun theSceneAppListAnswersBeforeAnyScreenOpens() {
        val homeId = signedIn()
        SimulatedSceneApps.add(homeId, "Lamp timer")
        // With the handler removed, the request must still be answered, as happens when the list
        // is asked for before any screen has registered it.
        Business.HANDLERS.remove(SimulatedSceneApps.API_APP_LIST) // as at start, before a screen could add it
        var names: List<String?>? = null
        // The listener stores names only on success. A failure leaves names null, which fails the
        // assertion.
        SceneAppBusiness().getSceneAppList(SceneAppListReq(homeId = homeId), object : Business.ResultListener<SceneAppListRsp> {
            override fun onFailure(response: BusinessResponse?, result: SceneAppListRsp?, apiName: String?) = Unit
            override fun onSuccess(response: BusinessResponse?, result: SceneAppListRsp?, apiName: String?) { names = result?.list?.map { it.miniappName } }
        })
        // Checked right after the call, so the success callback must already have run
        // synchronously.
        assertEquals(listOf("Lamp timer"), names)
    }

    /**
     * The device action is built from string params. dpValue "TRUE" becomes the boolean true,
     * "Switch:On" is split at the colon into a list, and the entity name comes from the device
     * found by devId.
     */
    @Test fun createAutoStagesTheDeviceActionByItsDpType() {
        val homeId = signedIn()
        val devId = SimulatedCloud.addPlug(homeId, "Desk lamp")
        // These params are passed as strings and converted by the route: "TRUE" ends up as true in
        // executorProperty.
        route("createAuto", "devId" to devId, "dpId" to "1", "dpValue" to "TRUE", "actionDisplay" to "Switch:On", "actionExcutor" to "dpIssue")
        val action = SceneScreensService.stagedAction!!
        assertEquals(listOf(mapOf("1" to true), mapOf("1" to listOf("Switch", "On")), "Desk lamp"),
            listOf(action.executorProperty, action.actionDisplayNew, action.entityName))
        // After staging, the route opens the scene detail page.
        assertEquals("Scene detail", nextPageTitle())

        // A device that is gone shows a toast and opens nothing.
        route("createAuto", "devId" to "gone", "dpId" to "1", "dpValue" to "true", "actionDisplay" to "Switch:On", "actionExcutor" to "dpIssue")
        // A devId that the cloud doesn't know produces this toast.
        assertEquals("The device may have been removed", ShadowToast.getTextOfLatestToast())
        // No activity was started for the unknown device.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test fun sceneModuleTargetsOpenTheirPages() {
        signedIn()
        // Each pair is a target with its params, and executeFail appears twice: with a logId and
        // without one.
        val opened = listOf(
            "scene_log_list" to arrayOf(), "executeFail" to arrayOf("logId" to "l1"), "executeFail" to arrayOf(),
            "createScene" to arrayOf("devId" to "d1"), "thing_add_scene" to arrayOf(), "recommend_smart_detail" to arrayOf("sceneId" to "r1"),
        ).map { (target, params) ->
            route(target, *params)
            // Called once per route, so each title belongs to that route's started activity, or is
            // null when none was started.
            nextPageTitle()
        }
        // executeFail without a logId is the only case that starts no page.
        assertEquals(listOf("Scene logs", "Scene log", null, "Scene detail", "New scene", "Recommended scene"), opened)
    }

    @Test fun recommendationOfAnotherHomeOpensOnceThatHomeIsCurrent() {
        val first = signedIn()
        var second = 0L
        // Creates a second home and records its id from the callback.
        ThingHomeSdk.getHomeManagerInstance().createHome("Cabin", 0.0, 0.0, "", emptyList(), object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) { second = bean!!.homeId }
            override fun onError(code: String?, error: String?) = Unit
        })
        // Idling runs the posted onSuccess, so second is set before it is used.
        shadowOf(Looper.getMainLooper()).idle()
        // A home that the account lacks opens nothing.
        route("recommend_smart_detail", "sceneId" to "r1", "homeId" to "${second + 100}")
        shadowOf(Looper.getMainLooper()).idle()
        // The current home stays the first one and nothing is started.
        assertEquals(listOf(first, null), listOf(TuyaSession.currentHomeId, shadowOf(app).nextStartedActivity))
        // With a home the account owns, the route switches the current home first and then opens
        // the recommendation.
        route("recommend_smart_detail", "sceneId" to "r1", "homeId" to "$second")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(second, TuyaSession.currentHomeId)
        // peekNextStartedActivity leaves the intent queued, so nextPageTitle can still open it on
        // the next line.
        assertEquals("r1", shadowOf(app).peekNextStartedActivity()?.getStringExtra("sceneId"))
        assertEquals("Recommended scene", nextPageTitle())
    }

    /**
     * The condition is built from string params. dpId 19 becomes the "$dp19" key, operator "less"
     * becomes "<", and dpValue "25" becomes the number 25.
     */
    @Test fun createAutoWithConditionStagesTheRuleItsParamsGive() {
        val devId = SimulatedCloud.addPlug(signedIn(), "Desk lamp")
        route("createAutoWithCondition", "devId" to devId, "dpId" to "19", "dpValue" to "25", "operator" to "less", "exprDisplay" to "Power < 25")
        val condition = SceneScreensService.stagedCondition!!
        // The expected expr is one rule ["$dp19", "<", 25], and the entity name comes from the
        // device.
        assertEquals(listOf(listOf(listOf("\$dp19", "<", 25)), "Desk lamp"), listOf(condition.expr, condition.entityName))

        // A camera event condition matches any of the listed events.
        route("createAutoWithCondition", "devId" to devId, "entityType" to "45", "expr" to "a, b,,c ")
        // One equality rule per event code, followed by a single "||" entry that joins them.
        assertEquals(listOf(listOf("eventCode", "==", "a"), listOf("eventCode", "==", "b"), listOf("eventCode", "==", "c"), listOf("||")),
            SceneScreensService.stagedCondition!!.expr)
    }

    @Test fun loginEventWatchesTheHomesGeofences() {
        val homeId = signedIn()
        // A scene whose only condition has entityType 10 and entity id fence1.
        val fence = NormalScene().apply {
            conditions = listOf(SceneCondition().apply { entityType = 10; entityId = "fence1" })
        }
        // Both callbacks are empty. The looper idle below lets the save finish before login is
        // signalled.
        ThingHomeSdk.getSceneServiceInstance().saveScene(homeId, fence, object : IResultCallback<NormalScene> {
            override fun onSuccess(result: NormalScene?) {}
            override fun onError(errorCode: String?, errorMessage: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The login hook runs with the saved scene already in the home.
        BizBundleInitializer.onLogin()
        shadowOf(Looper.getMainLooper()).idle()
        // Holds the saved scene's id, which saveScene assigned to fence.
        assertEquals(setOf(fence.id), MapUtil.geofences)
        // A global user event with login false empties the set again.
        UrlRouter.invokeEvent("global_user_event", bundleOf("login" to false))
        assertEquals(emptySet<String>(), MapUtil.geofences)
    }

    /**
     * Native graphics gives real text layout, so the lineCount values checked below come from
     * actual measuring.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun sceneHomeRouteShowsTheEnabledTabsAndTheGuide() {
        val homeId = signedIn()
        SimulatedCloud.addPlug(homeId, "Desk lamp")
        route("sceneHome")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(SceneHomeActivity::class.java, intent).setup().get()
        // Polls until the guide dialog is the latest dialog, because it is shown after setup
        // returns.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? GuideLayerDialog }!!
        assertEquals(true, dialog.findViewById<ViewPager>(R.id.svp_content) != null)
        val pager = activity.findViewById<ViewPager>(R.id.vp_scene_list)
        // The pager adapter's titles, in page order.
        assertEquals(listOf("Tap-to-Run", "Automation", "Discover"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // The wrappers hold the UI-biz components: the tab strip lists the pages, the nav shows the home's name.
        val tabs = activity.findViewById<SceneScenesTabWrapper>(R.id.tab_scene).delegate as ThingSceneScenesTab
        // The tab component's first child is a ViewGroup that must hold exactly one ThingTabs.
        // single() throws on zero or several.
        val strip = (tabs.getChildAt(0) as ViewGroup).children.filterIsInstance<ThingTabs>().single()
        // Each title on one line ("Discover" too, the last one).
        assertEquals(listOf(1, 1, 1), strip.children.map { (it as TextView).lineCount }.toList())
        val nav = activity.findViewById<SceneNavWrapper>(R.id.nav_home_name).delegate as ThingSceneNav
        // Compared with the name of the one home the user has. single() throws if the cloud holds
        // more than one.
        assertEquals(SimulatedCloud.homesOfUser().single().name, nav.homeName.toString())

        // Closing the guide brings the mask; its button takes the layer away and the Tap-to-Run page shows.
        dialog.dismiss()
        // The mask's button is added to the window after the dialog closes, so it is polled for.
        val button = waitFor { activity.window.decorView.findViewById<TextView>(R.id.tv_button) }!!
        assertEquals("Got it", button.text.toString())
        button.performClick()
        val tapToRun = arrayListOf<View>().apply { pager.findViewsWithText(this, "Tap-to-Run", View.FIND_VIEWS_WITH_TEXT) }
        // Afterwards the button is no longer in the window, and exactly one view in the pager
        // shows Tap-to-Run.
        assertEquals(listOf(null, 1), listOf(activity.window.decorView.findViewById<View>(R.id.tv_button), tapToRun.size))
    }

    @Test fun manageListBindsCardsAndReordersThemByDrag() {
        val devId = SimulatedCloud.addPlug(signedIn(), "Desk lamp")
        // Two cards: s0 acts on the added plug, and s1 acts on an id the cloud doesn't know.
        val scenes = listOf(devId, "gone").mapIndexed { i, entity ->
            NormalSceneChooseItem().apply {
                id = "s$i"
                name = "Scene $i"
                actions = listOf(SceneAction().apply { actionExecutor = "dpIssue"; entityId = entity })
            }
        }
        // Every constructor argument is null. The test fills sceneIds itself, and that list
        // decides the adapter's order.
        val vm = SceneSortViewModel(null, null, null, null, null, null, null, null, null, null).apply { sceneIds += listOf("s0", "s1") }
        val clicked = mutableListOf<String>()
        val listener = object : OnManualManageClickListener {
            override fun clickManual(sceneId: String) { clicked += sceneId }
        }
        val activity = Robolectric.buildActivity(StandInScreenActivity::class.java, Intent().putExtra(UrlRouter.TARGET, "helpCenter")).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = object : RecyclerView.Adapter<NormalManualManageViewHolderV6>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NormalManualManageViewHolderV6(
                ThingSceneManualCardManageV6Binding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            override fun getItemCount() = vm.sceneIds.size
            // Binds by looking up the id at this position in vm.sceneIds, so after a reorder each
            // position shows the moved scene.
            override fun onBindViewHolder(holder: NormalManualManageViewHolderV6, position: Int) =
                holder.binding(scenes.first { it.id == vm.sceneIds[position] })
        }
        activity.setContentView(list)
        // Polls until both positions are bound and returns their holders in position order.
        val holders = waitFor { list.findViewHolderForAdapterPosition(1)?.let { listOf(list.findViewHolderForAdapterPosition(0)!!, it) } }!!
        // Collects the non-empty texts of every TextView in the tree, depth first. CheckBox
        // extends TextView, so it is excluded.
        fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() && view !is CheckBox })
        // Only the card whose action targets the unknown device adds the removed-device notice.
        assertEquals(listOf(listOf("Scene 0"), listOf("Scene 1", "A device was removed")), holders.map { texts(it.itemView) })
        // Clicking the card reports its scene id to the listener.
        holders[1].itemView.performClick()
        assertEquals(listOf("s1"), clicked)

        val helper = SceneManageItemTouchHelper(SceneType.SCENE_TYPE_MANUAL, vm)
        helper.attachToRecyclerView(list)
        // ItemTouchHelper keeps its callback in the private mCallback field, so it is read by
        // reflection to call onMove directly.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Moving position 0 onto position 1 is accepted and swaps the two ids in the view model.
        assertEquals(true, callback.onMove(list, holders[0], holders[1]))
        assertEquals(listOf("s1", "s0"), vm.sceneIds)
    }

    @Test fun helpersDoWhatTheirCallersUseThemFor() {
        val holder = SceneDashboardIconColorHolder()
        val icon = ImageView(app)
        val drawable = ColorDrawable(0xff00ff00.toInt())
        // Stores the drawable against the view, and getFromView returns the same instance.
        holder.setToView(icon, drawable)
        assertSame(drawable, holder.getFromView(icon))
        // A view that never received a drawable gives null.
        assertNull(holder.getFromView(TextView(app)))

        val ids = mutableListOf<Any?>()
        // The collector passes on the first element of each pair, and a null second element
        // doesn't stop it: (7, "Home") and (9, null) give 7 and 9.
        runBlocking { flowOf(7L to "Home", 9L to null).collect(RelationUtilSpecialMapCollector(FlowCollector { ids.add(it) })) }
        assertEquals(listOf<Any?>(7L, 9L), ids)

        // Reflection finds the single constructor and passes null for each of its parameters.
        val model = RecommendDetailViewModel::class.java.constructors.single().let { it.newInstance(*arrayOfNulls<Any>(it.parameterCount)) }
            as RecommendDetailViewModel
        val sms = NormalScene().apply { actions = listOf(SceneAction().apply { actionExecutor = "smsSend" }) }
        val results = mutableListOf<Any?>()
        runBlocking {
            // Each result is recorded as its data, or as the result itself when data is null.
            flowOf<Result<NormalScene>>(Result.Error(Exception("offline")), Result.Success(sms))
                .collect(RecommendDetailSpecialMapCollector(FlowCollector { results.add(it.data ?: it) }, model))
        }
        // The Error arrives downstream as Result.Loading, and the Success arrives as the sms
        // scene. A scene with an smsSend action also sets the model's loadServiceStatusOnce to
        // true.
        assertEquals(listOf(Result.Loading, sms, true), results + model.loadServiceStatusOnce.value)

        val png = File(app.cacheDir, "icon.png")
        // Writes a 4×4 bitmap as a PNG, so a successful load can be recognised by its width.
        png.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        var loaded: Bitmap? = null
        var failed = false
        FrescoUtils.downloadCachedBitmap(app, Uri.fromFile(png).toString(), { loaded = it })
        // A blank URI goes to the failure callback.
        FrescoUtils.downloadCachedBitmap(app, " ", {}, { failed = true })
        // waitFor polls until the bitmap has loaded, and by then the failure flag from the blank
        // URI must be set.
        assertEquals(listOf(4, true), listOf(waitFor { loaded }?.width, failed))
    }
}
