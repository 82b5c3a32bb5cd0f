// Stand-in for the vendor scene home view model that the app's Hilt graph builds for SceneViewPagerFragment.
package com.calverex.smart.scene.home.tab

import androidx.lifecycle.ViewModel
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase
import com.calverex.smart.scene.core.domain.home.CheckHasNewSceneLogUseCase
import com.calverex.smart.scene.core.domain.home.DeleteDbSceneUseCase
import com.calverex.smart.scene.core.domain.home.LoadGuideBannerSceneUseCase
import com.calverex.smart.scene.core.domain.home.LoadGuideShownConfig
import com.calverex.smart.scene.core.domain.home.LoadIsSceneListEmpty
import com.calverex.smart.scene.core.domain.home.LoadSceneTabIconMore
import com.calverex.smart.scene.core.domain.home.LoadSceneTabUseCase
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase
import com.calverex.smart.scene.core.domain.home.SwitchDbAutomationUseCase
import com.calverex.smart.scene.core.domain.home.WriteGuideShownConfig
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase
import com.calverex.smart.scene.model.ext.GuideBanner
import com.calverex.smart.thingpackconfig.PackConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the scene home's state in memory: the selected tab, the current home, the guide banners
 * and whether the guide was shown.
 */
class SceneHomeViewModel(
    refreshNormalListUseCase: RefreshNormalListUseCase,
    refreshUnifiedRecommendListUseCase: RefreshUnifiedRecommendListUseCase,
    switchDbAutomationUseCase: SwitchDbAutomationUseCase,
    deleteDbSceneUseCase: DeleteDbSceneUseCase,
    loadSceneDetailUseCase: LoadSceneDetailUseCase,
    loadSceneTabUseCase: LoadSceneTabUseCase,
    loadGuideShownConfig: LoadGuideShownConfig,
    writeGuideShownConfig: WriteGuideShownConfig,
    loadIsSceneListEmpty: LoadIsSceneListEmpty,
    loadSceneTabIconMore: LoadSceneTabIconMore,
    sceneService: ISceneService,
    checkHasNewSceneLogUseCase: CheckHasNewSceneLogUseCase,
    roomTagViewModelDelegate: IRoomTagViewModelDelegate,
) : ViewModel() {
    lateinit var loadGuideBannerSceneUseCase: LoadGuideBannerSceneUseCase

    val refreshTabMoreIcon = MutableSharedFlow<Unit>(replay = 1)
    val relationPair = MutableStateFlow<Pair<Long, String?>>(0L to null)
    val showGoogleComment = MutableStateFlow(false)
    val guideBannerList = MutableStateFlow<List<GuideBanner>>(emptyList())
    val tabIndexV2 = MutableStateFlow(0)
    val scenePanelStyle = MutableStateFlow<Pair<Int?, Boolean>>(null to false)

    fun isCubeEnv(): Boolean = PackConfig.getBoolean("is_cube_env", false)

    fun syncSceneData() {
        syncHomeRelationName()
    }

    fun registerDeviceBeanReadyListener() {
        refreshTabMoreIcon.tryEmit(Unit)
    }

    fun loadTabIndex() {
        tabIndexV2.value = ThingSecurityPreferenceGlobalUtil.getInt(KEY_LAST_TAB_TYPE)
    }

    fun setTabIndexV2(tabLabelType: Int) {
        tabIndexV2.value = tabLabelType
    }

    fun syncHomeRelationName() {
        relationPair.value = RelationUtil.getRelationId() to relationPair.value.second
    }

    fun observeSceneNewDotCount() {
        refreshTabMoreIcon.tryEmit(Unit)
    }

    fun loadHomeBackground() {
        scenePanelStyle.value = PackConfig.getString("scene_panel_style", null)?.toIntOrNull() to false
    }

    fun setHomeCardStyle() {
        refreshTabMoreIcon.tryEmit(Unit)
    }

    /** Offers no banner once the guide was shown. */
    fun loadGuideBanner() {
        if (ThingSecurityPreferenceGlobalUtil.getBoolean(KEY_GUIDE_SHOWN)) guideBannerList.value = emptyList()
    }

    fun writeGuideShownConfig() {
        ThingSecurityPreferenceGlobalUtil.set(KEY_GUIDE_SHOWN, true)
        guideBannerList.value = emptyList()
    }

    fun checkHasNewSceneLogRedDot() {
        refreshTabMoreIcon.tryEmit(Unit)
    }

    private companion object {
        const val KEY_LAST_TAB_TYPE = "scene_last_tab_type"
        const val KEY_GUIDE_SHOWN = "scene_guide_shown"
    }
}
