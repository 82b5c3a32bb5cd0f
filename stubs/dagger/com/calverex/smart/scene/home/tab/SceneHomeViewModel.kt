// Stand-in for the vendor scene home view model that the app's Hilt graph builds for SceneViewPagerFragment.
package com.calverex.smart.scene.home.tab

import androidx.lifecycle.ViewModel
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.NormalScene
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
 * Keeps the scene home's state: the selected tab, the current home and the guide banners, read
 * from the cloud, and whether the guide was shown.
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

    /** The current home and its name, as the cloud has them. */
    fun syncHomeRelationName() {
        val homeId = RelationUtil.getRelationId()
        relationPair.value = homeId to ThingHomeSdk.getDataInstance().getHomeBean(homeId)?.name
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

    /**
     * Offers a guide banner for each device of the current home while the home has no scene yet, and
     * none once the guide was shown.
     */
    fun loadGuideBanner() {
        if (ThingSecurityPreferenceGlobalUtil.getBoolean(KEY_GUIDE_SHOWN)) {
            guideBannerList.value = emptyList()
            return
        }
        val homeId = RelationUtil.getRelationId()
        ThingHomeSdk.getSceneServiceInstance().getSimpleSceneAll(homeId, object : IResultCallback<List<NormalScene>> {
            override fun onSuccess(result: List<NormalScene>?) {
                guideBannerList.value = if (!result.isNullOrEmpty()) emptyList() else
                    ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId).map { GuideBanner("Switch ${it.name} in one tap", null) }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                guideBannerList.value = emptyList()
            }
        })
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
