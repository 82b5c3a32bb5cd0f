package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.isOpenDiyHome
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.ActivatorExtraFeatureManager
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SearchDeviceListPresenter(
    @JvmField internal val mContext: Context,
    @JvmField internal val mSearchActiveViewModel: SearchActiveViewModel,
    @JvmField internal val mView: ISearchDeviceListView,
    private var mGatewayId: String?,
) {

    private val BLE_WIFI_4G_FIRST_EXT = "ble_wifi_4g_first"

    @JvmField
    internal val LOG_4G_PREFIX = "[4G_ACTIVE]"

    // 可降级到 WiFi 的失败码集合
    private val PLUG_PLAY_FALLBACK_CODES = setOf(207005)

    /** 激活成功的设备（[PlugPlayState.Activated] 时非空） */
    internal fun getPlugPlayActivatedDevice(): DeviceBean? =
        (mPlugPlayState as? PlugPlayState.Activated)?.deviceBean

    /**
     * Starts as Idle; getPlugPlayActivatedDevice returns a device only while this holds Activated.
     */
    @JvmField
    internal var mPlugPlayState: PlugPlayState = PlugPlayState.Idle

    @JvmField
    internal var mPlugPlayFirstQueryDecided = false

    private var mPlugPlaySessionDisabled = false

    private var mDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()

    private var mPreDefaultDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()

    /**
     * Work launched in this scope runs on the main thread, so it can touch views directly.
     */
    private val autoBindLogicScope = CoroutineScope(Dispatchers.Main)
    private var dismissHandler: Handler? = null

    /**
     * The check runs on first access only, and its result is kept for the life of this presenter.
     */
    private val autoAddDevice2DiyHome by lazy {
        autoAddDevice2DiyHomeCheck()
    }

    @JvmField
    internal var mDeviceIsAddHomeSet: MutableSet<String> = mutableSetOf()

    private val handledSuccessList = ArrayList<String>()

    @JvmField
    internal var needWifiDevice: ThingDisplayActiveBean? = null

    //是否需要执行开始所有设备的扫描
    @JvmField
    internal var isStartAllDevice = false

    //搜索设备，是否已经弹过wifi设置窗口
    @JvmField
    internal var isShowedWifiInput = false

    private var hasQueriedSsidList = false

    //搜索设备，是否已经查询过wifi列表
    @JvmField
    internal var hasQueriedSsidListShow = false

    private var isAlreadyShowedMatterThreadGw = false

    private var isShowingMatterThreadGw = false

    private var mMatterCancelDialogPair: Pair<String, ThingCommonDialog>? = null

    private var mMatterGwId: String? = null

    private var bleWiredDevice: ThingDisplayActiveBean? = null

    //记录后续还需要显示的激活成功弹窗
    private val _successDeviceMoreInfoGuideLiveData = MutableLiveData<SuccessDeviceMoreInfoBean>()
    /**
     * This is the same MutableLiveData instance as the private field, so holders of this property
     * can post values as well as observe.
     */
    val successDeviceMoreInfoGuideLiveData: MutableLiveData<SuccessDeviceMoreInfoBean> = _successDeviceMoreInfoGuideLiveData

    //二级界面涉及到的能力
    private var supportDevNameEditable = ActivatorExtraFeatureManager.getEnableDeviceNameEdit()
    private var supportSubRelationEditable =  ActivatorExtraFeatureManager.getSupportSubRelationEdit()

    /**
     * Looked up once, when the presenter is built; giving mGatewayId a new value later does not
     * refresh this bean.
     */
    private var mGatewayBean: DeviceBean? = ThingActivatorDeviceCoreKit.getDataInstance().getDev(mGatewayId);

    /**
     * Read once at construction, like the two feature flags above, so later changes to the setting
     * are not seen here.
     */
    private var isOpenDiyHome: Boolean = isOpenDiyHome()

    private var firstSuccess = false

    private var mIThingBlueMeshDevice: IThingBlueMeshDevice? = null

    // 激活成功的设备 uuid 列表
    @JvmField
    internal val successUuidList: MutableList<String> = mutableListOf()
}
