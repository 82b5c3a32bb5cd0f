/*
 * Runs the scene home page: a toolbar showing either the family name or the user avatar, plus add,
 * log and AI-entry controls, above a ViewPager of scene lists driven by a tab strip delegate.
 * onCreateView builds the view and its delegates, and onViewCreated starts the view-model loads
 * and the flow collectors. The relationPair flow feeds both the toolbar title and
 * updateViewPagerAdapter, which rebuilds the adapter when the home changes, restores the persisted
 * tab and re-wires the page listener, guide dot, AI entry and exposure observer. Each page
 * selection then goes through the listener to the view model, the preferences and the AI entry.
 * The host must call onTabEnter and onTabLeave, because mTabSelected and isCheckedShowSceneGuide
 * together decide whether the guide mask and the advertisement may appear.
 */
package com.calverex.smart.scene.home.tab

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.activitypush.api.AbsActivityAdPushService
import com.calverex.smart.activitypush.api.AdTabEnum
import com.calverex.smart.advertisement.api.AbsAdvertisementService
import com.calverex.smart.advertisement.api.view.IADDialog
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.auto.page.track.api.AutoPageTrackService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver
import com.calverex.smart.homepage.AbsHomeHubService
import com.calverex.smart.homepage.mask.GuideMaskLayer
import com.calverex.smart.homepage.mask.GuideView
import com.calverex.smart.homepage.mask.Priority
import com.calverex.smart.homepage.mask.api.MaskContract
import com.calverex.smart.scene.business.eventbus.FilterCompleteModel
import com.calverex.smart.scene.business.eventbus.IFilterCompleteEvent
import com.calverex.smart.scene.business.eventbus.ToolBarHeadEvent
import com.calverex.smart.scene.business.eventbus.ToolBarHeadModel
import com.calverex.smart.scene.business.extensions.hashCodeHexStr
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.HomeThemeUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.aircraft.SceneHomePlugUtil
import com.calverex.smart.scene.home.databinding.SceneViewPagerFragmentBinding
import com.calverex.smart.scene.home.exposure.SceneListExposureLifecycleObserver
import com.calverex.smart.scene.home.widget.SceneFamilyNameAdjustor
import com.calverex.smart.scene.home.widget.guidewindow.GuideLayerDialog
import com.calverex.smart.scene.home.widget.theme.SceneStatusBarTransformer
import com.calverex.smart.scene.home.widget.theme.SceneTransparentTransformer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneToolBarContainer
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.ext.GuideBanner
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav
import com.calverex.smart.uibizcomponents.scenesTab.IThingSceneScenesTab
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import com.calverex.smart.widget.ThingImageView
import com.calverex.stencil.event.PersonalInfoEvent
import com.calverex.stencil.event.type.PersonalInfoEventModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedHashMap
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import com.calverex.smart.scene.business.R as BusinessR

/**
 * A Hilt entry point that acts as the guide-mask view, listens for personal-info, toolbar-head and
 * filter-complete events on the SDK event bus, and receives safe-size screen changes. Any method
 * that reads binding or the nav delegate needs onCreateView to have run first.
 */
@AndroidEntryPoint
class SceneViewPagerFragment : Hilt_SceneViewPagerFragment(), MaskContract.View<MaskContract.Presenter>,
    PersonalInfoEvent, ToolBarHeadEvent, IFilterCompleteEvent, ISafeSizeScreenOnChangeListener {

    /**
     * Log tag shared by the lifecycle, adapter and tab logs; the exposure logs in onTabEnter and
     * onTabLeave use their own tag.
     */
    private val TAG = "SceneViewPagerFragment"

    companion object {
        /**
         * Secure-preference flag for the dot on the tab with label 3. Once onPageSelected sets it
         * to true it is never cleared, so applySmartAppTabGuideDot hides the dot from then on.
         */
        private const val SP_KEY_SMART_APP_TAB_DOT_DISMISSED = "scene_smart_app_tab_dot_dismissed"
        /**
         * Stores the tab label type of the last selected page rather than its position, so the
         * choice can still be matched after the tab list changes its order or length.
         */
        private const val SP_KEY_LAST_TAB_TYPE = "scene_last_tab_type"

        /**
         * Factory with no arguments bundle; the fragment pulls all of its state from the view
         * model and services.
         */
        fun newInstance(): SceneViewPagerFragment {
            return SceneViewPagerFragment()
        }

        /**
         * Legacy empty-state drawables keyed by SceneType, each under the single key
         * "resEmptyBgId".
         */
        @Deprecated("use tabEmptyImageResV2, because discover tab not support.")
        val homeEmptyResConfig: Map<SceneType, Map<String, Int>> = mapOf(
            SceneType.SCENE_TYPE_AUTOMATION to mapOf("resEmptyBgId" to R.drawable.scene_smart_empty),
            SceneType.SCENE_TYPE_MANUAL to mapOf("resEmptyBgId" to R.drawable.scene_manual_empty)
        )
        /**
         * Empty-state drawables keyed by integer tab label. Labels 2 and 1 reuse the same
         * drawables as the automation and manual entries of the legacy map, and 3000 gets the
         * shared list-empty drawable.
         */
        val homeEmptyResConfigV2: Map<Int, Map<String, Int>> = mapOf(
            2 to mapOf("resEmptyBgId" to R.drawable.scene_smart_empty),
            1 to mapOf("resEmptyBgId" to R.drawable.scene_manual_empty),
            3000 to mapOf("resEmptyBgId" to BusinessR.drawable.thing_list_empty)
        )

        /**
         * Tab titles keyed by SceneType. They are resolved from the application context once, when
         * the companion initializes, and are not refreshed later.
         */
        @Deprecated("use homeTabConfigV2, because discover tab not support.")
        val homeTabConfig: Map<SceneType, Map<String, String>> = mapOf(
            SceneType.SCENE_TYPE_AUTOMATION to mapOf(
                "tabTitle" to MicroContext.getApplication().getString(BusinessR.string.thing_automatic)
            ),
            SceneType.SCENE_TYPE_MANUAL to mapOf(
                "tabTitle" to MicroContext.getApplication().getString(BusinessR.string.scene_ui_one_click_excute)
            )
        )

        /**
         * Tab titles keyed by integer tab label and also resolved once at companion
         * initialization. getTabIndexList passes this map to tabContainer.homeTabsV2 when the
         * pager has no ScenePagerAdapter, so the keys returned there decide which labels appear.
         */
        val homeTabConfigV2: Map<Int, Map<String, String>> = mapOf(
            2 to mapOf(
                "tabTitle" to MicroContext.getApplication().getString(BusinessR.string.thing_automatic)
            ),
            1 to mapOf(
                "tabTitle" to MicroContext.getApplication().getString(BusinessR.string.scene_ui_one_click_excute)
            ),
            3000 to mapOf(
                "tabTitle" to MicroContext.getApplication().getString(BusinessR.string.scene_discover)
            ),
            3 to mapOf(
                "tabTitle" to MicroContext.getApplication().getString(R.string.ai_assistant_vibe_smart_app)
            )
        )

        /**
         * Walks down the ContextWrapper chain until it reaches an Activity or a context that is
         * not a wrapper, and returns whatever it stopped on. That result can be a non-Activity,
         * such as the application context. onAttach uses it only for logging.
         */
        fun findActivity(context: Context): Context {
            var current: Context = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            return current
        }
    }

    /**
     * Dialog created by the most recent showAdvertisement call; onPause hides it.
     */
    private var iadDialog: IADDialog? = null
    /**
     * Resolved lazily on first access; loadToolbarAvatar uses it to swap the default avatar for a
     * dynamic resource.
     */
    private val dynamicDrawableS: AbsDynamicDrawableService? by lazy {
        MicroContext.findServiceByInterface(
            AbsDynamicDrawableService::class.java.name
        )
    }
    /**
     * Looked up on the first showAdvertisement call and then cached for later calls.
     */
    private var mAbsAdvertisementService: AbsAdvertisementService? = null

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation but not the fragment
     * itself.
     */
    internal val viewModel: SceneHomeViewModel by viewModels()

    /**
     * Handle delegates
     */
    private lateinit var binding: SceneViewPagerFragmentBinding

    /**
     * Assigned in onCreateView only when the tab delegate is a View. setHomeThemeStyle reads it to
     * apply the tab-strip theme.
     */
    private lateinit var delegateSceneTabV: View
    /**
     * Null when the tab delegate is absent; every use goes through a safe call.
     */
    private var delegateSceneTabI: IThingSceneScenesTab? = null
    /**
     * Assigned in onCreateView only when the nav delegate is a View; showFamilyTitle uses it as
     * the click target for the family list.
     */
    private lateinit var delegateSceneNavV: View
    /**
     * Assigned in onCreateView only when the nav delegate is non-null. It is read by
     * setHomeThemeStyle, showFamilyTitle and setHomeStyleStatusColor.
     */
    private lateinit var delegateSceneNavI: IThingSceneNav

    /**
     * The entry view currently placed in aiHomeEntryContainer. It is null when the service
     * returned no view, and in that case applyAiEntryRouteParams does nothing.
     */
    private var aiHomeEntryView: View? = null
    private val aiAssistantEnableService: AIAssistantEnableService? by lazy { AIAssistantEnableService::class.serviceOf() }

    /**
     * Whether the scene tab is currently selected (set in onTabEnter, cleared in onTabLeave)
     */
    private var mTabSelected = false
    /**
     * Built once in showGuideBannerLayer and reused afterwards. Its dismiss listener is what
     * triggers the new-scene mask.
     */
    private var guideLayerDialog: GuideLayerDialog? = null
    /**
     * Becomes true once the guide banner dialog has been shown or the new-scene mask requested.
     * shouldShowAdvertisement requires it, so ads wait until after the guide.
     */
    private var isCheckedShowSceneGuide = false
    /**
     * Kept so that onDestroyView can remove the same pre-draw listener it added.
     */
    private var sceneFamilyNameAdjustor: SceneFamilyNameAdjustor? = null
    /**
     * Resolved at construction; it supplies the tab list whenever the pager has no
     * ScenePagerAdapter.
     */
    private val tabContainer: ISceneTabContainer = SceneHomePlugUtil.mPlugSceneHomeApi.getSceneTabContainer().result

    // Sentinel value -1 represents "unset"
    private var lastAdapterRelationId: Long = -1
    /**
     * Registered on the fragment's own lifecycle, not on the view lifecycle, and replaced on every
     * adapter update. onTabEnter and onTabLeave start and stop it by hand.
     */
    private var exposureObserver: SceneListExposureLifecycleObserver? = null

    /**
     * An exception thrown by super.onAttach is logged and swallowed rather than propagated. The
     * resolved activity appears only in the log line.
     */
    override fun onAttach(context: Context) {
        val contextActivity = findActivity(context)
        L.i(TAG, "onAttach, hash: ${this.hashCodeHexStr()}, context(activity): ${contextActivity.hashCodeHexStr()}")
        try {
            super.onAttach(context)
        } catch (e: Exception) {
            L.e(TAG, "onAttach failed", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is not retained across configuration changes, so its fields start fresh
        // when it is recreated.
        retainInstance = false
        L.i(TAG, "onCreate, hash: ${this.hashCodeHexStr()}, saveInstanceState is null: ${savedInstanceState == null}")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        L.e(TAG,"onConfigurationChanged, newConfig: $newConfig")
    }

    /**
     * The first also block wires the pager and delegates through its lambda parameter, which
     * shadows the field. The second assigns the field before calling initAIHomeEntry and
     * setHomeThemeStyle, both of which read the field and would fail on an uninitialized lateinit.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        L.i(TAG, "onCreateView, hash: ${this.hashCodeHexStr()}")

        return SceneViewPagerFragmentBinding.inflate(inflater, container, false)
            .also { binding ->
                // tab
                binding.vpSceneList.apply {
                    // Keeps two pages on each side of the current one alive, so switching between
                    // nearby tabs does not recreate their fragments.
                    offscreenPageLimit = 2
                    // Installs the adapter only when the pager does not already hold a
                    // ScenePagerAdapter; updateViewPagerAdapter later decides whether it must be
                    // replaced.
                    if (adapter !is ScenePagerAdapter) {
                        adapter = ScenePagerAdapter(this@SceneViewPagerFragment)
                    }
                }
                // The delegate is handed back as the host's delegate view so that the tab strip
                // renders through it.
                if (binding.tabScene.delegate is View) {
                    delegateSceneTabV = binding.tabScene.delegate as View
                    binding.tabScene.setDelegateView(delegateSceneTabV)
                }
                if (binding.tabScene.delegate != null) {
                    delegateSceneTabI = binding.tabScene.delegate as IThingSceneScenesTab
                }

                // toolbar
                if (binding.toolbar.navHomeName.delegate is View) {
                    delegateSceneNavV = binding.toolbar.navHomeName.delegate as View
                    binding.toolbar.navHomeName.setDelegateView(delegateSceneNavV)

                    // Template number configured for "sceneNav". With style 6, both menu icons are
                    // tinted with the theme color in SRC_IN mode, so each icon keeps its shape but
                    // takes that single color.
                    val configStyle = TemplateUtils.getTemplateNo(requireContext(), "sceneNav")
                    if (configStyle == UiBizComponentsStyle.STYLE_6.no) {
                        binding.toolbar.ivMenuSceneLog.setColorFilter(ThingTheme.B1().n1, PorterDuff.Mode.SRC_IN)
                        binding.toolbar.ivMenuAddSmart.setColorFilter(ThingTheme.B1().n1, PorterDuff.Mode.SRC_IN)
                    }
                }
                if (binding.toolbar.navHomeName.delegate != null) {
                    delegateSceneNavI = binding.toolbar.navHomeName.delegate as IThingSceneNav
                }
            }.also {
                // Must come before the calls below, which all read the binding field.
                binding = it

                initAIHomeEntry()
                // Passing true matters here: inside onCreateView the fragment's view is still
                // null, so without the flag dealToolbarSceneLogDisplay would return early and
                // never set the log badge.
                setHomeThemeStyle(true)

                // uiViewTreeAdjuster
                SceneFamilyNameAdjustor(
                    binding.toolbar.navHomeName,
                    listOf(binding.toolbar.menuContainer)
                )
                    .also {
                        binding.root.viewTreeObserver.addOnPreDrawListener(it)
                        sceneFamilyNameAdjustor = it
                    }

                // set head or name
                binding.toolbar.apply {
                    draweeViewHead.setDisplayType(ThingImageView.DisplayType.CIRCLE)
                    // The comparison with true treats a missing toolbar service as avatar mode,
                    // which then loads the avatar and makes it open personal info on click.
                    if (RelationUtil.getToolBarFamilyService()?.isToolbarShowFamilyName == true) {
                        draweeViewHead.visibility = View.GONE
                        navHomeName.visibility = View.VISIBLE
                    } else {
                        draweeViewHead.visibility = View.VISIBLE
                        navHomeName.visibility = View.GONE
                        loadToolbarAvatar()

                        draweeViewHead.setOnClickListener {
                            RouterManager.launchPersonInfo(requireContext())
                        }
                    }
                }

                // Runs after setHomeThemeStyle, so in the cube environment it overrides whatever
                // visibility dealToolbarSceneLogDisplay gave the log badge.
                if (viewModel.isCubeEnv()) {
                    binding.toolbar.badgeContainerSceneLog.visibility = View.GONE
                }

                // Unregistered in onDestroyView, so the listener lives only as long as the view
                // does.
                LargeScreen.registerSafeSizeOnChange(this)
            }.root
    }

    /**
     * Clears the container and the cached view before asking the service again, so repeated calls
     * never stack entry views. It returns quietly if the binding or the context is not ready yet.
     */
    private fun initAIHomeEntry() {
        if (!this::binding.isInitialized) return
        val context = context ?: return
        val container = binding.aiHomeEntryContainer
        container.removeAllViews()
        aiHomeEntryView = null

        val entryView = aiAssistantEnableService?.getAIHomeEntryView(
            context,
            getString(R.string.ai_assistant_scene_input_tip),
            buildAiEntryRouteParams(currentTabLabelType())
        )
        if (entryView != null) {
            container.addView(entryView)
            container.visibility = View.VISIBLE
            aiHomeEntryView = entryView
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Maps the tab label to route params for the AI entry. Label 3 gets the "agent_ai_vibe_coding"
     * bundle, labels 1 and 2 get the "agent_ai_scene" bundle, and any other label, including null,
     * gets null. For example, a page showing label 2 yields agentKey "agent_ai_scene" with send
     * "0".
     */
    private fun buildAiEntryRouteParams(tabLabelType: Int?): Bundle? {
        return when (tabLabelType) {
            3 -> Bundle().apply {
                putString("agentKey", "agent_ai_vibe_coding")
                putString("agent_source", "agent_ai_vibe_coding")
                putString("source", "agent_ai_vibe_coding")
                putString("inputMode", "text")
                putString("send", "0")
            }
            1,
            2 -> Bundle().apply {
                putString("agentKey", "agent_ai_scene")
                putString("agent_source", "agent_ai_scene")
                putString("source", "agent_ai_scene")
                putString("inputMode", "text")
                putString("send", "0")
            }
            else -> null
        }
    }

    /**
     * Tab label type of the page currently shown by the ViewPager, or null if out of range.
     */
    private fun currentTabLabelType(): Int? {
        // getOrNull makes an out-of-range position return null instead of throwing; for example,
        // currentItem 3 with a three-item list gives null, and the route params become null.
        val list = getTabIndexList()
        return list.getOrNull(binding.vpSceneList.currentItem)
    }

    /**
     * Updates the existing entry view in place rather than rebuilding it the way initAIHomeEntry
     * does.
     */
    private fun applyAiEntryRouteParams(tabLabelType: Int?) {
        val entryView = aiHomeEntryView ?: return
        aiAssistantEnableService?.updateAIHomeEntryRouteParams(entryView, buildAiEntryRouteParams(tabLabelType))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unregistered in onDestroyView, so events reach the fragment only while a view exists.
        ThingSdk.getEventBus().register(this)
        registerHeadTitleBar()

        // The view-model loads start before the collectors below, and the flows deliver the
        // results whenever they arrive.
        viewModel.syncSceneData()
        viewModel.registerDeviceBeanReadyListener()
        viewModel.loadTabIndex()

        binding.toolbar.ivMenuAddSmart.apply {
            // preventRepeatedClick guards against double taps. The click sends an analytics map
            // with the current relation id, then opens the hub anchored to the clicked view.
            UIUtil.preventRepeatedClick(this) {
                val paramEvent = LinkedHashMap<String, String>()
                paramEvent["tab_from"] = "4"
                paramEvent["homeId"] = RelationUtil.getRelationId_2().toString()
                paramEvent["position"] = "topButton"
                AnalysisUtil.eventMap("thing_hkb0hxyofprzt0a3kuvh0iiok78r6sre", paramEvent)
                AbsHomeHubService::class.serviceOf()?.showHub(requireContext(), "homepage_room_add", it!!)
            }
        }
        binding.toolbar.ivMenuSceneLog.apply {
            UIUtil.preventRepeatedClick(this) {
                AnalysisUtil.eventMap("thing_wqp0kytssrrhfwem5t8110fn19aghkrb")
                val list = getTabIndexList()
                // Label 3001 routes to the unified mini-app URL; every other tab opens the scene
                // log activity. The flag is stored under "isEnergyType" before routing, and it is
                // the same key that setCurrentSceneType writes.
                val isAiTab = list[binding.vpSceneList.currentItem] == 3001
                PreferencesUtil.set("isEnergyType", isAiTab)
                L.i(TAG, "isAiTab: $isAiTab")
                if (isAiTab) {
                    RouterManager.launchUrlInUnified(requireContext(), "miniApp?uniqueCode=entrytw1qr7edlwcbx")
                } else {
                    MicroServiceUtil.logService?.goSceneLogActivity(requireActivity())
                }
            }
        }
        // launchWhenCreated suspends collection while the view lifecycle is below CREATED, so each
        // refresh signal simply hides the more icon again.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.refreshTabMoreIcon.collect { setSceneTabsMoreIcon() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs again each time the view resumes, so the home name is synced on every return to
            // this page.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.syncHomeRelationName()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Keeps the toolbar title in step with the current relation while the view is at least
            // STARTED.
            viewModel.relationPair.collect {
                updateFamilyInfo(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The pager and its tab strip follow the current home while the view is resumed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Passes this block's coroutineContext, which is cancelled when the view leaves
                // RESUMED; isSafeToSetAdapter checks isActive on it to drop stale updates.
                viewModel.relationPair.collect { updateViewPagerAdapter(it.first, coroutineContext) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.showGoogleComment.collect {
                // Only a true value opens the comment hub, with no anchor view.
                if (it) {
                    AbsHomeHubService::class.serviceOf()?.showHub(
                        requireContext(),
                        ExtendPoint.LM_UNACTIVATED_GOOGLE_COMMENT,
                        null
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emitted banner list goes to showGuideBannerLayer, which ignores empty lists and
            // any list that arrives while the fragment is not resumed.
            viewModel.guideBannerList.collect { list ->
                showGuideBannerLayer(list)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // On every tab-index emission, the energy flag and the AI entry params are recomputed
            // from the pager's current page rather than from the emitted value.
            viewModel.tabIndexV2.collect {
                setCurrentSceneType()
                applyAiEntryRouteParams(currentTabLabelType())
            }
        }
        // Launched in the fragment's own scope but repeated against the view lifecycle, so the
        // new-dot observation restarts each time a new view reaches CREATED.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.observeSceneNewDotCount()
            }
        }
        lifecycleScope.launch {
            // The home background reloads every time the view resumes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadHomeBackground()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Only the panel style, the first component of the pair, is checked; a null style
            // skips the card-style update.
            viewModel.scenePanelStyle.collect { (panelStyle, _) ->
                if (panelStyle == null) return@collect
                viewModel.setHomeCardStyle()
            }
        }
    }

    /**
     * 更新 ViewPager adapter
     * 统一的 adapter 重置和页面监听器设置逻辑
     */
    internal fun updateViewPagerAdapter(gid: Long, cc: CoroutineContext) {
        // 安全检查：Fragment 是否已销毁
        if (!isAdded || view == null) {
            L.w(TAG, "View destroyed, skip adapter update")
            return
        }

        // Rebuilds the adapter only when none exists or the home changed. On every call it
        // re-attaches the page listener and the tab strip, restores the persisted tab, and
        // refreshes the dot, the AI params and the exposure observer. The passed CoroutineContext
        // lets the safety check reject a collector that has already been cancelled.
        binding.vpSceneList.apply {
            // Captured before any adapter reset, so the previous position can still be restored
            // once the tab list has been rebuilt.
            val currentTabIndex = currentItem
            val adapterIsNotScenePagerAdapter = adapter !is ScenePagerAdapter
            // A change counts only if an id was recorded before. For example, last -1 with gid 12
            // gives false; last 10 with gid 12 gives true; last 10 with gid 10 gives false.
            val familyChanged = lastAdapterRelationId >= 0 && gid != lastAdapterRelationId

            // 严格的前置检查：确保 FragmentManager 状态安全
            if (!isSafeToSetAdapter(cc)) {
                L.w(TAG, "Abort adapter update: Fragment state changed")
                return
            }

            // 【优化】只在需要时才重置 adapter
            // 条件1: adapter 不存在或类型错误
            // 条件2: 家庭切换时需要刷新 tab 配置
            if (adapterIsNotScenePagerAdapter || familyChanged) {
                try {
                    L.i(TAG, "familyChanged: $familyChanged, reset viewpager adapter")
                    // Clears the old listeners before the swap, so the previous adapter's listener
                    // cannot react to the new pages.
                    clearOnPageChangeListeners()
                    adapter = ScenePagerAdapter(this@SceneViewPagerFragment)
                    lastAdapterRelationId = gid
                } catch (e: IllegalStateException) {
                    L.e(TAG, "IllegalStateException when setting adapter", e)
                    // 记录详细状态用于调试
                    logAdapterSetFailure(gid, e)
                    return // 失败后不继续执行
                } catch (e: Exception) {
                    L.e(TAG, "Unexpected error when setting adapter", e)
                }
            } else if (lastAdapterRelationId < 0) {
                lastAdapterRelationId = gid
            }

            // 【优化】无论 adapter 是否重置，都需要确保监听器正确绑定
            // 使用更安全的方式设置监听器
            safelyAddPageChangeListener()

            // The tab strip is re-bound to the pager, so it reflects the current adapter's pages.
            delegateSceneTabI?.setViewPager(this)
            // 恢复上次选中的 Tab（[SP_KEY_LAST_TAB_TYPE]），否则保持当前选中的 Tab
            val tabIndexList = getTabIndexList()
            if (tabIndexList.isNotEmpty()) {
                // Example: with the list [1, 2, 3] and a stored 2, the index is 1. A stored 3000
                // that is absent from the list, or a stored 0, gives -1 and keeps the current tab
                // instead. For that case, a current index of 3 with a two-item list clamps to 1.
                val lastTabType = ThingSecurityPreferenceGlobalUtil.getInt(SP_KEY_LAST_TAB_TYPE)
                val lastTabIndex = if (lastTabType > 0) {
                    tabIndexList.indexOf(lastTabType)
                } else {
                    -1
                }
                currentItem = if (lastTabIndex < 0) {
                    // 上次的 Tab 不存在时保持当前 Tab
                    // 但家庭切换后tab可能减少,需要确保索引有效
                    currentTabIndex.coerceIn(0, tabIndexList.size - 1)
                } else {
                    lastTabIndex
                }
            }

            // Re-evaluated after the tab list has been settled, because the index of label 3 may
            // have moved.
            applySmartAppTabGuideDot()

            // Uses the newly set currentItem, so the AI entry matches the restored tab.
            applyAiEntryRouteParams(currentTabLabelType())

            // 消费通过 homeService 投递的待选中子 Tab
            MicroServiceUtil.homeService?.consumePendingSceneSubTab()

            // 重建曝光观察者
            rebuildExposureObserver()
        }
    }

    /**
     * 检查是否可以安全地设置 adapter
     */
    internal fun isSafeToSetAdapter(cc: CoroutineContext): Boolean {
        // All six conditions must hold. The RESUMED check uses the view lifecycle, and cc.isActive
        // turns false once the repeatOnLifecycle block has been cancelled. Each call writes its
        // breakdown to the debug log.
        val f = isAdded
        val nf = !isDetached
        val r = viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        val cm = !childFragmentManager.isStateSaved
        val cd = !childFragmentManager.isDestroyed
        val ca = cc.isActive

        // 判断条件：Fragment 已添加、未分离、状态为 RESUMED、FragmentManager 未保存状态、FragmentManager 未销毁、协程仍活跃
        val safe = f && nf && r && cm && cd && ca

        L.d(TAG,
            """
            isSafeToSetAdapter check:
            - f.isAdded: $f
            - f.isNotDetached: $nf
            - f.isResumed: $r
            - cfm.isNotStateSaved: $cm
            - cfm.isNotDestroyed: $cd
            - cc.isActive: $ca
            => Result: $safe
        """.trimIndent()
        )
        return safe
    }

    private fun isFragmentManagerSafe(): Boolean {
        // Any exception thrown while reading the state is treated as unsafe and returns false
        // rather than propagating.
        return try {
            !childFragmentManager.isStateSaved &&
                    !childFragmentManager.isDestroyed &&
                    isAdded &&
                    !isDetached &&
                    view != null
        } catch (e: Exception) {
            L.e(TAG, "Error checking FragmentManager state", e)
            false
        }
    }

    /**
     * 安全地添加页面切换监听器
     */
    private fun safelyAddPageChangeListener() {
        try {
            binding.vpSceneList.apply {
                // Clearing first keeps repeated calls from piling up listeners that would each
                // fire per selection.
                clearOnPageChangeListeners()
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Each selection pushes the tab label to the view model and the AI entry,
                    // persists it for restore, dismisses the label-3 dot once, sends analytics for
                    // the two SceneType labels, reports the page to page tracking and hides the
                    // more icon.
                    override fun onPageSelected(position: Int) {
                        L.d(TAG, "onPageSelected: $position")
                        val list = getTabIndexList()
                        // Positions past the end of the tab list are ignored entirely.
                        if (position < list.size) {
                            val intValue = list[position]
                            viewModel.setTabIndexV2(intValue)
                            applyAiEntryRouteParams(intValue)
                            // The label is stored, not the position, so updateViewPagerAdapter can
                            // look it up again in a tab list that has changed.
                            ThingSecurityPreferenceGlobalUtil.set(SP_KEY_LAST_TAB_TYPE, intValue)
                            // 切换到智能体 tab 后，小圆点只展示一次；dismiss 标识持久化
                            if (intValue == 3 &&
                                !ThingSecurityPreferenceGlobalUtil.getBoolean(SP_KEY_SMART_APP_TAB_DOT_DISMISSED)
                            ) {
                                // Written before the dot is hidden. Later visits read true, both
                                // here and in applySmartAppTabGuideDot, so the dot stays hidden.
                                ThingSecurityPreferenceGlobalUtil.set(SP_KEY_SMART_APP_TAB_DOT_DISMISSED, true)
                                delegateSceneTabI?.hideTabDot(position)
                            }
                            // Only the automation and manual types send a selection event; other
                            // labels send none.
                            when (intValue) {
                                SceneType.SCENE_TYPE_AUTOMATION.type -> { AnalysisUtil.eventMap("thing_fi0c6570euysr1ffzl9o0s1mz2pswy3m") }
                                SceneType.SCENE_TYPE_MANUAL.type -> { AnalysisUtil.eventMap("thing_b8btizvlkpgrgnp9fi57q9rmittwpp9x") }
                            }
                            (adapter as? ScenePagerAdapter)?.getItem(position)?.let{
                                AutoPageTrackService::class.serviceOf()?.event(it, false)
                            }
                            setSceneTabsMoreIcon()
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
        } catch (e: Exception) {
            L.e(TAG, "Failed to add page change listener", e)
        }
    }

    /** Tear down the previous exposure observer and register a fresh one for the current adapter. */
    private fun rebuildExposureObserver() {
        // The previous observer is removed before a new one is added, so at most one is registered
        // on the fragment lifecycle. If the FragmentManager is not safe, the field stays null and
        // the tab enter and leave calls do nothing.
        try {
            // remove stale observer from lifecycle to prevent double-registration
            exposureObserver?.let { lifecycle.removeObserver(it) }
            exposureObserver = null
            if (isFragmentManagerSafe()) {
                exposureObserver = SceneListExposureLifecycleObserver(
                    childFragmentManager, binding.vpSceneList
                )
                exposureObserver?.let { lifecycle.addObserver(it) }
            }
        } catch (e: Exception) {
            L.e(TAG, "Failed to rebuild exposure observer", e)
        }
    }

    /**
     * 记录 adapter 设置失败的详细信息
     */
    private fun logAdapterSetFailure(gid: Long, exception: Exception) {
        // A snapshot of fragment, manager and pager state, logged together with the exception from
        // the failed adapter swap.
        val context = mapOf(
            "relationId" to gid.toString(),
            "lastAdapterRelationId" to lastAdapterRelationId.toString(),
            "isAdded" to isAdded.toString(),
            "isDetached" to isDetached.toString(),
            "isStateSaved" to childFragmentManager.isStateSaved.toString(),
            "isDestroyed" to childFragmentManager.isDestroyed.toString(),
            "lifecycleState" to viewLifecycleOwner.lifecycle.currentState.name,
            "currentItem" to binding.vpSceneList.currentItem.toString(),
            "adapterType" to (binding.vpSceneList.adapter?.javaClass?.simpleName ?: "null")
        )

        L.e(TAG, "Adapter set failure context: $context", exception)
    }

    /**
     * 根据类型选择对应的tab
     */
    fun selectSubTab(tabLabel: Int) : Boolean {
        // Returns false when the view is gone or the label is not among the visible tabs; for
        // example, label 3 in [1, 2, 3] selects index 2. When the pager already shows that index,
        // setting currentItem would not fire onPageSelected, so the label is pushed to the view
        // model directly.
        if (!isAdded || view == null) return false
        val tabIndexList = getTabIndexList()
        val index = tabIndexList.indexOf(tabLabel)
        if (index < 0) {
            L.w(TAG, "selectSubTab: tabLabel=$tabLabel not in visible tabs=$tabIndexList")
            return false
        }
        if (binding.vpSceneList.currentItem != index) {
            binding.vpSceneList.currentItem = index
        } else {
            viewModel.setTabIndexV2(tabLabel)
        }
        return true
    }

    /**
     * 根据类型选择对应的tab
     */
    internal fun resetTabSelected(type: Int) {
        // Unlike selectSubTab, this silently ignores absent labels and does not notify the view
        // model when the tab is already selected.
        val index = getTabIndexList().indexOf(type)
        if (index < 0) return
        if (binding.vpSceneList.currentItem != index) {
            binding.vpSceneList.currentItem = index
        }
    }

    /**
     * 进入场景tab时：如果智能体tab存在且未展示过小红点，展示一次。
     */
    private fun applySmartAppTabGuideDot() {
        // Finds where label 3 currently sits; without that tab there is no dot to manage.
        val list = getTabIndexList()
        val index = list.indexOf(3)
        if (index < 0) return

        if (ThingSecurityPreferenceGlobalUtil.getBoolean(SP_KEY_SMART_APP_TAB_DOT_DISMISSED)) {
            delegateSceneTabI?.hideTabDot(index)
        } else {
            delegateSceneTabI?.showTabDot(index)
        }
    }

    /**
     * 获取当前ViewPager实际显示的Tab列表
     *
     * @return Tab类型列表：
     *         - 有Adapter：从现有Adapter读取，确保与实际显示一致
     *         - 无Adapter：从tabContainer计算，保持统一的顺序和列表来源
     */
    private fun getTabIndexList(): List<Int> {
        // With a ScenePagerAdapter the list comes from the adapter, so the indexes match the pages
        // shown. Otherwise it is computed from tabContainer with homeTabConfigV2, in the same
        // order the adapter would use.
        return if (binding.vpSceneList.adapter is ScenePagerAdapter) {
            (binding.vpSceneList.adapter as ScenePagerAdapter).getTabIndexList()
        } else {
            // 使用 HomeTabContainer 计算 Tab 列表，保证与 Adapter 构造时一致
            tabContainer.homeTabsV2(homeTabConfigV2)?.keys?.toList()!!
        }
    }

    private fun registerHeadTitleBar() {
        // Registered in onViewCreated and paired with unregisterHeadTitleBar in onDestroyView.
        RelationUtil.getToolBarFamilyService()?.apply {
            registerFamilyUpdateToolBarObserver(updateToolBarObserver)
        }
    }

    private fun unregisterHeadTitleBar() {
        RelationUtil.getToolBarFamilyService()?.apply {
            unRegisterFamilyUpdateToolBarObserver(updateToolBarObserver)
        }
    }

    /**
     * true switches the toolbar to family-name mode; false switches it to avatar mode and reloads
     * the avatar.
     */
    private val updateToolBarObserver = OnFamilyUpdateToolBarObserver {
        binding.apply {
            toolbar.apply {
                if (it) {
                    draweeViewHead.visibility = View.GONE
                    navHomeName.visibility = View.VISIBLE
                } else {
                    draweeViewHead.visibility = View.VISIBLE
                    navHomeName.visibility = View.GONE
                    // 更新用户头像url
                    loadToolbarAvatar()
                }
            }
        }
    }

    /**
     * The event's content is not read, so a null event still reloads the avatar.
     */
    override fun onEvent(event: PersonalInfoEventModel?) {
        // 只有头像了，直接重新加载用户头像就行
        loadToolbarAvatar()
    }

    override fun onEvent(event: ToolBarHeadModel) {
        // Takes the same path as the relationPair collector, so a bus event and a flow emission
        // give the same title.
        updateFamilyInfo(event.relationPair)
    }

    /**
     * Decision table: without home-manager support, the icon is shown. With support, manage-only
     * mode and any non-zero relation id show the name, while relation id 0 shows the icon. A null
     * name becomes empty.
     */
    internal fun updateFamilyInfo(relationPair: Pair<Long, String?>) {
        if (FamilyConfigUtil.isSupportHomeManager()) {
            if (ConfigUtil.showFamilyManageOnly()) {
                // 仅显示管理家庭
                showFamilyTitle(relationPair.second.orEmpty())
            } else if (relationPair.first != 0L) {
                // 已加入家庭，标题切换成家庭名字
                showFamilyTitle(relationPair.second.orEmpty())
            } else {
                // 未加入家庭，标题显示成个人头像
                showFamilyIcon()
            }
        } else {
            showFamilyIcon()
        }
    }

    /**
     * Changes the name and the click target only; which of name or avatar is visible is decided in
     * onCreateView and in the toolbar observer. The click opens the family list anchored to the
     * name view.
     */
    private fun showFamilyTitle(familyName: String) {
        binding.apply {
            toolbar.apply {
                delegateSceneNavI.homeName = familyName

                val titleLayout = delegateSceneNavV
                titleLayout.setOnClickListener {
                    RelationUtil.showFamilyList(requireActivity() as Activity, delegateSceneNavI.obtainHomeNameView()!!)
                }
            }
        }
    }

    /**
     * Reloads the avatar and makes it open personal info on click, without changing visibility.
     */
    private fun showFamilyIcon() {
        binding.apply {
            toolbar.apply {
                loadToolbarAvatar()
                draweeViewHead.setOnClickListener {
                    RouterManager.launchPersonInfo(requireContext())
                }
            }
        }
    }

    /**
     * Loads in order of preference: the user's picture URL, then a dynamically swapped URI for the
     * default icon (which falls back to the bundled default on error), then the bundled default
     * icon itself.
     */
    private fun loadToolbarAvatar() {
        val draweeViewHead = binding.toolbar.draweeViewHead
        draweeViewHead.setDisplayType(ThingImageView.DisplayType.CIRCLE)
        val userHeadPic = RelationUtil.getUserHeadPic()
        if (!userHeadPic.isNullOrEmpty()) {
            Glide.with(draweeViewHead.context).load(userHeadPic).into(draweeViewHead)
        } else {
            val defaultIcon = BusinessR.drawable.personal_user_icon_default
            // prefer the dynamically swapped resource, fall back to the bundled default icon
            val uri = dynamicDrawableS?.swapRes2Uri(defaultIcon)
            if (uri != null) {
                Glide.with(draweeViewHead.context).load(uri).error(defaultIcon).into(draweeViewHead)
            } else {
                Glide.with(draweeViewHead.context).load(defaultIcon).into(draweeViewHead)
            }
        }
    }

    /**
     * Skipped in pad mode, and only acts for a non-empty list while the fragment is resumed. The
     * dialog is built from the first qualifying list, so later lists reuse it with its original
     * items.
     */
    internal fun showGuideBannerLayer(bannerList: List<GuideBanner>) {
        if (PadWrapperUtil.isPadMode()) {
            return
        }
        if (bannerList.isNotEmpty() && isResumed) {
            val guideItems = bannerList.map { GuideLayerDialog.GuideItem(it.context, it.iconUrl) }.toTypedArray()
            if (guideLayerDialog == null) {
                guideLayerDialog = GuideLayerDialog.Builder(requireActivity())
                    .setGuideList(guideItems)
                    .setOnDismissListener { showNewSceneMask() }
                    .build()
            }
            if (guideLayerDialog?.isShowing == false) {
                guideLayerDialog?.show()
            }
            // Set even when the dialog was already showing, which lets the ad gate open once the
            // guide has been handled.
            isCheckedShowSceneGuide = true
        }
    }

    /**
     * Reached from the guide dialog's dismiss. It requests the mask, records that the guide was
     * shown and opens the ad gate.
     */
    private fun showNewSceneMask() {
        ConfigUtil.requestGuideMask(this)
        viewModel.writeGuideShownConfig()
        isCheckedShowSceneGuide = true
    }

    private fun isFinished(): Boolean {
        // A missing activity counts as finished, and so does one that is finishing or destroyed.
        return activity == null || (activity != null && (requireActivity().isFinishing || requireActivity().isDestroyed))
    }

    override fun activity(): Activity? {
        return activity
    }

    /**
     * Returns an empty map unless the scene tab is selected and live. Otherwise it maps a
     * highlight on the add button, with the inflated button layout as its interaction view, at the
     * ADD_DEVICE_OR_SCENE priority.
     */
    override fun anchorViewMap(): MutableMap<GuideView.Builder, Priority> {
        val guideViewMap: MutableMap<GuideView.Builder, Priority> = mutableMapOf()
        //新场景预览引导
        if (shouldShowNewScenePreviewMask()) {
            val anchorView = binding.toolbar.ivMenuAddSmart.apply {
                tag = "add_scene_preview_anchor"
            }
            val customInteractionView: View = LayoutInflater
                .from(context)
                .inflate(R.layout.scene_guide_mask, null)
            guideViewMap[GuideView.Builder.DefaultConfig.with(
                requireActivity(),
                anchorView
            )
                .setCustomInteractionView(customInteractionView)
                .setPositiveView(customInteractionView.findViewById(R.id.tv_button))
                .setInsideCircleHighlight(true)
            ] = Priority.ADD_DEVICE_OR_SCENE
        }
        return guideViewMap
    }

    private fun shouldShowNewScenePreviewMask(): Boolean {
        // The mask is shown only while this tab is selected, the fragment is resumed and the
        // activity is still alive.
        return mTabSelected && isResumed && !isFinished()
    }

    override fun context(): Context {
        return requireActivity()
    }

    override fun fragment(): Fragment {
        return this
    }

    override fun onGuideClicked(clickedView: View) {
    }

    override fun onSafeSizeScreenChange(size: IntArray, size2: IntArray) {
    }

    override fun onShowGuideMaskLayer(guideMaskLayer: GuideMaskLayer) {
    }

    override fun setPresenter(presenter: MaskContract.Presenter?) {
    }

    /**
     * Example: if the tab is selected and resumed but the guide has not been checked yet, the
     * result is false, and it stays false while the guide dialog is still showing.
     */
    private fun shouldShowAdvertisement(): Boolean {
        //满足以下条件才去显示
        return mTabSelected && isResumed && !isFinished() &&
                isCheckedShowSceneGuide &&
                //引导弹窗未展示
                !(guideLayerDialog?.isShowing ?: false)
    }

    /**
     * Called from both onResume and onTabEnter. Each call that passes the checks asks the service
     * for a fresh dialog for "smartScene" and replaces the stored one.
     */
    private fun showAdvertisement() {
        if (PadWrapperUtil.isPadMode()) {
            return
        }

        if (!shouldShowAdvertisement()) {
            return
        }
        if (mAbsAdvertisementService == null) {
            mAbsAdvertisementService =
                MicroContext.findServiceByInterface(AbsAdvertisementService::class.java.name)
        }
        iadDialog = mAbsAdvertisementService?.getADDialogView(requireContext(), "smartScene")
        iadDialog?.showDialog()
    }

    private fun hideAdvertisement() {
        // Hides only the most recently created dialog.
        iadDialog?.hideDialog()
    }

    /**
     * 隐藏场景 tab 的更多图标
     */
    internal fun setSceneTabsMoreIcon() {
        binding.apply {
            // Hides the more icon unconditionally. It is called from the refresh flow and from
            // every page selection, so the icon stays hidden.
            delegateSceneTabI?.obtainMoreIcon()?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        L.i(TAG, "onDestroyView, hash: ${this.hashCodeHexStr()}")
        LargeScreen.unregisterSafeSizeOnChange(this)
        // The pre-draw listener is removed only while the observer is alive; the field is cleared
        // either way.
        sceneFamilyNameAdjustor?.let {
            binding.root.viewTreeObserver.apply {
                if (isAlive) {
                    removeOnPreDrawListener(it)
                }
            }
            sceneFamilyNameAdjustor = null
        }
        // Pairs with the registration in onViewCreated; the toolbar observer is released next,
        // before super.onDestroyView.
        ThingSdk.getEventBus().unregister(this)
        unregisterHeadTitleBar()
        super.onDestroyView()
    }

    override fun onDestroy() {
        L.i(TAG, "onDestroy, hash: ${this.hashCodeHexStr()}")
        super.onDestroy()
    }

    override fun onDetach() {
        L.i(TAG, "onDetach, hash: ${this.hashCodeHexStr()}")
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        L.i(TAG, "onSaveInstanceState, isStateSaved: ${childFragmentManager.isStateSaved}")
    }

    fun onTabLeave() {
        // Cleared first, so the mask and the ad gates reject any request made while this tab is
        // hidden.
        mTabSelected = false
        guideLayerDialog?.dismiss()
        // Pause exposure while the scene tab is not visible.
        L.i("SceneListExposure", "stop expose on tab leave")
        exposureObserver?.exposureTaskOnStop()
    }

    fun onTabEnter() {
        // A call made before the fragment is attached is ignored without changing any state.
        if (!isAdded) return
        // Must be set before showAdvertisement, because shouldShowAdvertisement reads it.
        mTabSelected = true
        // Resume exposure when the scene tab is entered.
        L.i("SceneListExposure", "expose on tab enter")
        exposureObserver?.exposureTaskOnStart()
        viewModel.loadGuideBanner()
        viewModel.checkHasNewSceneLogRedDot()
        L.d(TAG, "loadNewSceneLogRedDot when tabEnter")
        showAdvertisement()
        MicroContext.findServiceByInterface<AbsActivityAdPushService>(AbsActivityAdPushService::class.java.name)?.changeTab(
            AdTabEnum.SMART_SCENE, activity)

        setHomeStyleStatusColor()
        AnalysisUtil.eventMap("thing_1dj9m7601po4cj529lea1iwj17kk6iz3")
        AnalysisUtil.eventMap("thing_osa9pau0cu3e5j79cevw7ldi41a5hosn")
    }

    /**
     * A non-zero feature background color paints the toolbar. A skinSwitch of 1 applies the themes
     * as they are; any other value, or no feature bean at all, applies them through the
     * transparent transformer. The log badge visibility is settled last.
     */
    private fun setHomeThemeStyle(isCreatingView: Boolean = false) {
        binding.apply {
            delegateSceneNavI.obtainFeatureBean()?.backgroundColor?.let{
                if (it != 0 && binding.toolbar != null) {
                    binding.toolbar.root.setBackgroundColor(it)
                }
            }
            val featureBean = delegateSceneNavI.obtainFeatureBean()
            val skinSwitch = featureBean?.skinSwitch
            if (featureBean != null && skinSwitch != null && skinSwitch == 1) {
                HomeThemeUtil.getStyleService()?.applyTheme(binding.toolbar.root, "scene_toolbar")
                HomeThemeUtil.getStyleService()?.applyTheme(delegateSceneTabV, "tabScene")
            } else {
                HomeThemeUtil.getStyleService()?.applyTheme(binding.toolbar.root, "scene_toolbar", SceneTransparentTransformer())
                HomeThemeUtil.getStyleService()?.applyTheme(delegateSceneTabV, "tabScene", SceneTransparentTransformer())
            }

            dealToolbarSceneLogDisplay(isCreatingView)
        }
    }

    private fun dealToolbarSceneLogDisplay(isCreatingView: Boolean = false) {
        // Skipped after the view is gone, unless this call comes from onCreateView, where the view
        // is not yet attached but the binding exists.
        if (!isCreatingView && (!isAdded || view == null)) {
            L.w(TAG, "View destroyed, skip toolbar scene log display")
            return
        }
        binding.toolbar.badgeContainerSceneLog.apply {
            // SMB families always hide the log badge. Otherwise the toolbar container decides when
            // it is consumed, and the badge is shown when it is not.
            visibility = if (RelationUtil.isCurFamilySMBType()) {
                View.GONE
            } else {
                val sceneLogKit = SceneHomePlugUtil.mPlugSceneHomeApi.getSceneToolBarContainer()
                if(sceneLogKit.isConsume()) {
                    val service = sceneLogKit.result as ISceneToolBarContainer
                    if (service.showSceneLog()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }else{
                    View.VISIBLE
                }
            }
        }
    }

    fun setHomeStyleStatusColor() {
        // Acts only when the feature background color is non-zero and an activity is present. A
        // skinSwitch of 1 uses the status-bar transformer; any other value uses the raw color.
        delegateSceneNavI.obtainFeatureBean()?.apply {
            if (backgroundColor != 0) {
                if (binding.toolbar != null && activity != null) {
                    if (skinSwitch == 1) {
                        HomeThemeUtil.getStyleService()?.initSystemBarColor("thing_scene", SceneStatusBarTransformer())
                    } else {
                        HomeThemeUtil.getStyleService()?.initSystemBarColor("thing_scene", backgroundColor)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with hideAdvertisement in onPause; the gate checks in showAdvertisement still
        // apply.
        showAdvertisement()
    }

    override fun onPause() {
        super.onPause()
        hideAdvertisement()
    }

    override fun onEvent(completeModel: FilterCompleteModel) {
        // A completed filter re-applies the status-bar color.
        setHomeStyleStatusColor()
    }

    private fun setCurrentSceneType() {
        // 记录当前 Tab 是否为能源类型
        val list = getTabIndexList()
        // Label 3001 sets the "isEnergyType" preference to true and every other label sets it to
        // false; the log button writes the same key.
        val tabIndex = list[binding.vpSceneList.currentItem]
        L.d(TAG, "tabIndexV2 tabLabelType: $tabIndex")
        if (tabIndex == 3001) {
            PreferencesUtil.set("isEnergyType", true)
        } else {
            PreferencesUtil.set("isEnergyType", false)
        }
    }
}
