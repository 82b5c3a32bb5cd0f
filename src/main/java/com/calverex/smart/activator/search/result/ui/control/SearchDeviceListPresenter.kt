/*
 * Drives the pairing result list: it listens to the view model's LiveData and flows, turns
 * success, failure, pause and step events into item effects on the view, and chooses which listed
 * device to activate next. goNextDeviceActivate drives the queue; most success, failure, cancel
 * and timeout paths end by calling it, and it passes devices through startActiveDevice, then
 * preActive, then realActiveDevice, which picks the mode and calls startActive on the view model.
 * Shared state tracks the device waiting for Wi-Fi input, plug-and-play progress, 4G-first
 * fallback flags, a BLE-wired device awaiting a connection-type choice, and room or home bindings
 * that are applied when the page closes. startObserver must run before events arrive, and
 * onDestroy cancels the auto-bind scope and every activation.
 */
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
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.stencil.utils.PreferencesUtil
import kotlinx.coroutines.launch
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.search.result.util.isMultModeFirstActivateSuccess
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.api.MicroContext
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.ui.kit.utils.getString
import android.view.Gravity
import com.calverex.smart.activator.core.kit.utils.isSameMatterDiscoverDevice
import com.calverex.smart.activator.core.kit.utils.lowAndRemoveColon
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.search.result.util.addDevListCardToHomePage
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import com.calverex.smart.activator.core.kit.bean.GatewayPropertyBean
import com.calverex.smart.activator.core.kit.utils.isSupport4GActive
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorImpl
import com.calverex.smart.activator.search.result.service.SearchResultManager
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingpackconfig.PackConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import android.view.LayoutInflater
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.utils.isSupportObtainWifiListBeforeActive
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.activator.search.result.databinding.ActivatorEditDeviceInfoDialogViewBinding
import com.calverex.smart.activator.search.result.ui.adapter.BindRoomItemAdapter
import com.calverex.smart.activator.search.result.util.getRoomList
import com.calverex.smart.activator.ui.kit.analysis.PlugPlayActiveEventTracker
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.activator.ui.kit.utils.getPackageName
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.ui.kit.utils.showThreadGatewayList
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.BlueMeshBean
import com.calverex.smart.sdk.bean.SigMeshBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.search.result.util.w

/**
 * mContext is cast to LifecycleOwner in startObserver and its lifecycleScope is used there, so it
 * must be a lifecycle owner such as an activity. mGatewayId is passed to the builders through
 * setGwId and is also used to look up mGatewayBean once, at construction.
 */
class SearchDeviceListPresenter(
    @JvmField internal val mContext: Context,
    @JvmField internal val mSearchActiveViewModel: SearchActiveViewModel,
    @JvmField internal val mView: ISearchDeviceListView,
    private var mGatewayId: String?,
) {

    /**
     * Key that realActiveDevice writes into the builder's extensions map; its Boolean value says
     * whether this attempt should try 4G before Wi-Fi.
     */
    private val BLE_WIFI_4G_FIRST_EXT = "ble_wifi_4g_first"

    /**
     * Prefix on every log line of the 4G-first flow, so those lines can be filtered together; as
     * an internal JvmField it can be read from other classes of the module.
     */
    @JvmField
    internal val LOG_4G_PREFIX = "[4G_ACTIVE]"

    // 可降级到 WiFi 的失败码集合
    private val PLUG_PLAY_FALLBACK_CODES = setOf(207005)

    /** 激活成功的设备（[PlugPlayState.Activated] 时非空） */
    internal fun getPlugPlayActivatedDevice(): DeviceBean? =
        (mPlugPlayState as? PlugPlayState.Activated)?.deviceBean

    /**
     * Plug-and-play progress for the device in the Wi-Fi flow. Activated keeps the DeviceBean so a
     * later SKIP or NOT_FIND_WIFI can be settled as success, and FailureSettled stops the failure
     * from being handled twice. successLogic, startFetchDeviceSsid and the settle paths set it
     * back to Idle.
     */
    @JvmField
    internal var mPlugPlayState: PlugPlayState = PlugPlayState.Idle

    @JvmField
    internal var mPlugPlayFirstQueryDecided = false

    /**
     * Set to true only by disablePlugPlayForSession, and nothing in this class clears it; from
     * then on startFetchDeviceSsid passes isMulti=false for every plug-and-play device.
     */
    private var mPlugPlaySessionDisabled = false

    /**
     * Rooms chosen in the edit dialog, keyed by device id. bindHomeDevInfo skips devices present
     * here when it binds succeeded devices to the current room, and finishActivity refreshes room
     * data when the map is non-empty.
     */
    private var mDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()

    /**
     * Default room for each sub-device id, filled by preBindSubDevIntoGwSpace from the gateway's
     * relation; bindDevIntoSubSpace binds to it, and roomListFilterChooseItem preselects it in the
     * edit dialog.
     */
    private var mPreDefaultDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()

    /**
     * Main-thread scope for the gateway auto-bind coroutine started in handleExitLogic; onDestroy
     * cancels it, so a pending gateway query cannot finish the page after destruction.
     */
    private val autoBindLogicScope = CoroutineScope(Dispatchers.Main)
    /**
     * onDestroy removes any pending callbacks from this handler and then drops the reference.
     */
    private var dismissHandler: Handler? = null

    /**
     * Evaluated on first read only, so the check's answer stays fixed for the lifetime of the
     * presenter.
     */
    private val autoAddDevice2DiyHome by lazy {
        autoAddDevice2DiyHomeCheck()
    }

    /**
     * Gives the lazy value a fixed JVM name; bindHomeDevInfo and editDeviceInfo read it through
     * this getter.
     */
    @JvmName("autoAddDevice2DiyHomeValue")
    private fun getAutoAddDevice2DiyHome() = autoAddDevice2DiyHome

    /**
     * Device ids whose cards addDevCardToHomePage adds to the self-built home. It is filled from
     * the success data when the page closes, and per device when that device's edit dialog first
     * opens.
     */
    @JvmField
    internal var mDeviceIsAddHomeSet: MutableSet<String> = mutableSetOf()

    /**
     * Ids that editDeviceInfo has already put into mDeviceIsAddHomeSet, so the bulk add in
     * bindHomeDevInfo does not add them a second time.
     */
    private val handledSuccessList = ArrayList<String>()

    /**
     * The item the Wi-Fi input or SSID query currently serves. startActiveDevice,
     * startActiveByDevice, startFetchDeviceSsid and updateCurrentItem set it, the restart methods
     * read it after the user answers, and startAllDevice and the no-Wi-Fi branch of
     * restartActiveNeedWifiDevice clear it.
     */
    @JvmField
    internal var needWifiDevice: ThingDisplayActiveBean? = null

    //是否需要执行开始所有设备的扫描
    @JvmField
    internal var isStartAllDevice = false

    //搜索设备，是否已经弹过wifi设置窗口
    @JvmField
    internal var isShowedWifiInput = false

    /**
     * Guards needQueryDeviceSsidList so the device SSID list is fetched at most once; only the
     * CANCEL answer on the Wi-Fi page resets it.
     */
    private var hasQueriedSsidList = false

    //搜索设备，是否已经查询过wifi列表
    @JvmField
    internal var hasQueriedSsidListShow = false

    /**
     * Set when the gateway picker returns 3054 for a Matter Thread BLE device; after that,
     * isNeedShowGatewayDialog stops asking for such devices.
     */
    private var isAlreadyShowedMatterThreadGw = false

    /**
     * True while the Thread gateway picker is open; a second preActive in that time returns
     * without opening another picker.
     */
    private var isShowingMatterThreadGw = false

    /**
     * The Matter cancel-confirmation dialog paired with the uniqueId it was built for; only one is
     * kept at a time.
     */
    private var mMatterCancelDialogPair: Pair<String, ThingCommonDialog>? = null

    /**
     * Gateway picked in the Thread dialog; realActiveDevice sends it instead of mGatewayId when
     * the mode is MATTER_DISCOVERY.
     */
    private var mMatterGwId: String? = null

    /**
     * The BLE-wired item waiting for the user to choose wired or BLE_WIFI. While it is set,
     * preActive does not prompt for another item; the failure, cancel and reset paths clear it.
     */
    private var bleWiredDevice: ThingDisplayActiveBean? = null

    //记录后续还需要显示的激活成功弹窗
    private val _successDeviceMoreInfoGuideLiveData = MutableLiveData<SuccessDeviceMoreInfoBean>()
    /**
     * Public view of the guide LiveData; refreshMoreGuideInfo posts to it only when the info
     * carries a moreConfigGuide.
     */
    val successDeviceMoreInfoGuideLiveData: MutableLiveData<SuccessDeviceMoreInfoBean> = _successDeviceMoreInfoGuideLiveData

    //二级界面涉及到的能力
    private var supportDevNameEditable = ActivatorExtraFeatureManager.getEnableDeviceNameEdit()
    /**
     * Both feature flags are read once at construction. editDeviceInfo shows the room picker only
     * when this flag is true and a room list exists, and it enables the name field from
     * supportDevNameEditable.
     */
    private var supportSubRelationEditable =  ActivatorExtraFeatureManager.getSupportSubRelationEdit()

    /**
     * Looked up once from mGatewayId. When the lookup gives null, getGatewayIsSupportPlugPlay and
     * isGatewaySupportInstallCode return false, and the sub-device limit message is formatted with
     * a null name.
     */
    private var mGatewayBean: DeviceBean? = ThingActivatorDeviceCoreKit.getDataInstance().getDev(mGatewayId);

    /**
     * Captured at construction; it gates the home-card section of the edit dialog and also the
     * add-to-home step on close.
     */
    private var isOpenDiyHome: Boolean = isOpenDiyHome()

    /**
     * Becomes true when successLogic sees a multi-mode success under batch pairing, or when
     * recordFirstBleWifiSuccess finds a saved password. From then on, preActive routes multi-mode
     * devices into BLE_WIFI_BATCH.
     */
    private var firstSuccess = false

    /**
     * onDestroy unregisters this device's mesh listener and clears the reference.
     */
    private var mIThingBlueMeshDevice: IThingBlueMeshDevice? = null

    // 激活成功的设备 uuid 列表
    @JvmField
    internal val successUuidList: MutableList<String> = mutableListOf()

    /**
     * Connects every view-model stream to this presenter. Call it once, before activation starts;
     * observers and collectors are tied to the lifecycle of mContext.
     */
    fun startObserver() {
        // The update is matched to a list item by uniqueId and only the first match is used; an
        // update for a device that is not on the list is dropped.
        mSearchActiveViewModel.updateDevice.observe(mContext as LifecycleOwner) { bean ->
            val data = mView.allData.filter {
                TextUtils.equals(bean.uniqueId, it.uniqueId)
            }
            if (data.isEmpty()) {
                d("updateDevice ---- , not has same device in list !!!!")
                return@observe
            }
            val dev = data[0]
            // The item takes the new scan bean before any effect runs, so later mode lookups read
            // fresh data.
            dev.scanDeviceBean = bean.scanDeviceBean
            // An item that is waiting or activating is shown as succeeded when the core already
            // reports it active. If that item is asynchronous and still activating, the session of
            // its first supported mode is also cancelled.
            if ((dev.isActiving || dev.isActivatable) && bean.isAlreadyActiveSuccess) {
                mView.itemSuccessEffect(dev)
                if (dev.isActiving && dev.isASyncDevice) {
                    mSearchActiveViewModel.cancelActive(dev.scanDeviceBean.supprotActivatorTypeList[0])
                }
            } else {
                mView.updateData(dev)
            }
            // Runs after every update, including the success case, so the queue keeps moving.
            goNextDeviceActivate()
        }
        // Each stream runs in its own coroutine in lifecycleScope, so one suspended collect does
        // not block the others; each collector class is given this presenter.
        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.activeSucceedDevice
                .collect(ActiveSucceedCollector(this@SearchDeviceListPresenter))
        }

        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.plugPlayMidState.collect(
                PlugPlayMidStateCollector(this@SearchDeviceListPresenter)
            )
        }

        // Pairs a step number with a uniqueId for single-BLE items: step 1 shows a warning effect,
        // step 0 shows a processing effect, and any other step is only logged.
        mSearchActiveViewModel.activeStepState.observe(mContext as LifecycleOwner) {
            val step = it?.first
            val uniqueId = it.second
            // Only items that support SINGLE_BLE are searched; a uniqueId not found among them
            // gives null, and no effect runs.
            val currentData =
                mView.allData.filter { it.isSupport(ThingDeviceActiveModeEnum.SINGLE_BLE) }
                    .firstOrNull {
                        it.uniqueId == uniqueId
                    }
            logi("activeStepState step = $step , uniqueId = ${uniqueId} , currentData = ${currentData?.deviceName}")
            when (step) {
                1 -> {
                    if (currentData != null) {
                        mView.itemWarningEffect(currentData)
                    }
                }
                0 -> {
                    if (currentData != null) {
                        mView.itemProcessEffect(listOf(currentData))
                    }
                }

                else -> {
                    logw("activeStepState step is $it , uniqueId = ${uniqueId}")
                }
            }
        }

        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.scanDevice.collect(
                ScanDeviceCollector(this@SearchDeviceListPresenter)
            )
        }

        // launchWhenResumed suspends this block whenever the lifecycle drops below RESUMED, so
        // limit events are collected only while the page is in front.
        mContext.lifecycleScope.launchWhenResumed {
            mSearchActiveViewModel.activeLimitedDevice.collect(
               ActiveLimitedCollector(this@SearchDeviceListPresenter)
            )
        }
        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.activeFailureDevice.collect(
                ActiveFailureCollector(this@SearchDeviceListPresenter)
            )
        }

        // Handles a paused activation. A null value, which is written after a pause has been dealt
        // with, is ignored, and only configStage 2 acts on the matching item.
        mSearchActiveViewModel.mActivePauseState.observe(mContext as LifecycleOwner) {
            logd("mActivePauseState:$it")
            if (it == null) return@observe
            val currentData = mView.allData.firstOrNull() {dev->
                dev.uniqueId == it.uuid
            }
            d("mActivePauseState:find dev${currentData}")
            if (currentData!=null){
                 when(it.configStage){
                     2 ->{
                         // Status 3 sends the item back to Wi-Fi input and clears the stored Wi-Fi
                         // info. Any other status fetches the device's Wi-Fi list through its
                         // first supported mode and passes the result to FetchWifiListCallback.
                         if (it.status == 3){
                             mView.retryWiFiInput(currentData, null, true)
                             clearWifiInfo()
                         }else{
                             mSearchActiveViewModel.fetchDeviceWifiListByActiveMode(
                                 currentData.scanDeviceBean.supprotActivatorTypeList[0],
                                 currentData.uniqueId
                             ) { result -> FetchWifiListCallback(currentData, this).invoke(result) }
                         }
                     }
                 }
            }
        }
    }


    /**
     * Batch pairing needs both the network flag and the default_active_device preference; the
     * preference counts as true when it was never set.
     */
    private fun isUseBatch(): Boolean {
        return if (ThingSmartNetWork.isUseBatchPair()
            && PreferencesUtil.getBoolean("default_active_device", true)
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Handles one activation success given as (mode, device, extra info); a null mode means the
     * success arrived by MQTT. It clears plug-and-play state for the same device and stops for
     * devices already shown as succeeded. It then finds or creates the list item, marks it
     * succeeded and saves the Wi-Fi password. After that it may start EZ scanning, extend a
     * multi-mode batch or record the first batch success before advancing the queue.
     */
    internal fun successLogic(triple: Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>) {
        val (activeViewModel, activeDevice, activeDeviceMoreInfo) = triple
        val activeDeviceName = activeDevice.name

        i("livedata , activeViewModel = ${activeViewModel},activeDeviceName = ${activeDeviceName},${activeDevice?.nodeId},${activeDevice?.uuid},${activeDevice?.devId}")

        val plugPlayActivatedDevice = getPlugPlayActivatedDevice()

        // A success for the cached plug-and-play device, matched by devId or uuid, returns the
        // flow to Idle.
        if (plugPlayActivatedDevice != null && (TextUtils.equals(
                plugPlayActivatedDevice.devId,
                activeDevice.devId
            ) || TextUtils.equals(plugPlayActivatedDevice.uuid, activeDevice.uuid))
        ) {
            mPlugPlayState = PlugPlayState.Idle
        }

        // Duplicate guard: a success entry matches when its successDevId is non-empty and equals
        // the device's devId, or when it equals the device's uuid. On a hit the method only logs
        // and returns.
        if (mView.getSuccessData().any { successBean ->
                (if (!successBean.successDevId.isNullOrEmpty()) {
                    TextUtils.equals(successBean.successDevId, activeDevice.devId)
                } else {
                    false
                }) || TextUtils.equals(successBean.successDevId, activeDevice.uuid)
            }) {
            e("current device is already success in list!!!,id = ${activeDevice.devId}")

            return
        }

        //deal with mqtt activation
        if (activeViewModel == null) {
            i("success by mqtt!")
            val uuid =
                activeDevice.uuid
            // MQTT successes record their uuid in successUuidList.
            successUuidList.add(uuid)
        }
        // Matching depends on the mode (see getCurrentDataInList). A device that is not on the
        // list gets a fresh item built from its DeviceBean, so it can still be shown as succeeded.
        var currentSuccessData = getCurrentDataInList(activeDevice, activeViewModel)

        if (null == currentSuccessData) {
            i("currendata is new one !")
            currentSuccessData = ThingDisplayActiveBean(activeDevice)
        }
        // The guide info is published before the item is updated; null info, or info without
        // moreConfigGuide, is only logged.
        refreshMoreGuideInfo(activeDeviceMoreInfo)
        currentSuccessData.successDeviceMoreInfoBean = activeDeviceMoreInfo
        // The cloud name and icon replace the scanned values only when they are non-empty.
        if (!TextUtils.isEmpty(activeDevice.name))
            currentSuccessData.deviceName = activeDevice.name

        if (!TextUtils.isEmpty(activeDevice.iconUrl))
            currentSuccessData.deviceIcon = activeDevice.iconUrl

        currentSuccessData.successDevId = activeDevice.devId
        // A 4G-first attempt ends with the success, so its flag is cleared before the success
        // effect is drawn.
        currentSuccessData.is4GFirstActivating = false
        mView.itemSuccessEffect(currentSuccessData)
        saveWifiInfo(currentSuccessData, activeDevice)

        // Closes a Matter cancel dialog still open for this device, since nothing is left to
        // cancel.
        dismissCancelMatterDeviceDialog(currentSuccessData)

        //Start EZ scanning for a multi-mode device whose Wi-Fi enable state is not 1, if EZ scanning is needed
        if (mSearchActiveViewModel.isNeedStartEzScan && currentSuccessData.isMultiModeDevice && activeDevice.wifiEnableState != 1) {
            // startEZScan checks isNeedStartEzScan again itself.
            startEZScan()
        }
        if (currentSuccessData.isMultiModeDevice) {
            // During a BLE_WIFI_BATCH run, the remaining activatable multi-mode items are fed into
            // the same batch through resume and shown as processing. The method then returns
            // without calling goNextDeviceActivate.
            if (activeViewModel == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH && mSearchActiveViewModel.isMutilModeBatchActiving) {
                val remainingBatchMultiDevice = getRemainingBatchMultiDevice()
                if (remainingBatchMultiDevice.isNotEmpty()) {
                    resumeActiveDevices(
                        ThingDeviceActiveModeEnum.BLE_WIFI_BATCH,
                        ThingResumeActiveBuilder(remainingBatchMultiDevice.map { it.scanDeviceBean })
                    )
                    mView.itemProcessEffect(remainingBatchMultiDevice)
                    return
                }
            } else {
                logd("wifi state:${activeDevice.wifiEnableState}")
                // Outside a batch run, the first multi-mode success with batch pairing enabled and
                // wifiEnableState other than 1 sets firstSuccess and the shared
                // isMultModeFirstActivateSuccess flag. preActive then turns later multi-mode
                // starts into batch starts.
                if (isUseBatch() && activeDevice.wifiEnableState != 1 && !getFirstSuccess()) {
                    setFirstSuccess(true)
                    if (!isMultModeFirstActivateSuccess) {
                        isMultModeFirstActivateSuccess = true
                    }
                }
            }
        }
        goNextDeviceActivate()
    }

    /**
     * postValue lets this be called off the main thread; if several values are posted before
     * delivery, observers see only the latest one.
     */
    fun refreshMoreGuideInfo(successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean?) {
        if (successDeviceMoreInfoBean == null || successDeviceMoreInfoBean?.moreConfigGuide == null) {
            loge("refreshMoreGuideInfo successDeviceMoreInfo = $successDeviceMoreInfoBean")
            return
        }
        _successDeviceMoreInfoGuideLiveData.postValue(successDeviceMoreInfoBean)
    }

    private fun getFirstSuccess(): Boolean {
        return firstSuccess
    }

    /**
     * Public, so other classes can reset the batch trigger; every change is logged.
     */
    fun setFirstSuccess(isFirstSuccess: Boolean) {
        logd("setFirstSuccess:$isFirstSuccess")
        firstSuccess = isFirstSuccess
    }

    /**
     * True only when a gateway bean exists and its zigBeeBleSubEnableStatus is 2. This decides
     * whether ZIGBEE_SUB keeps its own mode or is folded into SUB batch pairing, and whether such
     * items can be cancelled.
     */
    fun getGatewayIsSupportPlugPlay(): Boolean {
        return (mGatewayBean ?: return false).zigBeeBleSubEnableStatus == 2
    }

    /**
     * Starts a 120 s EZ-mode scan with the single BLE scan type, using the Wi-Fi name, password
     * and token the view currently holds; each value is set only when non-null. The event is then
     * reported with the token.
     */
    private fun startEZScan() {
        if (!mSearchActiveViewModel.isNeedStartEzScan) {
            logi("startEZScan isNeedStartEzScan:false")
            return
        }
        logi("startEZScan")
        val builder = ThingActivatorScanBuilder().apply {
            setContext(MicroContext.getApplication())
            mView.wifiName()?.let {
                setSSid(it)
            }
            mView.wifiPassword()?.let {
                setPwd(it)
            }
            mView.getToken()?.let {
                setToken(it)
            }
            setBlueScanDeviceTypeList(ArrayList<ScanType>().apply {
                add(ScanType.SINGLE)
            })
            setScanTypeList(ArrayList<ThingActivatorScanType>().apply {
                add(ThingActivatorScanType.EZ)
            })
            setMillisTimeOut(120000L)
        }

        mSearchActiveViewModel.startScan(builder)

        ThingActivatorEventPointsUploadKit.getInstance()
            .searchResultPageStartEZ(mView.getToken())
    }

    /**
     *
     * @param errorCode 错误码
     * @param activeMode 激活模式
     * @param id 配网设备的唯一标志
     * @param isCanRetry 是否使用重试场景
     * @param msg 错误信息
     * @param errDesc 错误描述
     */
    internal fun failureDisplayLogic(
        errorCode: String,
        activeMode: ThingDeviceActiveModeEnum,
        id: String?,
        isCanRetry: Boolean,
        msg: String?,
        errDesc: String? = null,
        limitBean: ThingDeviceActiveLimitBean? = null
    ) {
        // Maps an error code to the message shown on failed items and chooses retry or failure
        // effects. LIGHTNING, MATTER_DISCOVERY and SUB failures are grouped by mode; every other
        // mode applies to the items whose uniqueId equals id. Afterwards the queue advances when
        // id matches an item, and EZ scanning starts for non-Wi-Fi errors when it is needed.
        // isCanRetry is copied into a local so that specific codes can force the retry scene.
        var isCanRetry = isCanRetry
        e("failureDisplayLogic ----- , errorcode = $errorCode,activeMode = $activeMode  uuid: $id")
        // wifi 类错误不再开启 ezMode 扫描
        var isWifiErrorCode = false
        // The default message is the add-device timeout text; the branches below replace it.
        var completeErrorDesc = getString(R.string.thing_activator_add_device_timeout)
        when (activeMode) {
            // Every LIGHTNING item fails with the timeout text, one effect call per item; the
            // error code is stored, but no mapped message is used.
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                for (deviceBean in getAllTypeDevice(activeMode)) {
                    deviceBean.errorMsg = completeErrorDesc
                    deviceBean.errorCode = errorCode
                    mView.itemFailureEffect(arrayListOf(deviceBean))
                }
            }
            // Only the Matter item with this uniqueId fails; its cancel dialog is closed first,
            // and its message comes from ErrorCodeMappingController.
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                for (deviceBean in getAllTypeDevice(activeMode)) {
                    if (TextUtils.equals(deviceBean.uniqueId, id)) {
                        dismissCancelMatterDeviceDialog(deviceBean)
                        deviceBean.errorCode = errorCode
                        val errorInfo = ErrorCodeMappingController.getErrorInfoByCode(errorCode)
                        deviceBean.errorMsg = errorInfo.errorTitle
                        mView.itemFailureEffect(arrayListOf(deviceBean))
                    }
                }
            }
            // All SUB items fail together. For SUB_DEV_OVER_LIMIT the message is formatted with
            // mGatewayBean's name, which is null when there is no gateway bean.
            ThingDeviceActiveModeEnum.SUB -> {
                val subDeviceList = getAllTypeDevice(activeMode)
                if (TextUtils.equals(errorCode, ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode)) {
                    val completeErrorDescRes = getString(R.string.thing_activator_zigbeesub_limit_tip)
                    completeErrorDesc = String.format(
                        completeErrorDescRes,
                        mGatewayBean?.name
                    );
                }
                for (deviceBean in subDeviceList) {
                    deviceBean.errorMsg = completeErrorDesc
                    deviceBean.errorCode = errorCode
                }
                mView.itemFailureEffect(subDeviceList)
            }
            else -> {

                // Codes with a known text replace the default. DHCP_DISPATCH_FAIL,
                // WIFI_PASSWORD_ERROR, NOT_FOUND_ROUTER and CANNOT_NOT_CONNECT_ROUTER also mark a
                // Wi-Fi error, which stops EZ scanning from starting at the end. A weak-signal
                // connect failure or a double-scan failure forces the retry scene. Unlisted codes
                // keep the timeout text.
                if (errorCode == "ACTIVE_IP_NOT_MATCHED") {
                    // ACTIVE_IP_NOT_MATCHED shows errDesc and custom_failure_error_code shows msg,
                    // each only when that value is given.
                    if (errDesc != null) {
                        completeErrorDesc = errDesc
                    }
                } else if (errorCode == ThingDeviceActiveErrorCode.SCAN_CONNECT_FAIL.errorCode) { // 设备配网失败，连接信号太弱
                    completeErrorDesc = getString(R.string.thing_activator_pair_weak_signal)
                    isCanRetry = true
                } else if (errorCode == ThingDeviceActiveErrorCode.DHCP_DISPATCH_FAIL.errorCode) { // 设备分配地址失败
                    isWifiErrorCode = true
                } else if (errorCode == ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode) { // 密码错误
                    completeErrorDesc = getString(R.string.thing_activator_wifi_password_error)
                    // A wrong password also wipes the stored Wi-Fi info and cancels Wi-Fi items
                    // still waiting, so the user has to enter credentials again.
                    clearWifiInfo()
                    isWifiErrorCode = true
                } else if (errorCode == ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode) { // 未找到路由
                    completeErrorDesc = getString(R.string.thing_activator_not_find_wifi)
                    isWifiErrorCode = true
                } else if (errorCode == ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode) {
                    completeErrorDesc = getString(R.string.config_ble_wifi_connot_connect_router)
                    isWifiErrorCode = true
                } else if (errorCode == "GUEST_NOT_SUPPORT_STRONG_BIND") {
                    completeErrorDesc =
                        getString(R.string.thing_activator_pair_not_complete_account)
                } else if (errorCode == "DEVICE_ALREADY_BIND") {
                    completeErrorDesc = getString(R.string.thing_activator_pair_bind_other)
                } else if (errorCode == "207026") {
                    val completeErrorDescRes = getString(R.string.thing_activator_zigbeesub_limit_tip)
                    completeErrorDesc = String.format(
                        completeErrorDescRes,
                        mGatewayBean?.name
                    );
                } else if (errorCode == "420") {
                    completeErrorDesc = getString(R.string.act_certify_device)
                } else if (errorCode == "APP_PRODUCT_UNSUPPORT") {
                    completeErrorDesc =
                        getString(R.string.not_support_this_device_in_current_app_title)
                } else if (errorCode == "REPLACE_PID_INVALID") {
                    completeErrorDesc = getString(R.string.thing_scan_wrong_qrcode)
                } else if (errorCode == "device_double_scan_check_failure") {
                    completeErrorDesc = getString(R.string.thing_activator_pair_weak_signal)
                    isCanRetry = true
                } else if (errorCode == "custom_failure_error_code") {
                    if (msg != null) {
                        completeErrorDesc = msg
                    }
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_IFACE_NOT_FOUND.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_iface_not_found)
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_IFACE_START_FAILED.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_iface_start_failed)
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_SET_IP_FAILED.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_set_ip_failed)
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_UNKNOWN_FAILED.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_unknown_failed)
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_DEVICE_NOT_SUPPORT.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_device_not_support)
                }

                // Items are matched by uniqueId; with a null id, TextUtils.equals matches only
                // items whose uniqueId is also null.
                val selectList = mView.getAllData().filter {
                    TextUtils.equals(id, it.uniqueId)
                }

                for (activeBean in selectList) {
                    activeBean.errorMsg = completeErrorDesc
                    activeBean.errorCode = errorCode
                    activeBean.errorDesc = errDesc
                    // A limit result can fill in the cloud id and name for items that have none
                    // yet, so the failed entry can show them.
                    if (limitBean != null) {
                        if (TextUtils.isEmpty(activeBean.successDevId) && !TextUtils.isEmpty(limitBean.id)) {
                            activeBean.successDevId = limitBean.id
                        }
                        if (TextUtils.isEmpty(activeBean.deviceName) && !TextUtils.isEmpty(limitBean.name)) {
                            activeBean.deviceName = limitBean.name
                        }
                    }
                }

                val deviceListToAdapter = selectList

                // 4G 双模设备首次激活失败：标记已尝试 4G，并结束首次激活状态
                val has4GFirstActivating = deviceListToAdapter.any { it.is4GFirstActivating }
                // A failed 4G-first attempt marks every matched item as having tried 4G, so later
                // starts take the Wi-Fi path through isFallback4GNeedWifi. Without a limit result,
                // the retry scene is forced. For the two codes listed, the message changes to a
                // 4G-specific text.
                if (has4GFirstActivating) {
                    if (limitBean == null) {
                        isCanRetry = true
                    }
                    logw(
                        "$LOG_4G_PREFIX failureFallback " +
                            "activeMode=$activeMode errorCode=$errorCode limitBean=${limitBean != null} " +
                            "deviceIds=${deviceListToAdapter.map { it.uniqueId }}"
                    )
                    deviceListToAdapter.forEach { item ->
                        item.is4GAttempted = true
                        item.is4GFirstActivating = false
                        logi("$LOG_4G_PREFIX markFallback uniqueId=${item.uniqueId} is4GAttempted=${item.is4GAttempted}")
                        when (errorCode) {
                            "207005" -> item.errorMsg = getString(R.string.thing_activator_ble_device_4g_query_failed)
                            "207221" -> item.errorMsg = getString(R.string.thing_activator_ble_device_4g_unable)
                        }
                    }
                }

                // 静态 IP 蓝牙配网模式下不使用重试场景
                val isStaticIpBleMode = mSearchActiveViewModel.linkmode == ConfigModeEnum.STATIC_IP_BLE.type

                // Effect choice: retry when allowed, except for SIGMESH_SUB and static-IP BLE
                // mode. Static-IP BLE mode always shows failure. Otherwise a BLE-wired case shows
                // failure when a limit result exists and retry when it does not, and every other
                // case shows failure. Clearing bleWiredDevice lets preActive prompt for the wired
                // type again.
                if (isCanRetry && activeMode != ThingDeviceActiveModeEnum.SIGMESH_SUB && !isStaticIpBleMode) {
                    // 设备激活失败时，使用重试场景
                    mView.itemRetryEffect(deviceListToAdapter)
                } else if (isStaticIpBleMode) {
                    // 设备静态有线配网失败时，使用失败场景
                    if (realIsBleWired(activeMode, deviceListToAdapter)) {
                        bleWiredDevice = null
                    }
                    mView.itemFailureEffect(deviceListToAdapter)
                }
                else {
                    if (realIsBleWired(activeMode, deviceListToAdapter)) {
                        bleWiredDevice = null
                        if (limitBean != null) {
                            mView.itemFailureEffect(deviceListToAdapter)
                        } else {
                            // selectedActiveModeEnum is cleared so the next start goes back
                            // through the wired-type choice in preActive. When the mode was
                            // BLE_WIRED, the wired failure text replaces the message, unless the
                            // code is a static-IP error or 130 in static-IP BLE mode.
                            for (activeBean in deviceListToAdapter) {

                                // 静态 IP 配网相关错误保留原有错误文案
                                val isStaticIpFailure =
                                    errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_IFACE_NOT_FOUND.errorCode ||
                                        errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_IFACE_START_FAILED.errorCode ||
                                        errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_SET_IP_FAILED.errorCode ||
                                        errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_UNKNOWN_FAILED.errorCode ||
                                        errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_DEVICE_NOT_SUPPORT.errorCode ||
                                        (errorCode == "130" &&
                                            mSearchActiveViewModel.linkmode == ConfigModeEnum.STATIC_IP_BLE.type)

                                if (activeMode == ThingDeviceActiveModeEnum.BLE_WIRED && !isStaticIpFailure) {
                                    // 如果有线蓝牙配网失败，提示文案特殊处理
                                    activeBean.errorMsg = getString(R.string.activator_ble_wired_active_failure)
                                }
                                activeBean.selectedActiveModeEnum = null
                            }
                            mView.itemRetryEffect(deviceListToAdapter)
                        }
                    } else {
                        // 失败项是失败场景
                        mView.itemFailureEffect(deviceListToAdapter)
                    }
                }

                // 首次激活的 4G 双模设备结束后，提升等待中的双模设备
                if (has4GFirstActivating) {
                    // Once the 4G-first device has finished, Wi-Fi dual-mode items left in the add
                    // state are started.
                    promote4GWaitingDualModeDevices("promote4GWait")
                }
            }
        }

        // A failure for a device still on the list advances the queue; ids that are not found are
        // only logged.
        val failureDevice = mView.getAllData().find {
            TextUtils.equals(it.uniqueId, id)
        }
        logi("current failureDevice = $failureDevice")
        if (failureDevice != null) {
            // 当前设备激活失败，走下一个设备激活流程
            goNextDeviceActivate()
        } else {
            logi("current device is Addible!")
        }

        // 非wifi类型失败需要额外处理, 开启ezMode 扫描
        if (!isWifiErrorCode && mSearchActiveViewModel.isNeedStartEzScan) {
            logi("no Wifi ErrorCode and isNeedStartEzScan")
            startEZScan()
        }
    }


    /**
     * 重置有线蓝牙设备条目：有错误信息时使用重试场景，否则取消
     */
    fun resetBlueWiredDeviceStatus() {
        // Ends the pending wired-type choice: an item that already carries an error message goes
        // to retry, and any other item is cancelled. bleWiredDevice is cleared before the queue
        // advances, so preActive can prompt again.
        if (bleWiredDevice == null) {
            loge("resetBlueWiredDeviceStatus bleWiredDevice is null !")
            return
        }
        if (bleWiredDevice?.errorMsg?.isNotEmpty() == true) {
            mView.itemRetryEffect(listOf(bleWiredDevice!!))
        } else {
            mView.itemCancelEffect(listOf(bleWiredDevice!!))
        }
        bleWiredDevice = null
        goNextDeviceActivate()
    }

    /**
     * 真实 BleWiredDevice
     */
    private fun realIsBleWired(
        activeMode: ThingDeviceActiveModeEnum,
        list: List<ThingDisplayActiveBean>,
    ): Boolean {
        // Tells failureDisplayLogic whether the wired failure handling applies. BLE_WIFI counts
        // when any failed item also supports BLE_WIRED.
        logi("realIsBleWired activeMode = $activeMode , list = $list")
        return when (activeMode) {
            ThingDeviceActiveModeEnum.BLE_WIRED -> true
            // BLE_WIFI 时检查列表中是否有支持有线配网的设备
            ThingDeviceActiveModeEnum.BLE_WIFI -> {
                list.any { it.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED) }
            }

            else -> false
        }
    }
  
    /**
     * 添加失败后展示详情提示，根据后台推送的code展示映射后的文案
     *
     * @param bean 配网失败后的bean
     */
    fun failureJump(bean: ThingDisplayActiveBean) {
        // DEVICE_ALREADY_BIND gets its own dialog. Otherwise the title is the stored message or
        // the timeout text, and ACTIVE_IP_NOT_MATCHED always uses the timeout text. The body comes
        // from the Matter mapping or from errorContentAssembly; a Matter item gets its mapped
        // title plus one bullet line per mapped content string.
        if (TextUtils.equals("DEVICE_ALREADY_BIND", bean.errorCode)) {
            showDevAlreadyBindTip(bean)
        } else {
            var errorTitle: String?
            val errorContentBuilder = StringBuilder()
            errorTitle = if (bean.errorCode.equals("ACTIVE_IP_NOT_MATCHED")) {
                getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_device_timeout)
            } else if (TextUtils.isEmpty(bean.errorMsg)) {
                getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_device_timeout)
            } else {
                bean.errorMsg
            }
            if(bean.isMatterDevice){
                val errorInfo = ErrorCodeMappingController.getErrorInfoByCode(bean.errorCode)
                errorTitle = errorInfo.errorTitle
                errorInfo.errorContents?.forEach {
                    errorContentBuilder.append("\n").append("·").append(getString(it.contentRes))
                }
            }else{
                errorContentAssembly(bean, errorContentBuilder)
            }
            ThingCommonDialog.Builder(mContext).setTitle(errorTitle)
                .setMessageGravity(Gravity.START)
                .setMessage(errorContentBuilder.toString())
                .setPositiveButton(
                    mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_alert_confirm)
                )
                .setDismissOnTouchOutside(true)
                .show()
        }
    }

    /**
     * 主要针对绑定错误码进行文案的展示
     *
     * @param bean 配网失败对应的bean
     */
    private fun showDevAlreadyBindTip(bean: ThingDisplayActiveBean) {
        // The message and cancel label depend on whether any listed item is neither succeeded nor
        // failed. If none is, the first message appears with a plain cancel; if some are, the
        // second message appears with a back-out label. The positive button only dismisses the
        // dialog.
        val alertContent = StringBuilder()

        val dialogTitle = getString(com.calverex.smart.activator.search.result.R.string.submit)
        val cancelTitle: String?
        val activeSucList =
            mView.getAllData().filter { !it.isActiveSuccess && it.deviceState != ThingDeviceStateEnum.DEVICE_FAIL_STATE }
        if (activeSucList.isEmpty()) {
            cancelTitle = getString(com.calverex.smart.activator.search.result.R.string.cancel)
            alertContent.append(getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pairing_unbind_alert_message1))

        } else {
            cancelTitle =
                getString(com.calverex.smart.activator.search.result.R.string.config_nearby_back_alert_no)
            alertContent.append(getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pairing_unbind_alert_message2))
        }

        val listener = object : IThingCommonDialog.OnClickListener {
            override fun onClick(dialog: IThingCommonDialog, which: Int) {
                dialog.dismiss()
            }
        }

        ThingCommonDialog.Builder(mContext)
            .setTitle(getString(com.calverex.smart.activator.search.result.R.string.config_fail_feedback))
            .setMessageGravity(Gravity.START)
            .setMessage(alertContent.toString())
            .setPositiveButton(
                dialogTitle,
                listener
            )
            .setNegativeButton(cancelTitle)
            .setDismissOnTouchOutside(true)
            .show()
    }

    private fun errorContentAssembly(
        bean: ThingDisplayActiveBean,
        errContentBuilder: StringBuilder
    ) {

        // Builds the body text by error code. Some codes add a bulleted troubleshooting list, some
        // add one sentence, and WIFI_PASSWORD_ERROR and REPLACE_PID_INVALID add nothing. Any other
        // code uses the stored errorDesc, or a default three-item checklist when errorDesc is
        // empty.
        when (bean.errorCode) {
            "207026", ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode -> {
                errContentBuilder.append(getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_zigbee_limit_message))
            }

            ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode, ThingDeviceActiveErrorCode.REPLACE_PID_INVALID.errorCode -> {
                // 这两种错误不追加文案
            }
            ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_after_troubleshotting)).append(":\n")
                    .append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_wifi_name_correct))
                    .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_wifi_signal_strength))
            }
            ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_after_troubleshotting)).append(":\n")
                    .append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_connect_external_network))
                    .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_wifi_unobstructed))
            }
            "GUEST_NOT_SUPPORT_STRONG_BIND" ->{
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_complete_account_message))
            }
            "device_double_scan_check_failure" -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_after_troubleshotting)).append(":\n")
                    .append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_device_powered_on))
                    .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_device_nearby))
            }
            "420" -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.act_contact_service_certify_device))
            }
            "UUID_APPLY_FAIL" -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.device_uuid_apply_fail))
            }
            else -> {
                if (!TextUtils.isEmpty(bean.errorDesc)) {
                    errContentBuilder.append(bean.errorDesc)
                } else {
                    errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_after_troubleshotting)).append(":\n")
                        .append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_timeout_check_network))
                        .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_device_nearby))
                        .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_device_powered_on))
                }
            }
        }
    }

    /**
     * Stores the current password under a key made from the Wi-Fi name, but only for items that
     * needed Wi-Fi or used BLE_WIFI in place of wired; a MULT_MODE item is skipped when its
     * wifiEnableState is 1. needQueryDeviceSsidList and recordFirstBleWifiSuccess later read keys
     * with this prefix.
     */
    private fun saveWifiInfo(bean: ThingDisplayActiveBean, deviceBean: DeviceBean) {
        if (bean.isNeedWifiDevice || bean.isBleWiredDeviceUseBleWifi) {
            if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                if (deviceBean.wifiEnableState != 1) {
                    ThingSecurityPreferenceGlobalUtil.set(
                        "THING_WIFI_PASSWD" + mView.wifiName(),
                        mView.wifiPassword()
                    )
                }
            } else {
                ThingSecurityPreferenceGlobalUtil.set(
                    "THING_WIFI_PASSWD" + mView.wifiName(),
                    mView.wifiPassword()
                )
            }
        }
    }

    /**
     * Resets the input flag so the next Wi-Fi item opens the input again, clears the view's
     * credentials and cancels activatable Wi-Fi items. After a skip, MULT_MODE items are kept.
     */
    private fun clearWifiInfo() {
        isShowedWifiInput = false
        mView.resetWifiInfo()
        var unUsedList = mView.getAllAvailableData()
          .filter { it.isActivatable && it.isNeedWifiDevice}
        if (mView.isClickSkip()) {
            unUsedList =
                unUsedList.filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }
        }
        mView.itemCancelEffect(unUsedList)
    }

    /**
     * Same filter as clearWifiInfo, but it keeps the item with the given uniqueId and leaves
     * credentials untouched; the cancel effect is sent only when something remains.
     */
    private fun resetOtherWifiPendingDevicesToAdd(bean: String?) {
        var  unUsedList =
            mView.getAllAvailableData()
                .filter { it.isActivatable&&it.isNeedWifiDevice&&it.uniqueId!=bean}
        if (mView.isClickSkip()) {
            unUsedList =
                unUsedList.filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }
        }
        if(unUsedList.isNotEmpty()) mView.itemCancelEffect(unUsedList)

    }

    /**
     * 根据bean和动态配完的device对象，在列表数据中查找对应的item
     *
     * @param deviceBean 动态更新的配完的设备对象
     * @param activeType item所属的类型
     * @return 数据列表中对应的item
     */
    private fun getCurrentDataInList(
        deviceBean: DeviceBean,
        activeType: ThingDeviceActiveModeEnum?
    ): ThingDisplayActiveBean? {
        
            // Returns the first item matching the device for its mode. ZIGBEE_SUB matches by uuid
            // or devId. SUB matches by uuid, devId or lower-cased colon-free mac, then by nodeId
            // among ZIGBEE_SUB items. ACTIVE_SCANNING takes whichever item is activating.
            // MATTER_DISCOVERY matches by uuid or isSameMatterDiscoverDevice. Any other mode
            // searches the whole list with keys chosen by device type. No match returns null.
            when (activeType){
                ThingDeviceActiveModeEnum.ZIGBEE_SUB -> {
                    getAllTypeDevice(activeType).forEach { itemData ->
                        if (TextUtils.equals(deviceBean.getUuid(), itemData.uniqueId)
                            || TextUtils.equals(deviceBean.devId, itemData.uniqueId)) {
                            return itemData
                        }
                    }
                }
                ThingDeviceActiveModeEnum.SUB -> {
                    val subList = getAllTypeDevice(ThingDeviceActiveModeEnum.SUB)
                    subList.forEach { itemData ->
                        d("SUB , deviceNodeId = " + deviceBean.getUuid() + ",itemData uniqueId = " + itemData.uniqueId)

                        if (TextUtils.equals(deviceBean.getUuid(), itemData.uniqueId)
                            ||TextUtils.equals(deviceBean.devId, itemData.uniqueId)
                            || TextUtils.equals(lowAndRemoveColon(deviceBean.mac), itemData.uniqueId)) {
                            return itemData
                        }
                    }

                    val zigBeeList = getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
                    zigBeeList.forEach { itemData ->
                        d("ZIGBEE_SUB , deviceNodeId = " + deviceBean.getNodeId() + ",itemData uniqueId = " + itemData.uniqueId)
                        if (TextUtils.equals(deviceBean.getNodeId(), itemData.uniqueId)) {
                            return itemData
                        }
                    }
                }
                ThingDeviceActiveModeEnum.ACTIVE_SCANNING -> {
                    getAllTypeDevice(ThingDeviceActiveModeEnum.ACTIVE_SCANNING).forEach { itemData ->
                        if (itemData.isActiving) {
                            return itemData
                        }

                    }
                }
                ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                    getAllTypeDevice(ThingDeviceActiveModeEnum.MATTER_DISCOVERY).forEach { itemData ->
                        if (TextUtils.equals(deviceBean.getUuid(), itemData.uniqueId)||deviceBean.isSameMatterDiscoverDevice(itemData.uniqueId)) {
                            return itemData
                        }
                    }
                }
                else -> {
                    val allData: List<ThingDisplayActiveBean> = mView.getAllData()

                // Mesh devices without Wi-Fi are matched with the raw mac against the scan bean's
                // uniqueId, not with the normalised mac used in the last branch.
                if ((deviceBean.isBlueMesh && !deviceBean.isBlueMeshWifi) || (deviceBean.isSigMesh && !deviceBean.isSigMeshWifi)) {
            
                    allData.forEach { itemData ->
                    if (TextUtils.equals(itemData.scanDeviceBean.uniqueId, deviceBean.mac)) {
                        d("isSigmeshSub , uniqueId = " + itemData.scanDeviceBean.uniqueId)
                        return itemData
                    } else {
                        d("isSigmeshSub, not find in current list data !!!")
                    }
                }

                } else if (deviceBean.isZigBeeSubDev) {

                    allData.forEach { itemData ->
                    d("isZigBeeSubDev , deviceNodeId = " + deviceBean.getNodeId() + ",itemData uniqueId = " + itemData.uniqueId)
                    if (TextUtils.equals(deviceBean.getNodeId(), itemData.uniqueId)) {
                        return itemData
                    }
                }

                }else{
                // Devices of any other kind match on uuid, normalised mac, devId or a Matter
                // discovery match, in that order.
                allData.forEach { itemData ->
                    if (TextUtils.equals(deviceBean.getUuid(), itemData.uniqueId)
                        || TextUtils.equals(lowAndRemoveColon(deviceBean.mac), itemData.uniqueId) ||
                        TextUtils.equals(deviceBean.devId, itemData.uniqueId) ||
                        deviceBean.isSameMatterDiscoverDevice(itemData.uniqueId)
                    ) {
                        return itemData
                    }
                }
            }
        }
    }
    return null
}

    /**
     * Snapshot of the items that support the mode; a null mode is passed to isSupport unchanged.
     */
    private fun getAllTypeDevice(mode: ThingDeviceActiveModeEnum?) = mView.getAllData().filter {
        it.isSupport(
            mode
        )
    }.toList()

    /**
     * If any item is not in the fail state, the exit is confirmed in a dialog whose negative
     * button leaves without opening the panel. If only failed items exist, or none at all, the
     * page closes at once.
     */
    fun onClickClosePage() {
        if (mView.getAllData().filter {
                !(it.deviceState == ThingDeviceStateEnum.DEVICE_FAIL_STATE)
            }.isNotEmpty()) {
            val builder =
                ThingCommonDialog.Builder(mContext).setTitle(getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_exit_alert_title))
                    .setPositiveButton(
                        getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_exit_alert_cancel)
                    )
                    .setNegativeButton(
                        getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_exit_alert_confirm),
                        object : IThingCommonDialog.OnClickListener {
                            override fun onClick(dialog: IThingCommonDialog, which: Int) {
                                ThingActivatorEventPointsUploadKit.getInstance()
                                    .clickCancelActiveContinue(mSearchActiveViewModel.linkmode)
                                closePage(false)
                                dialog.dismiss()
                            }
                        }
                    ).setDismissOnTouchOutside(false).setDoubleButtonsOrientation(
                        1
                    ).setDialogType(1).setShowCloseButton(false)
            builder.show()
            ThingActivatorEventPointsUploadKit.getInstance()
                .exposeCancelActiveDialog(mSearchActiveViewModel.linkmode)
        } else closePage(false)
    }
    
    /**
     * Done closes with the panel flag at its default of true, unlike the cancel path.
     */
    fun onClickDoneLogic(){
        closePage()
    }

    /**
     * Bindings must finish before the exit, so handleExitLogic runs as the callback of
     * bindHomeDevInfo.
     */
    private fun closePage(isOpenPanel: Boolean = true) {
        bindHomeDevInfo {
            handleExitLogic(isOpenPanel)
        }
    }

    /**
     * 绑定设备信息，1.设备添加房间，2.添加自建Home
     */
    private fun bindHomeDevInfo(callback: () -> Unit) {
        // Two flags, each true unless its step is pending, let the callback fire once after both
        // room binding and home-card adding have finished, in either order; if neither step
        // starts, the last check calls back directly. Example: a pending room bind sets
        // bindRoomFlag to false, so the final check does nothing; when the bind completes it finds
        // createHomeFlag true and calls back.
        val bindRoomFlag = Ref.BooleanRef().apply { element = true }
        val createHomeFlag = Ref.BooleanRef().apply { element = true }
        //zigbee 版，绑定房间信息
        if (TextUtils.equals(mSearchActiveViewModel.sourceFrom, "zigbeeInstallCode")) {
            val successData = mView.getSuccessData()
            if (successData.isNotEmpty()) {
                // show dialog
                ProgressUtils.showLoadingViewFullPage(mContext)
                bindRoomFlag.element = false
                val devId = successData.first().successDevId!!
                bindDevIntoSubSpace(devId) {
                    bindRoomFlag.element = true
                    if (createHomeFlag.element) {
                        callback()
                    }
                }
            }
        } else {
            // 非zigbee版，绑定的设备信息
            if (ActivatorContext.mCurrentRoomId > 0) {
                // Otherwise, when a current room is set, the succeeded devices with no room picked
                // on this page are bound to it in one call.
                val devIdList = mView.getSuccessData()
                    .filter { mDeviceRelationMap[it.successDevId] == null && it.successDevId != null }
                    .map { it.successDevId ?: "" }
                if (devIdList.isNotEmpty()) {
                    bindRoomFlag.element = false
                    ProgressUtils.showLoadingViewFullPage(mContext)
                    bindSuccessDevList2SubSpace(devIdList) {
                        d("finish bindHomeInfo  bindDevListBySearchDevice")
                        bindRoomFlag.element = true
                        if (createHomeFlag.element) {
                            callback()
                        }
                    }
                }
            }
        }
        //将配网成功的设备加入自建Home
        //仅在打开自建家开关并且赋值的情况下才会走这个逻辑
        if (isOpenDiyHome) {
            // With auto-add on, every succeeded id not already handled in the edit dialog joins
            // the home set before the card step.
            if (getAutoAddDevice2DiyHome()) {
                mDeviceIsAddHomeSet.addAll(
                    mView.getSuccessData()
                        .mapNotNull { it.successDevId }
                        .filter { !handledSuccessList.contains(it) }
                )
            }
            if (mDeviceIsAddHomeSet.isNotEmpty()) {
                createHomeFlag.element = false
                ProgressUtils.showLoadingViewFullPage(mContext)
                addDevCardToHomePage {
                    createHomeFlag.element = true
                    if (bindRoomFlag.element) {
                        callback()
                    }
                }
            }
        }
        //如果都不进入
        if (bindRoomFlag.element && createHomeFlag.element) {
            callback()
        }
    }

    /**
     * 将设备卡片加入自建Home
     * @param callback 回调
     */
    private fun addDevCardToHomePage(callback: () -> Unit) {
        // Both success and error call back, so a failed card add never blocks the exit.
        val devList = mDeviceIsAddHomeSet.toList()
        addDevListCardToHomePage(devList, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                callback()
            }

            override fun onSuccess() {
                callback()
            }
        })
    }

    /**
     *将配网成功的设备加入房间
     * @param succeedDevListNoRoomList 成功配网的设备
     * @param callback 回调
     */
    private fun bindSuccessDevList2SubSpace(
        succeedDevListNoRoomList: List<String>,
        callback: (() -> Unit)?
    ) {
        // An error shows a toast with the error text and still continues through the callback.
        SDKOperateManager.addDeviceListToSubRelation(ActivatorContext.mCurrentRoomId,succeedDevListNoRoomList,object : IResultCallback{
            override fun onError(code: String?, error: String?) {
                ThingToast.show(mContext, "${mContext.getString(R.string.fail)} $error")
                callback?.invoke()
            }

            override fun onSuccess() {
                callback?.invoke()
            }
        })
    }

    /**
     * 处理退出逻辑
     */
    private fun handleExitLogic(isOpenPanel: Boolean) {
        // Items still addible that the core already reports as active are reset: SUB items by
        // removing the sub-device, the others through resetDeviceList with the view's token. Next,
        // a tourist with a bind-related error is sent to complete their account. Otherwise the
        // page finishes, or first tries to auto-bind mesh, beacon and BLE sub-devices to a
        // gateway.
        val alreadyActiveList = mView.getAllAvailableData()
            // 可添加则为真正配网设备
            .filter { it.isAddible }
            .filter { it.isAlreadyActiveSuccess }
        // 子设备通过移除子设备复位
        alreadyActiveList
            .filter { it.isSupport(ThingDeviceActiveModeEnum.SUB) }
            .forEach {
                d("sub device reset \uff1a ${it.scanDeviceBean.name}")
                ThingActivatorCoreKit.getActiveManager().removeSubDevice(it.scanDeviceBean)
            }
        val resetDevIds = alreadyActiveList
            .filter { !it.isSupport(ThingDeviceActiveModeEnum.SUB) }
            .map { it.scanDeviceBean.uniqueId }
            .toList()
        // Without a token, the reset is skipped.
        if (!TextUtils.isEmpty(mView.getToken())) {
            ThingActivatorCoreKit.getActiveManager()
                .resetDeviceList(listOf(mView.getToken()!!), resetDevIds)
        }
        // 游客激活逻辑
        if(SDKOperateManager.isTourist()){
            // A tourist with any item that failed with GUEST_NOT_SUPPORT_STRONG_BIND or
            // DEVICE_ALREADY_BIND is routed to complete_user_information, and the page closes
            // without the panel.
            var isTouristDevice = false
            mView.getAllData().forEach{
                if(it.errorCode == "GUEST_NOT_SUPPORT_STRONG_BIND" || it.errorCode == "DEVICE_ALREADY_BIND"){
                    isTouristDevice = true
                }
            }
            if(isTouristDevice){
                val uri = UrlRouter.makeBuilder(mContext, "complete_user_information")
                UrlRouter.execute(uri)
                finishActivity(false)
                return
            }
        }
        // isAutoBindSubDevice2Gateway decides from this page's successes, but the device lists
        // below come from the whole home.
        if (!(isAutoBindSubDevice2Gateway())) {
            finishActivity(isOpenPanel)
        } else {
            ProgressUtils.showLoadingViewFullPage(mContext)
            // Candidates are SigMesh or beacon devices with no parent and protocolAttribute not
            // above 0, plus single-BLE devices that pass isSubBleDevice.
            val deviceList = SDKOperateManager.getDeviceList()
            //(sigmesh控制，beacon控制) 且 未绑定 且 不是superDevice 的子设备
            val subSigMeshDeviceIds = deviceList
                .filter { (it.isSigMesh || it.isBeacon) && TextUtils.isEmpty(it.parentDevId) && it.protocolAttribute <= 0 }
                .map { it.devId }
            logi("all sub device list = $subSigMeshDeviceIds")
            //处理单bluetooth相关设备逻辑
            val singleBleDevList = deviceList.filter { it.isSubBleDevice() }.map { it.devId }
            logi("single ble sub device list = $singleBleDevList")

            // With nothing to bind, the page finishes without a loading wait.
            if (subSigMeshDeviceIds.isEmpty() && singleBleDevList.isEmpty()) {
                finishActivity(isOpenPanel)
                return
            }
            // Any exception from the suspended queries, including a failed gateway or mini-program
            // request, reaches this handler, which just finishes the page.
            autoBindLogicScope.launch(CoroutineExceptionHandler { _, _ ->
                loge("GwBizKit.getService autoBindSubDevice2Gateway timeout !!")
                finishActivity(isOpenPanel)
            }) {
                val gatewayList = getSupportAutoBindGatewayList()
                if (gatewayList.isNullOrEmpty()) {
                    //不支持自动绑定至网关
                    finishActivity(isOpenPanel)
                    return@launch
                }
                //含有sub单bluetooth设备或者有多个网关时跳转小程序
                if(singleBleDevList.isNotEmpty() || gatewayList.size> 1){
                    // Single-BLE sub-devices, or more than one gateway, hand the choice to the
                    // manual-bind mini-program, and the page finishes without the panel.
                    UrlRouter.execute(mContext, getMiniProgramPath())
                    finishActivity(false)
                    return@launch
                }
                //网关支持的蓝牙子设备数量足够时自动绑定，否则跳转小程序
                if (gatewayList[0].subMaximum.blu >= subSigMeshDeviceIds.size) {
                    // The single gateway binds automatically only when its blu capacity covers
                    // every mesh candidate; for example, blu 10 with 12 candidates goes to the
                    // mini-program instead.
                    autoBind(gatewayList[0].gwId, subSigMeshDeviceIds, isOpenPanel)
                } else {
                    UrlRouter.execute(mContext, getMiniProgramPath())
                    finishActivity(isOpenPanel = false)
                }
            }
        }
    }

    /**
     * 自动绑定
     */
    private fun autoBind(gwId: String, subDevIds: List<String>, isOpenPanel: Boolean) {
        // Success and failure both finish the page with the same panel flag; the result value is
        // only logged.
        logi("autoBind : gwId = $gwId,subDevIds = $subDevIds")
        ThingActivatorCoreKit.getCommonBizOpt().autoBindSubDevice2Gateway(
            gwId,
            subDevIds,
            object : Business.ResultListener<Boolean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    loge("autoBindSubDevice2Gateway fail !!")
                    finishActivity(isOpenPanel)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    loge("autoBindSubDevice2Gateway onSuccess !!$bizResult")
                    finishActivity(isOpenPanel)
                }
            }
        )
    }

    private fun DeviceBean.isSubBleDevice(): Boolean {
        // A device counts only when it is single BLE, has no parent, has protocolAttribute not
        // above 0, is not shared and has bit 8 of devAttribute clear. A hex bluetoothCapability,
        // when present, rules it out if bits 11-12 equal 2 or if bit 4 or bit 9 is set. Example:
        // "810" is 0x810; shifted right by 11 it is 1, and 1 and 3 is 1, so that test passes, but
        // bit 4 is set, so the result is false. toLong(16) throws on non-hex text.
        return if (isSingleBle && TextUtils.isEmpty(parentDevId) && protocolAttribute <= 0 && !isShare
            && (devAttribute shr 8) and 0x1L == 0L) {
            if (deviceBizPropBean != null && !TextUtils.isEmpty(deviceBizPropBean.bluetoothCapability) ) {
                //(bluAbilityValue >> 11) & 0x03 == 0x02
                val supportDirectConnection = (deviceBizPropBean.bluetoothCapability.toLong(16) shr 11) and 0x3 == 0x2L
                if (supportDirectConnection) return false
                //(bluAbilityValue >> 4) & 0x01 == 0x01
                val supportWifi = (deviceBizPropBean.bluetoothCapability.toLong(16) shr 4) and 0x1 != 0L
                if (supportWifi) return false
                //(bluAbilityValue >> 9) & 0x01 == 0x01
                val supportMesh = (deviceBizPropBean.bluetoothCapability.toLong(16) shr 9) and 0x1 != 0L
                if (supportMesh) return false
            }
            //(baseAttribute >> 5) & 0x01 == 0，且不支持 bluetoothSupportLan
            (baseAttribute shr 5) and 0x1L == 0L && !(meta != null && meta["bluetoothSupportLan"] == 1)
        } else false
    }

    /**
     * Thrown into the coroutine when the path request fails or returns empty; the handler in
     * handleExitLogic catches it.
     */
    class MiniProgramPathException(msg: String = "") : Exception()

    /**
     * Thrown into the coroutine when the gateway property request fails; it is caught the same
     * way.
     */
    class SupportAutoBindGatewayList(msg: String = "") : Exception()

    /**
     * Auto-binding applies only when the pack config enables it (falling back to the bundled
     * resource), something succeeded on this page, and the successes include a sub-device
     * candidate or a gateway configured for SigMesh or beacon.
     */
    private fun isAutoBindSubDevice2Gateway(): Boolean {
        val config = PackConfig.getBoolean(
            "is_gateway_binding_after_activate",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_gateway_binding_after_activate)
        )
        if (!config) {
            logi("dynmic switch is_gateway_binding_after_activate is false!!!")
            return false
        }
        val successIds = mView.getSuccessData().map { it.successDevId }
        if (successIds.isEmpty()) {
            logw("autoBindSubDevice2Gateway --- successIds is null")
            return false
        }
        val list = mSearchActiveViewModel.successDeviceBeanMap.filter { (_, value) ->
            ((value.isSigMesh || value.isBeacon) && TextUtils.isEmpty(value.parentDevId) && value.protocolAttribute <= 0)
                    || value.isSubBleDevice()
        }.keys.toList()
        logi("currentSubDeviceList = $list")
        val currentGatewayList = mSearchActiveViewModel.successDeviceBeanMap.filter { (_, value) ->
            value.hasConfigSigMesh() || value.hasConfigBeacon()
        }.keys.toList()
        logi("currentGatewayList = $currentGatewayList")
        return currentGatewayList.isNotEmpty() || list.isNotEmpty()
    }

    /**
     * Turns the callback API into a suspend call; a failed or empty result resumes with
     * MiniProgramPathException.
     */
    private suspend fun getMiniProgramPath(): String = suspendCoroutine { continuation ->
        ThingActivatorCoreKit.getCommonBizOpt()
            .getManualBindMiniProgramPath(object : Business.ResultListener<String> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: String?,
                    apiName: String?
                ) {
                    logw("getManualBindMiniProgramPath fail,bizResult is $bizResult")
                    continuation.resumeWithException(MiniProgramPathException())
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: String?,
                    apiName: String?
                ) {
                    logi("getManualBindMiniProgramPath = $bizResult")
                    if (TextUtils.isEmpty(bizResult)) {
                        logw("bizResult is null !!!")
                        continuation.resumeWithException(MiniProgramPathException())
                        return
                    }
                    continuation.resume(bizResult!!)
                }
            })
    }

    /**
     * Collects cloud-online gateways configured for SigMesh or beacon, requests their properties
     * and keeps those that allow auto relation with a blu limit above 0. No gateways, or an empty
     * property list, resume with null, and a failed request throws. The filtered list can still be
     * empty, which the caller treats like null.
     */
    private suspend fun getSupportAutoBindGatewayList(): List<GatewayPropertyBean>? =
        suspendCoroutine { continuation ->
            val gatewayList = SDKOperateManager.getDeviceList().filter {
                (it.hasConfigSigMesh() || it.hasConfigBeacon()) && it.isCloudOnline()
            }.map {
                it.devId
            }
            if (gatewayList.isEmpty()) {
                logw("gatewayList is null")
                continuation.resume(null)
                return@suspendCoroutine
            }
            logi("gatewayList is $gatewayList")
            ThingActivatorCoreKit.getCommonBizOpt()
                .getGatewayProperty(gatewayList, object :
                    Business.ResultListener<List<GatewayPropertyBean>> {
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        bizResult: List<GatewayPropertyBean>?,
                        apiName: String?
                    ) {
                        loge("$apiName is failure  !!!")
                        continuation.resumeWithException(SupportAutoBindGatewayList(""))
                    }

                    override fun onSuccess(
                        res: BusinessResponse?,
                        bizResult: List<GatewayPropertyBean>?,
                        apiName: String?
                    ) {
                        if (bizResult.isNullOrEmpty()) {
                            loge("List<GatewayPropertyBean> is null !!!")
                            continuation.resume(null)
                            return
                        }
                        val list = bizResult.filter {
                            it.isGwAutoRelation && it.subMaximum != null && it.subMaximum.blu > 0
                        }
                        logi("support auto relation gateway list is : ${list}")
                        continuation.resume(list)
                    }
                })
        }

    /**
     * Binds only when a preset room exists and no room was picked on this page; otherwise it calls
     * back at once.
     */
    private fun bindDevIntoSubSpace(
        devId: String,
        onSuccess: (() -> Unit)? = null
    ) {
        val gatewayBean = mPreDefaultDeviceRelationMap[devId]
        if (gatewayBean != null && mDeviceRelationMap[devId] == null) {
            SDKOperateManager.addDevice2SubRelation(
                gatewayBean.bean.id,
                devId,
                object : IResultCallback {
                    // A failed bind still continues the flow through onSuccess.
                    override fun onError(code: String?, error: String?) {
                        onSuccess?.invoke()
                    }

                    override fun onSuccess() {
                        onSuccess?.invoke()
                    }
                }
            )
        } else {
            onSuccess?.invoke()
        }
    }

    /**
     * Hides any loading view, passes the succeeded items to SearchResultManager to end the flow,
     * and refreshes room data when rooms were edited here.
     */
    fun finishActivity(isOpenPanel: Boolean) {
        ProgressUtils.hideLoadingViewFullPage()
        SearchResultManager.finishActiveLogic(mContext, mView.getSuccessData(), isOpenPanel)
        if (mDeviceRelationMap.isNotEmpty()) {
            ThingDeviceActivatorImpl.refreshRoomData()
        }
    }

    /**
     * Stops everything this presenter started: the auto-bind coroutine, all activations and the
     * mesh listener.
     */
    fun onDestroy() {
        autoBindLogicScope.cancel()
        mSearchActiveViewModel.cancelAllActive()
        mIThingBlueMeshDevice?.unRegisterMeshDevListener()
        this.dismissHandler?.removeCallbacksAndMessages(null)
        this.dismissHandler = null
        mIThingBlueMeshDevice = null
    }

    /**
     * Static-IP BLE mode always counts as having Wi-Fi info, so it never asks for credentials; any
     * other mode needs a non-empty Wi-Fi name in the view.
     */
    fun hasWifiInfo(): Boolean {
        return when (mSearchActiveViewModel.linkmode) {
            ConfigModeEnum.STATIC_IP_BLE.type -> {
                true
            }

            else -> {
                !TextUtils.isEmpty(mView.wifiName())
            }
        }
    }

    /**
     * A 4G-capable device tries 4G first until a failure or timeout sets is4GAttempted.
     */
    private fun ThingDisplayActiveBean.should4GFirst(): Boolean {
        return scanDeviceBean.isSupport4GActive() && !is4GAttempted
    }

    /**
     * Once 4G has been tried, the device falls back to Wi-Fi and is treated as a plain Wi-Fi
     * device: it cannot be skipped and is left out of plug-and-play and of dual-mode promotion.
     */
    private fun ThingDisplayActiveBean.isFallback4GNeedWifi(): Boolean {
        return scanDeviceBean.isSupport4GActive() &&
                is4GAttempted
    }

    /**
     * These JvmName wrappers give the private extension functions separate JVM names.
     */
    @JvmName("should4GFirstOf")
    private fun should4GFirst(bean: ThingDisplayActiveBean) = bean.should4GFirst()

    @JvmName("isFallback4GNeedWifiOf")
    private fun isFallback4GNeedWifi(bean: ThingDisplayActiveBean) = bean.isFallback4GNeedWifi()

    /**
     * 将处于待添加状态、需要 WiFi 且不属于 4G 回退的双模设备加入待执行动画。
     * @param logTag 调用上下文日志标签
     */
    private fun promote4GWaitingDualModeDevices(logTag: String) {
        // Acts only during add-all. Items in the add state that need Wi-Fi and are not 4G
        // fallbacks get the start effect; logTag only labels the log line.
        if (!isStartAllDevice) return
        val waitingNeedWifiList = mView.getAllData().filter {
            it.deviceState == ThingDeviceStateEnum.DEVICE_ADD_STATE &&
                    it.isNeedWifiDevice &&
                    !it.isFallback4GNeedWifi()
        }
        if (waitingNeedWifiList.isNotEmpty()) {
            logi("$LOG_4G_PREFIX $logTag dualMode count=${waitingNeedWifiList.size}")
            mView.itemStartEffect(waitingNeedWifiList)
        }
    }

    /**
     * Resumes a paused session with the item's first supported mode, and the processing effect
     * uses the item's own timeout; the cast fails if that entry is not a
     * ThingDeviceActiveModeEnum.
     */
    fun resumeActiveDevice(bean: ThingDisplayActiveBean, builder: ThingResumeActiveBuilder) {
        val activeMode =
            bean.scanDeviceBean.supprotActivatorTypeList[0] as ThingDeviceActiveModeEnum
        mView.itemProcessEffect(arrayListOf(bean), bean.timeOut)

        logi("  resumeActiveDevice --- activeMode = $activeMode ,buidler = $builder")
        mSearchActiveViewModel.resumeActive(activeMode, builder)
    }

    fun resumeActiveDevices(
        activeMode: ThingDeviceActiveModeEnum,
        builder: ThingResumeActiveBuilder
    ) {
        // Resumes a whole batch; no item effect is drawn here, so callers draw it.
        logi("resumeActiveDevices --- activeMode = $activeMode , builder = $builder")
        mSearchActiveViewModel.resumeActive(activeMode, builder)

    }

    fun cancelResumeActiveDevice(bean: ThingDisplayActiveBean) {
        // Ends a paused activation without resuming it. At configStage 2 the item gets a message
        // based on the pause status, which is turned into a string to compare with the error
        // codes. With status 3 a plug-and-play item is cancelled and any other item goes to retry;
        // any other status means failure. In every case the session is cancelled, the pause state
        // is cleared and the queue advances.
        logd("pause cancelResumeActiveDevice:${bean.deviceState}")
        mSearchActiveViewModel.mActivePauseState.value?.let {
            if (it.configStage == 2) {
                when (mSearchActiveViewModel.mActivePauseState.value?.status.toString()) {
                    ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode -> {
                        bean.errorMsg =
                            getString(R.string.thing_activator_not_find_wifi)
                    }
                    ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode -> {
                        bean.errorMsg =
                            getString(R.string.thing_activator_wifi_password_error)
                    }
                    ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode -> {
                        bean.errorMsg =
                            getString(R.string.config_ble_wifi_connot_connect_router)
                    }
                    else -> {
                        bean.errorMsg =
                            getString(R.string.thing_activator_add_device_timeout)
                    }
                }
                bean.errorCode = mSearchActiveViewModel.mActivePauseState.value?.status.toString()
                if (mSearchActiveViewModel.mActivePauseState.value?.status == 3) {
                    //失败，等待重试
                    if (bean.isPlugPlay) {
                        mView.itemCancelEffect(arrayListOf(bean))
                    } else {
                        mView.itemRetryEffect(arrayListOf(bean))
                    }
                } else {
                    //失败
                    mView.itemFailureEffect(arrayListOf(bean))
                }
            }
        }

        val mActiveType = bean.scanDeviceBean.supprotActivatorTypeList[0]
                as ThingDeviceActiveModeEnum
        mSearchActiveViewModel.cancelActive(mActiveType)
        mSearchActiveViewModel.mActivePauseState.value = null
        goNextDeviceActivate()
    }

    private fun showCancelMatterDeviceDialog(bean: ThingDisplayActiveBean) {
        // An existing dialog is shown again only when it was built for this bean; its buttons act
        // on the bean captured when it was created.
        if (mMatterCancelDialogPair == null || !TextUtils.equals(mMatterCancelDialogPair!!.first, bean.uniqueId)) {
            // Confirm cancels the whole MATTER_DISCOVERY session together with the item; both
            // buttons drop the stored dialog through dismissCancelMatterDeviceDialog.
            val matterDialog: ThingCommonDialog = ThingCommonDialog.Builder(mContext)
                .setTitle(getString(R.string.thing_activator_check_cancel_active))
                .setMessageGravity(Gravity.START)
                .setMessage(getString(R.string.thing_activator_check_cancel_active_message))
                .setPositiveButton(
                    getString( R.string.Confirm),
                    object :
                        IThingCommonDialog.OnClickListener {
                        override fun onClick(dialog: IThingCommonDialog, which: Int) {
                            mSearchActiveViewModel.cancelActive(ThingDeviceActiveModeEnum.MATTER_DISCOVERY)
                            mView.itemCancelEffect(arrayListOf(bean))
                            dismissCancelMatterDeviceDialog(bean)
                        }
                    }
                )
                .setNegativeButton(
                    getString(R.string.cancel),
                    object :
                        IThingCommonDialog.OnClickListener {
                        override fun onClick(dialog: IThingCommonDialog, which: Int) {
                            dismissCancelMatterDeviceDialog(bean)
                        }
                    }
                )
                .setDismissOnTouchOutside(true)
                .create()
            mMatterCancelDialogPair = Pair(bean.uniqueId, matterDialog)
        }
        mMatterCancelDialogPair!!.second.show()
    }

    /**
     *Previous popup window handling
     */
    internal fun dismissCancelMatterDeviceDialog(bean: ThingDisplayActiveBean) {
        // Acts only for a Matter item whose uniqueId matches the stored dialog; any other call
        // does nothing.
        if (bean.isMatterDevice && mMatterCancelDialogPair != null && TextUtils.equals(bean.uniqueId,
                mMatterCancelDialogPair!!.first)) {
            mMatterCancelDialogPair?.second?.dismiss()
            mMatterCancelDialogPair = null
        }
    }

    fun cancelActiveDevice(bean: ThingDisplayActiveBean) {
        // Cancels one item from the list UI. An item that is not activating just returns to the
        // add state. Otherwise the first supported mode is used, with LIGHTNING taking precedence,
        // and a MULT_BLE selection is cancelled by uniqueId. Depending on the mode, the method may
        // ask before cancelling a group, may refuse, or may cancel the session. SUB, and
        // ZIGBEE_SUB on a gateway without plug-and-play, return without advancing the queue.
        if (bean.is4GFirstActivating) {
            bean.is4GFirstActivating = false
        }
        /**
         * Active operations that do not require cancellation
         */
        if (!bean.isActiving) {
            logi("cancelActiveDevice : current device is not activing , bean = ${bean.deviceName}, uniqueId = ${bean.uniqueId}")
            mView.itemCancelEffect(arrayListOf(bean))
            return
        }

        var activeMode = bean.scanDeviceBean.supprotActivatorTypeList[0]
        logi(" ---- cancelActiveDevice : activeMode = $activeMode ")
        if (bean.scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING)) {
            activeMode = ThingDeviceActiveModeEnum.LIGHTNING
        }

        if (bean.selectedActiveModeEnum == ThingDeviceActiveModeEnum.MULT_BLE) {
            logi("cancelActiveDevice: MULT_BLE cancelActivate: ${bean.uniqueId}")
            mSearchActiveViewModel.cancelActive(ThingDeviceActiveModeEnum.MULT_BLE, bean.uniqueId)
            mView.itemCancelEffect(arrayListOf(bean))
            goNextDeviceActivate()
            return
        }
        when (activeMode) {
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                d("lightning devices cancel click : " + bean.deviceName)
                val meshSubList: List<ThingDisplayActiveBean> = getAllTypeDevice(activeMode)
                // LIGHTNING items share one session, so with more than one item the user must
                // confirm stopping all of them.
                if (meshSubList.size > 1) {
                    showMeshCancelDialog(bean.deviceName, meshSubList, activeMode)
                } else {
                    mView.itemCancelEffect(meshSubList)
                    mSearchActiveViewModel.cancelActive(activeMode)
                }
            }

            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                showCancelMatterDeviceDialog(bean)
            }

            ThingDeviceActiveModeEnum.SUB -> {
                d("sub devices cannot cancel active !")
                return
            }

            ThingDeviceActiveModeEnum.BLE_WIRED -> {
                // Clearing bleWiredDevice lets the type prompt appear again. An item that already
                // failed goes to retry with its mode reset, and any other item is cancelled; this
                // branch sends no session cancel.
                bleWiredDevice = null
                if (!bean.errorMsg.isNullOrEmpty()) {
                    // Clear the chosen mode and show the retry effect
                    bean.selectedActiveModeEnum = null
                    mView.itemRetryEffect(arrayListOf(bean))
                } else {
                    mView.itemCancelEffect(arrayListOf(bean))
                }
            }

            ThingDeviceActiveModeEnum.BLE_WIFI,
            ThingDeviceActiveModeEnum.MULT_MODE -> {
                if (bean.isActiving) {
                    logi("cancelActiveDevice: BLE_WIFI And MULT_MODE cancelActivate: ${bean.uniqueId}")
                    // During a multi-mode batch, only this device is removed from BLE_WIFI_BATCH;
                    // otherwise the whole mode session is cancelled.
                    if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                        mSearchActiveViewModel.cancelActive(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH, bean.uniqueId)
                    } else {
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }
                }
                mView.itemCancelEffect(arrayListOf(bean))
                // When no item of this mode is left waiting or activating, EZ scanning restarts.
                if (mSearchActiveViewModel.isNeedStartEzScan()) {
                    val scanList =
                        getAllTypeDevice(activeMode).filter {
                            it.isActivatable || it.isActiving
                        }
                    if (scanList.isEmpty()) {
                        startEZScan()
                    }
                }
            }
            ThingDeviceActiveModeEnum.ZIGBEE_SUB -> {
                if (getGatewayIsSupportPlugPlay()) {
                    mView.itemCancelEffect(arrayListOf(bean))
                    mSearchActiveViewModel.cancelActive(activeMode)
                } else {
                    d("zigbee by sub devices cannot cancel active !")
                    return
                }
            }

            ThingDeviceActiveModeEnum.SIGMESH_SUB -> {
                // SIGMESH_SUB items pair as one batch; when more than one is waiting or
                // activating, the user must confirm stopping all of them.
                val deviceList = getAllTypeDevice(activeMode).filter {
                    it.isActivatable || it.isActiving
                }
                logi("SIGMESH_SUB deviceList = $deviceList")
                if (deviceList.size > 1) {
                    showMeshCancelDialog(bean.deviceName, deviceList, activeMode)
                } else {
                    if (bean.isActiving) {
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }
                    mView.itemCancelEffect(deviceList)
                }
            }
            ThingDeviceActiveModeEnum.MESH_SUB -> {
                // A MESH_SUB item that has not started is simply cancelled; for an activating one,
                // the user confirms when other items of the mode are activating too.
                if (bean.isActivatable) {
                    mView.itemCancelEffect(listOf(bean))
                    return
                }
                val deviceList = getAllTypeDevice(activeMode).filter {
                    it.isActiving
                }
                if (deviceList.size > 1) {
                    showMeshCancelDialog(bean.deviceName, deviceList, activeMode)
                } else {
                    mView.itemCancelEffect(deviceList)
                    mSearchActiveViewModel.cancelActive(activeMode)
                }
            }
            ThingDeviceActiveModeEnum.BEACON -> {
                // BEACON sessions are cancelled per uniqueId.
                if (bean.isActiving) {
                    mSearchActiveViewModel.cancelActive(activeMode,bean.uniqueId)
                }
                mView.itemCancelEffect(listOf(bean))
            }
            else -> {
                if (bean.isActiving) {
                    mSearchActiveViewModel.cancelActive(activeMode)
                }
                mView.itemCancelEffect(arrayListOf(bean))
            }
        }
        goNextDeviceActivate()
    }


    private fun showMeshCancelDialog(deviceName: String?, meshSubList: List<ThingDisplayActiveBean>, activeMode: ThingDeviceActiveModeEnum) {
        // Needs at least two items. The message names the first item other than the tapped one
        // and, when more than two are affected, the number of others; tapping A in [A, B, C] names
        // B with a count of 2. Confirm cancels every item and the whole mode session.
        val cancelText = (if (TextUtils.equals(
                meshSubList[0].deviceName,
                deviceName
            )
        ) meshSubList[1] else meshSubList[0]).deviceName

        val message = if (meshSubList.size > 2) {
            String.format(
                mContext.getString(R.string.thing_activator_activate_stop_dialog_content_muti_device),
                cancelText,
                meshSubList.size - 1
            )
        } else {
            String.format(
                mContext.getString(R.string.thing_activator_activate_stop_dialog_content_one_device),
                cancelText
            )
        }

        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext,
            String.format(
                mContext.getString(R.string.thing_activator_activate_stop_dialog_title),
                deviceName
            ),
            message, object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    mView.itemCancelEffect(meshSubList)
                    mSearchActiveViewModel.cancelActive(activeMode)
                }

                override fun onCancelClick() {
                    // Keep the activation running
                }
            }
        )
    }

    fun updateCurrentItem(selectActiveBean: ThingDisplayActiveBean?) {
        // Lets the view set which item the next Wi-Fi answer applies to.
        needWifiDevice = selectActiveBean
    }

    /**
     * Switch between wired/BLE_WIFI for BleWired devices and restart its activation.
     *
     * @param isUseWired Whether to use the wired network.
     */
    fun restartActiveBleWiredDevice(isUseWired: Boolean) {
        // Applies the user's choice to bleWiredDevice and restarts it through startActiveDevice;
        // now that selectedActiveModeEnum is set, preActive does not prompt again.
        if (bleWiredDevice == null) {
            loge("restartActiveBleWiredDevice blueWiredDevice is null")
            return
        }
        logi("restartActiveBleWiredDevice : isUseWired = $isUseWired")
        bleWiredDevice!!.selectedActiveModeEnum = if (isUseWired) ThingDeviceActiveModeEnum.BLE_WIRED else ThingDeviceActiveModeEnum.BLE_WIFI
        startActiveDevice(bleWiredDevice!!)
    }

    /**
     * Continues activation after the user acts on the Wi-Fi input page, settling plugPlay outcomes first.
     */
    fun restartActiveAfterChooseWifi(
        clickType: InputWifiClickTypeEnum,
        ssid: String?,
        pwd: String?
    ) {
        // Mark that InputWifi has been shown for this flow.
        hasQueriedSsidListShow = true
        // Without a target device, nothing else happens.
        if (needWifiDevice == null) {
            loge("  restartActiveAfterChooseWifi: needWifiDevice is null,ssid:$ssid")
            return
        }
        logi(
            "  restartActiveAfterChooseWifi:needWifiDevice plugplayStatus:${needWifiDevice?.isSupport(
                ThingDeviceActiveModeEnum.MULT_MODE)}, clickType = $clickType,ssid:$ssid"
        )

        // The order of checks matters. NOT_FIND_WIFI for a plug-and-play target with nothing
        // cached fails the device, or only resets the state if that failure was already settled. A
        // cached activation for this target turns NOT_FIND_WIFI or SKIP into a success. Every
        // other case goes to doRestartActiveAfterChooseWifi.
        val plugPlayCache = getPlugPlayActivatedDevice()

        // NOT_FIND_WIFI for a plugPlay device that has not been activated yet ends the plugPlay
        // flow as a failure, unless that failure has already been reported.
        if (clickType == InputWifiClickTypeEnum.NOT_FIND_WIFI
            && needWifiDevice?.isPlugPlay == true
            && plugPlayCache == null
        ) {
            // A repeated NOT_FIND_WIFI after the failure was settled resets the state to Idle and
            // does nothing else.
            if (mPlugPlayState is PlugPlayState.FailureSettled) {
                logi(
                    "restartActiveAfterChooseWifi: plugPlay direct failure already handled, ignore duplicate NOT_FIND_WIFI"
                )
                mPlugPlayState = PlugPlayState.Idle
                return
            }
            loge(
                "restartActiveAfterChooseWifi: NOT_FIND_WIFI + plugPlay device + no plugPlay cache "
                        + "-> direct failure (uniqueId=${needWifiDevice?.uniqueId})"
            )

            handlePlugPlayFirstStepFailureProactively(0, null)
            return
        }

        // plugPlay 即使激活成功，但是 InputWifi 还是浮层的时候，然后又提交失败导致无网络，
        // 也只能判定为 plugPlay 成功，不能走普通的重启逻辑。
        if (clickType == InputWifiClickTypeEnum.NOT_FIND_WIFI &&
            plugPlayCache != null &&
            isPlugPlayDeviceMatchCurrent(plugPlayCache)
        ) {
            logi("plugPlay activated but wifi list empty/error -> emit success, devId=${plugPlayCache.devId}")
            // The session is cancelled, the input closed and the skip flag set before the other
            // items are settled and the cached device is emitted as a success.
            mPlugPlayState = PlugPlayState.Idle
            // Stop the active session for the current device.
            mSearchActiveViewModel.cancelActive(
                needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0] as ThingDeviceActiveModeEnum
            )
            // Dismiss the InputWifi overlay.
            mView.resetWifiInfo()
            mView.setClickSkip(true)
            settlePendingDevicesAfterPlugPlaySuccess(needWifiDevice)
            mSearchActiveViewModel.emitPlugPlayActivatedAsSuccess(plugPlayCache)
            return
        }

        // SKIP after plugPlay has already activated the current device also settles as success.
        if (clickType == InputWifiClickTypeEnum.SKIP &&
            plugPlayCache != null &&
            isPlugPlayDeviceMatchCurrent(plugPlayCache)
        ) {
            // Unlike NOT_FIND_WIFI, SKIP neither cancels the session nor sets the skip flag; it
            // resets the input, settles the others and emits the success.
            logi("plugPlay skip confirmed in InputWifi -> emit success, devId=${plugPlayCache.devId}")
            mPlugPlayState = PlugPlayState.Idle
            mView.resetWifiInfo()
            settlePendingDevicesAfterPlugPlaySuccess(needWifiDevice)
            mSearchActiveViewModel.emitPlugPlayActivatedAsSuccess(plugPlayCache)
            return
        }
        doRestartActiveAfterChooseWifi(clickType, ssid, pwd)
    }

    /**
     * Whether [deviceBean] is the device currently waiting for Wi-Fi ([needWifiDevice]).
     *
     * Matches on `uuid` and `devId`.
     */
    internal fun isPlugPlayDeviceMatchCurrent(deviceBean: DeviceBean): Boolean {
        // False when no item is waiting for Wi-Fi.
        val bean = needWifiDevice ?: return false
        return isPlugPlayDeviceMatchUuid(deviceBean, bean.uniqueId)
    }

    /**
     * Whether [deviceBean] refers to [uuid].
     *
     * Matches on `uuid` and `devId`.
     */
    private fun isPlugPlayDeviceMatchUuid(deviceBean: DeviceBean, uuid: String?): Boolean {
        // An empty or null uuid never matches, so two missing ids are not taken as the same
        // device. Example: uuid "a1" matches a DeviceBean whose uuid or devId is "a1".
        return !uuid.isNullOrEmpty() && (uuid == deviceBean.uuid || uuid == deviceBean.devId)
    }

    /**
     * Whether [code] should fall back to manual pairing.
     */
    internal fun isPlugPlayFallbackCode(code: Int): Boolean {
        // The set holds the single code 207005, compared as an Int.
        return code in PLUG_PLAY_FALLBACK_CODES
    }

    /**
     * Disable plugPlay pairing for the rest of this session.
     */
    internal fun disablePlugPlayForSession(reason: String) {
        // Repeated calls are ignored; only the first call logs its reason.
        if (mPlugPlaySessionDisabled) return
        mPlugPlaySessionDisabled = true
        logi("plugPlay disabled for the rest of this session: $reason")
    }

    /**
     * Whether [uuid] matches the `DeviceBean` cached from plugPlay activation.
     */
    fun isPlugPlayActivatedFor(uuid: String?): Boolean {
        // False while no plug-and-play activation is cached.
        val plugPlayCache = getPlugPlayActivatedDevice() ?: return false
        return isPlugPlayDeviceMatchUuid(plugPlayCache, uuid)
    }

    /**
     * 一代设备第一步配网失败：主动置为失败并切到下一个设备
     */
    private fun handlePlugPlayFirstStepFailureProactively(code: Int, msg: String?) {
        // Settles a first-step plug-and-play failure at most once. It skips when the target is
        // missing or not plug-and-play, or when the failure is already settled. It then stores the
        // code with the timeout message, cancels the session, fails the item and clears
        // credentials. It cancels other waiting Wi-Fi items when no Wi-Fi info is left, disables
        // plug-and-play for the session and advances the queue. The caller in this class passes
        // code 0 and no message.
        val firstDevice = needWifiDevice
        if (firstDevice == null) {
            logw("plugPlay first-step failure proactively: needWifiDevice is null, skip")
            return
        }
        if (!firstDevice.isPlugPlay()) {
            logw("plugPlay first-step failure proactively: current device is not plug&play, skip")
            return
        }
        if (mPlugPlayState is PlugPlayState.FailureSettled) {
            logw("plugPlay first-step failure proactively: already handled, skip")
            return
        }
        mPlugPlayState = PlugPlayState.FailureSettled

        val tdame =
            firstDevice.scanDeviceBean.supprotActivatorTypeList[0]
        loge(
            "plugPlay first-step failure proactively -> direct failure, uniqueId=${firstDevice.uniqueId} code=$code msg=$msg"
        )
        // 记录激活错误码
        firstDevice.errorCode = code.toString()
        firstDevice.errorMsg = getString(R.string.thing_activator_add_device_timeout)
        // 取消底层激活流程
        mSearchActiveViewModel.cancelActive(tdame)
        // 当前设备直接置为失败
        mView.itemFailureEffect(arrayListOf(firstDevice))
        // 清理残留的 ssid/pwd
        mView.resetWifiInfo()

        // 没有 Wi-Fi 信息时，把其余待配网的 Wi-Fi 设备重置回 ADD
        if (!hasWifiInfo()) {
            val toProcess = mView.allAvailableData
                .filter { it != firstDevice }
                .filter { it.isNeedWifiDevice() && it.isActivatable() }
            if (toProcess.isNotEmpty()) {
                logi("plugPlay first-step failure: reset pending wifi devices to ADD, uniqueIds=${toProcess.map { it.uniqueId }}")
                mView.itemCancelEffect(toProcess)
            }
        }

        // 本次激活内不再尝试一代设备
        disablePlugPlayForSession("first device plug&play hard failure code=$code")
        goNextDeviceActivate()
    }

    /**
     * 一代设备配网成功后，统一刷新其余设备的状态：
     * - 需要 Wi-Fi 的非一代设备，若既不是 ADD 也不是失败，取消激活
     * - 需要 Wi-Fi 的一代设备，若为 ADD 或可激活，开始激活
     * - 无需 Wi-Fi 的异步设备，若为 ADD，拉到 PROCESS
     */
    private fun settlePendingDevicesAfterPlugPlaySuccess(excludeDevice: ThingDisplayActiveBean?) {
        // Every other available item is considered; a null exclude keeps them all. Cancel targets
        // are cancelled per uniqueId with their first supported mode, and items with no supported
        // mode only get the cancel effect.
        val remainingDevices = mView.allAvailableData.filter { it != excludeDevice }

        val cancelTargets = remainingDevices
            .filter { it.isNeedWifiDevice() }
            .filter { !it.isPlugPlay() }
            .filter { !it.isAddible() && !it.isFailure() }
        cancelTargets.forEach { target ->
            target.scanDeviceBean.supprotActivatorTypeList.firstOrNull()?.let { activatorType ->
                mSearchActiveViewModel.cancelActive(activatorType, target.uniqueId)
            }
        }

        if (cancelTargets.isNotEmpty()) {
            mView.itemCancelEffect(cancelTargets)
        }

        val addTargets = remainingDevices
            .filter { it.isNeedWifiDevice() }
            .filter { it.isPlugPlay() }
            .filter { it.isAddible() || it.isActivatable() }
        if (addTargets.isNotEmpty()) {
            mView.itemStartEffect(addTargets)
        }

        // 无需 Wi-Fi 的异步设备若当前为 ADD，也收敛为 PROCESS
        val noNeedWifiAsyncTargets = remainingDevices
            .filter { !it.isNeedWifiDevice() && it.isASyncDevice() }
            .filter { it.isAddible() }
        if (noNeedWifiAsyncTargets.isNotEmpty()) {
            logi("settlePendingDevicesAfterPlugPlaySuccess: promote noWifi async devices to PROCESS, uniqueIds=${noNeedWifiAsyncTargets.map { it.uniqueId }}")
            mView.itemStartEffect(noNeedWifiAsyncTargets)
        }
    }

    /**
     * 处理用户在 Wi-Fi 输入页面操作后的重启逻辑
     * @param clickType InputWifiClickTypeEnum 用户在 wifi 输入页面执行的操作类型
     */
    private fun doRestartActiveAfterChooseWifi(
        clickType: InputWifiClickTypeEnum,
        ssid: String?,
        pwd: String?
    ) {
        // 根据用户点击的操作类型，对 pending、正在激活中的设备进行一系列的状态变更
        when (clickType) {
            // CONFIRM with an empty ssid only logs; the queue still advances at the end.
            InputWifiClickTypeEnum.CONFIRM -> {
                // 用户点击确认, 则开始配网
                if (!TextUtils.isEmpty(ssid)) {
                    // 变成激活中
                    mView.itemProcessEffect(listOf(needWifiDevice!!))
                    startActiveByDevice(needWifiDevice!!)
                } else {
                    loge("restartActiveAfterChooseWifi : confirm ssid is null")
                }
            }
            InputWifiClickTypeEnum.SKIP -> {
                // 用户选择跳过, 需要将这个设备开始配网，而其他需要wifi的设备则取消
                mView.itemStartEffect(listOf(needWifiDevice!!))
                // After a skip, only activatable Wi-Fi items other than the target that are not
                // MULT_MODE are cancelled.
                val list = mView.allAvailableData.filter { it != needWifiDevice }
                    .filter { it.isNeedWifiDevice() && it.isActivatable() }
                    // 多模设备不取消
                    .filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }
                mView.itemCancelEffect(list)
            }
            InputWifiClickTypeEnum.NOT_FIND_WIFI -> {
                // 当前设备进入wifi重试，其他需要wifi的设备取消
                mView.itemRetryWifiEffect(listOf(needWifiDevice!!))
                // Unlike SKIP, this list neither excludes the target nor keeps MULT_MODE items.
                val list = mView.allAvailableData.filter { it.isNeedWifiDevice() && it.isActivatable() }
                mView.itemCancelEffect(list)
                // 取消激活这个设备
                mSearchActiveViewModel.cancelActive(needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0])
            }
            //若点击关闭，当前的wifi设备取消配网，其他需要wifi的设备也取消配网
            InputWifiClickTypeEnum.CANCEL -> {
                // 用户点击取消, 需要将这个设备取消配网
                hasQueriedSsidList = false
                // hasQueriedSsidList was reset just before this, so the SSID query can run again
                // on the next attempt.
                mView.itemCancelEffect(listOf(needWifiDevice!!))
                val list = mView.allAvailableData.filter { it.isNeedWifiDevice() && it.isActivatable() }
                mView.itemCancelEffect(list)

                mSearchActiveViewModel.cancelActive(needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0])
            }
            else -> {
                loge("restartActiveAfterChooseWifi : clickType is null")
            }
        }
        // Every branch, including the unknown type, ends here.
        goNextDeviceActivate()
    }

    /**
     * 输入完需要重启激活的设备、Wi-Fi配网所需用户名、密码重启激活流程
     */
    fun restartActiveNeedWifiDevice(ssid: String?, pwd: String?) {
        // Continues after Wi-Fi input. A pending pause comes first: the paused item becomes
        // needWifiDevice and is resumed, emitted as a plug-and-play success or cancelled. Without
        // a pause, nothing happens when there is no target and no add-all. Missing Wi-Fi info
        // starts only what can run without it. Otherwise the target is started, or every device
        // when there is no target.
        logd("  restartActiveNeedWifiDevice:isStartAllDevice: $isStartAllDevice,ssid:$ssid")

        // 存在暂停的激活时，根据暂停设备的 uuid 恢复或取消激活
        if (mSearchActiveViewModel.mActivePauseState.value != null) {
            val uuid =
                mSearchActiveViewModel.mActivePauseState.value!!.uuid

            // The paused uuid selects the target item.
            needWifiDevice =
                mView.allData.firstOrNull { it.uniqueId == uuid }

            logd("  restartActiveNeedWifiDevice pausedev:$needWifiDevice)")

            // Empty ssid: a plug-and-play device already activated is settled as a success after a
            // skip. Otherwise only a MULT_MODE item after a skip resumes without credentials, and
            // everything else is cancelled.
            if (TextUtils.isEmpty(ssid)) {
                val plugPlayDevice = getPlugPlayActivatedDevice()
                if (mView.isClickSkip() && plugPlayDevice != null && isPlugPlayDeviceMatchUuid(plugPlayDevice, uuid)) {
                    logi("plugPlay paused-skip confirmed -> emit success, devId=${plugPlayDevice.devId}")
                    mPlugPlayState = PlugPlayState.Idle
                    mSearchActiveViewModel.cancelActive(
                        needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0]
                    )
                    mSearchActiveViewModel.mActivePauseState.value = null
                    mView.resetWifiInfo()
                    // 一代设备已配网成功，统一收敛其他待配网设备
                    settlePendingDevicesAfterPlugPlaySuccess(needWifiDevice)
                    mSearchActiveViewModel.emitPlugPlayActivatedAsSuccess(plugPlayDevice)
                    return
                }
                // 只有支持多模且用户点了跳过才恢复激活，否则取消恢复
                if (needWifiDevice!!.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                    if (mView.isClickSkip()) {
                        resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid))
                    } else {
                        cancelResumeActiveDevice(needWifiDevice!!)
                    }
                    return
                } else {
                    // 非多模不可恢复激活
                    cancelResumeActiveDevice(needWifiDevice!!)
                    return
                }
            }

            // 有热点名称，说明是走wifi激活
            if (!TextUtils.isEmpty(ssid)) {
                // With an ssid, a skip resumes with only the uuid, while a confirm first cancels
                // the other waiting Wi-Fi items and resumes with ssid and password.
                if (mView.isClickSkip()) {
                    resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid))
                } else {
                    // 点击确认：把其他需要 Wi-Fi 的 pending 设备回到 ADD
                    resetOtherWifiPendingDevicesToAdd(needWifiDevice!!.uniqueId)
                    resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid, ssid, pwd))
                }
            } else {
                cancelResumeActiveDevice(needWifiDevice!!)
            }
            return
        }

        // Marks the input as handled so later Wi-Fi items take the shown-input branches in
        // startActiveDevice.
        if (needWifiDevice == null && !isStartAllDevice) {
            return
        }
        // wifi 输入界面已处理
        isShowedWifiInput = true

        // 当前没有 Wi-Fi 信息
        if (!hasWifiInfo()) {
            // No Wi-Fi info. With a target: a skipped plug-and-play target that is not a 4G
            // fallback starts anyway, a target not in retry is cancelled, and needWifiDevice is
            // cleared. Without a target: a skip restarts MULT_MODE items except 4G fallbacks, and
            // every item that does not need Wi-Fi starts.
            logd("  restartActiveNeedWifiDevice: not wifi")
            if (needWifiDevice != null) {
                logd("needWifiDevice = $needWifiDevice")

                // 选择了跳过，而且它是一代设备
                if (mView.isClickSkip() && needWifiDevice?.isPlugPlay() == true && !isFallback4GNeedWifi(needWifiDevice!!)) {
                    logd("restartActiveNeedWifiDevice  needWifiDevice?.isPlugPlay() == true ")
                    startActiveDevice(needWifiDevice!!)
                } else if (!needWifiDevice!!.isRetryState()) {
                    // 非重试状态则取消当前设备
                    mView.itemCancelEffect(listOf(needWifiDevice!!))
                }
                needWifiDevice = null
            } else {
                if (mView.isClickSkip()) {
                    // 所有多模设备重新激活（排除 4G fallback 需要 Wi-Fi 的设备）
                    val list = mView.allAvailableData.filter {
                        it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !isFallback4GNeedWifi(it)
                    }
                    mView.itemStartEffect(list)
                }
                // 把不需要wifi的设备重新发起激活
                val list =
                    mView.allAvailableData.filter { !it.isNeedWifiDevice() }
                mView.itemStartEffect(list)
            }
            goNextDeviceActivate()
            return
        }

        // 当前有需要激活的wifi设备，优先激活
        if (needWifiDevice != null) {
            // With Wi-Fi info, the waiting target goes first; without a target, add-all runs
            // again.
            startActiveDevice(needWifiDevice!!)
        } else {
            startAllDevice()
        }
    }

    /**
     * Shows a toast only when nothing is left to add. If nothing is waiting or activating either,
     * it reports that everything is finished and turns isStartAllDevice off; otherwise it notes
     * that add-all was already pressed.
     */
    fun startAllDeviceToast() {
        val deviceList=mView.getAllData().filter {
            it.isActivatable  ||it.isActiving
        }
        val addAvailableDeviceList=mView.getAllAvailableData().filter {
            it.isAddible
        }
        if(addAvailableDeviceList.isEmpty()){
            if(deviceList.isEmpty()){
                isStartAllDevice=false
                ThingToast.show(
                    mContext,
                    getString(R.string.thing_activator_add_all_finish)
                )
            }else{
                ThingToast.show(
                    mContext,
                    getString(R.string.thing_activator_has_clicked_add_all)
                )
            }
        }
    }

    fun startAllDevice() {
        // Starts every addible item. 4G-capable devices that have not tried 4G start at once. The
        // rest start together when Wi-Fi info exists or none of them needs input: no
        // non-multi-mode Wi-Fi item, no 4G fallback and no plug-and-play candidate unless skipped.
        // Otherwise the first Wi-Fi item either has its SSID list fetched or opens Wi-Fi input.
        isStartAllDevice=true
        val deviceList = mView.getAllAvailableData().filter {
            it.isAddible
        }
        logd("startAllDevice deviceList: ${deviceList.map { it.deviceName }}")
        val fourGFirstDevices = deviceList.filter { should4GFirst(it) }
        if (fourGFirstDevices.isNotEmpty()) {
            mView.itemStartEffect(fourGFirstDevices)
            logi("$LOG_4G_PREFIX startAllDevice 4gFirstCount=${fourGFirstDevices.size} devices=${fourGFirstDevices.map { it.uniqueId }}")
        }
        val wifiSelectDevices = deviceList.filterNot { should4GFirst(it) }
        val needWifiListDevices=wifiSelectDevices.filter { it.isNeedWifiDevice  }
        val mode_NotSupport_MultMode=needWifiListDevices.filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)   }
        val fallback4gNeedWifiDevices = needWifiListDevices.filter { isFallback4GNeedWifi(it) }
        val mode_PlugPlay_List2 = wifiSelectDevices.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !isFallback4GNeedWifi(it)
        }
        // Example: plain Wi-Fi item X and MULT_MODE item Y with no Wi-Fi info. X makes
        // mode_NotSupport_MultMode non-empty, so the input is needed; if no SSID query applies, it
        // opens with isPnp true because Y is a candidate.
        if((mode_NotSupport_MultMode.isEmpty()&&(!needWifiListDevices.any { isFallback4GNeedWifi(it) })&&(mode_PlugPlay_List2.isEmpty()|| mView.isClickSkip()))||hasWifiInfo()){
            mView.itemStartEffect(wifiSelectDevices)
            goNextDeviceActivate()

        }else{
            logi(
                "startAllDevice needWifiInput=true " +
                    "normalWifiCount=${mode_NotSupport_MultMode.size} " +
                    "fallbackWifiCount=${fallback4gNeedWifiDevices.size} " +
                    "plugplayCount=${mode_PlugPlay_List2.size}"
            )
            if(needWifiListDevices.isEmpty()){
                return
            }
            // Cleared so the Wi-Fi answer follows the add-all path in restartActiveNeedWifiDevice,
            // unless startFetchDeviceSsid sets a target.
            needWifiDevice=null

            val firstNeedWifiDevice=needWifiListDevices[0]

            val queryState = needQueryDeviceSsidList(firstNeedWifiDevice)

            logi("startAllDevice ssidList queryState: $queryState ")
            if(!queryState){
                openWifiInput(mode_PlugPlay_List2.isNotEmpty(), needWifiListDevices[0].scanDeviceBean.isSupport5G())
            }else{
                startFetchDeviceSsid(firstNeedWifiDevice)

            }
        }

    }

    // SSID 列表只查询一次：仅对首个需要 WiFi 的设备，且当前 WiFi 没有缓存密码时
    private fun needQueryDeviceSsidList(displayActiveBean: ThingDisplayActiveBean): Boolean {
        // Returns true, and blocks later queries, only when all of these hold: the dynamic switch
        // is on, the item needs Wi-Fi and no query has run yet. The item must also be first among
        // the items that are not 4G-first, and an item absent from that list gives index -1.
        // Finally, it must support listing Wi-Fi before activation, with no password stored for
        // the phone's current SSID.
        if (!DynmicConfigManager.enableWifiQueryBeforeActivator()) {
            return false
        }
        if (!displayActiveBean.isNeedWifiDevice) {
            return false
        }

        if (hasQueriedSsidList) {
            return false
        }

        val filterDevices = mView.getAllData().filter {
            val supports4g = isSupport4GActive(it.scanDeviceBean)
            val is4gFallbackNeedWifi = isFallback4GNeedWifi(it)
            !supports4g || is4gFallbackNeedWifi
        }
        val index = filterDevices.indexOf(displayActiveBean)
        val cacheWifiPassword = ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + Wifi.getCurrentSsid())
        if (index != 0) {
            return false
        }
        if (isSupportObtainWifiListBeforeActive(displayActiveBean.scanDeviceBean)&&
            cacheWifiPassword.isNullOrEmpty()
        ) {
            hasQueriedSsidList = true
            return true
        }
        return false
    }

    fun fetchDeviceSsidListByRefresh(callback: WifiRequestCallback) {
        // Refresh from the Wi-Fi page: without a target the callback gets an empty list at once;
        // otherwise the device is queried again through its first mode with a 20000 notification
        // interval.
        val needWifiDevice = this.needWifiDevice ?: run {
            callback.onRequestCallback(emptyList())
            return
        }
        val tdame = needWifiDevice.scanDeviceBean.supprotActivatorTypeList[0]
        val deviceConfig = WifiInfoRequestBean(
            notificationInterval = 20000,
            bizType = tdame,
            scanDeviceBean = needWifiDevice.scanDeviceBean
        )
        mSearchActiveViewModel.fetchDeviceWifiListByActiveMode(
            activeType = tdame,
            uuid = this.needWifiDevice!!.uniqueId,
            wifiInfoRequestBean = deviceConfig,
            callback = deviceSsidListRefreshCallback(callback)
        )
    }

    private fun startFetchDeviceSsid(displayActiveBean: ThingDisplayActiveBean) {
        // Makes the item the Wi-Fi target, resets plug-and-play state, registers the item with the
        // event tracker and shows it loading, then fetches its SSID list. isMulti is true only for
        // plug-and-play devices while plug-and-play is still allowed this session; it goes to the
        // fetch along with the token and also to the callback.
        logi("startFetchDeviceSsid name:${displayActiveBean.deviceName},uuid: ${displayActiveBean.uniqueId}")
        isShowedWifiInput = true
        this.needWifiDevice = displayActiveBean
        mPlugPlayState = PlugPlayState.Idle
        PlugPlayActiveEventTracker.bindCurrentDevice(
            productId=displayActiveBean.uniqueId,
            deviceId = displayActiveBean.successDevId,
            uiFrom=0,
            isPP=displayActiveBean.isPlugPlay,
            isBatchActive=false
        )
        mView.itemLoadingEffect(listOf(displayActiveBean))
        // During add-all, before the Wi-Fi page has been shown, the other addible items also get
        // the start effect.
        if(isStartAllDevice&&!hasQueriedSsidListShow) {
            mView.itemStartEffect(mView.getAllAvailableData().filter { it.isAddible })
        }
        val tdame = displayActiveBean.scanDeviceBean.supprotActivatorTypeList[0]
        val deviceConfig = WifiInfoRequestBean(
            notificationInterval = 20000,
            bizType = tdame,
            scanDeviceBean = displayActiveBean.scanDeviceBean
        )
        val isMulti = displayActiveBean.isPlugPlay && !mPlugPlaySessionDisabled
        val token1 = mView.getToken()
        mSearchActiveViewModel.fetchDeviceWifiListByActiveMode(
            activeType = tdame,
            uuid = displayActiveBean.uniqueId,
            wifiInfoRequestBean = deviceConfig,
            isMulti = isMulti,
            token1 = token1,
            callback = deviceSsidListStartCallback(isMulti, this, displayActiveBean)
        )
    }


    fun editDeviceInfo(thingDisplayActiveBean: ThingDisplayActiveBean) {
        // Opens the post-pairing edit dialog for a succeeded item, with a name field, a home-card
        // toggle when the self-built home is on, and a room picker when rooms exist and relation
        // editing is allowed. If the cloud device cannot be found, only the group_save_fail toast
        // appears.
        val mBean = ThingActivatorDeviceCoreKit.getDataInstance().getDev(thingDisplayActiveBean.successDevId)
        if (mBean == null) {
            ThingToast.show(mContext,mContext.getString(R.string.group_save_fail))
            return
        }
        var checkedItem: RelationBean? = null
        val binding = ActivatorEditDeviceInfoDialogViewBinding.inflate(LayoutInflater.from(mContext))
        val roomList = getRoomList()
        if(isOpenDiyHome){
            // With auto-add on, the first time the dialog opens for a device, the device is added
            // to the home set; handledSuccessList prevents a repeat on later openings.
            if(getAutoAddDevice2DiyHome()&&!handledSuccessList.contains(mBean.devId)){
                handledSuccessList.add(mBean.devId)
                mDeviceIsAddHomeSet.add(mBean.devId)
            }
            binding.tvHomecard.visibility=View.VISIBLE
            binding.tvHomecardAdd.visibility=View.VISIBLE
            if(mDeviceIsAddHomeSet.contains(mBean.devId)){
                // The view tag holds the toggle state, with true meaning selected; a view whose
                // tag was never set has a null tag and counts as unselected.
                binding.tvHomecardAdd.tag=true
                binding.tvHomecardAdd.setBackgroundResource(
                    R.drawable.activator_room_choose
                )
                binding.tvHomecardAdd.setTextColor(ThingTheme.B4().N2().n1)
            }else{
                binding.tvHomecardAdd.setBackgroundResource(
                    R.drawable.activator_room_unchoose
                )
                binding.tvHomecardAdd.setTextColor(ThingTheme.B4().n2)
            }
            binding.tvHomecardAdd.setOnClickListener { view ->
                if(view.tag==true){
                    view.tag=false
                    binding.tvHomecardAdd.setBackgroundResource(
                        R.drawable.activator_room_unchoose
                    )
                    binding.tvHomecardAdd.setTextColor(ThingTheme.B4().n2)
                }else{
                    view.tag=true
                    binding.tvHomecardAdd.setBackgroundResource(
                        R.drawable.activator_room_choose
                    )
                    binding.tvHomecardAdd.setTextColor(ThingTheme.B4().N2().n1)
                }
            }
        }else{
            binding.tvHomecard.visibility=View.GONE
            binding.tvHomecardAdd.visibility=View.GONE
        }
        if(!roomList.isNullOrEmpty()&&supportSubRelationEditable){
            binding.tvRoomBind.visibility = View.VISIBLE
            binding.roomRv.visibility = View.VISIBLE
            // checkedItem starts as the preselected room and changes on each tap; the confirm
            // listener gets it through a lambda, so it reads the latest choice.
            checkedItem = roomListFilterChooseItem(mBean, roomList)//已经绑定的房间
            val bindRoomItemAdapter = BindRoomItemAdapter(mContext, roomList)
            bindRoomItemAdapter.setOnItemClickListener { bean -> checkedItem = bean }
            binding.roomRv.layoutManager = FlexboxLayoutManager(mContext)
            binding.roomRv.adapter = bindRoomItemAdapter
        } else {
            binding.tvRoomBind.visibility = View.GONE
            binding.roomRv.visibility = View.GONE
        }

        binding.devieNameEt.setEnable(supportDevNameEditable)
        binding.devieNameEt.setEditTextStr(mBean.name)

        // With dismiss-on-action off, the dialog closes only when its listeners close it.
        ThingCommonDialog.Builder(mContext)
            .setTitle(getString(R.string.thing_activator_pairing_edit_alert_title))
            .setDismissOnTouchOutside(false)
            .setCustomView(binding.root)
            .setDismissOnAction(false)
            .setPositiveButton(getString(R.string.action_done),  editDeviceInfoConfirmListener(
                binding,
                this,
                mBean,
                { checkedItem },
                thingDisplayActiveBean
            ))
            .setNegativeButton(getString(R.string.action_cancel), editDeviceInfoCancelListener())
            .show()
    }

    internal fun editRoomRelation(
        relationInfo: RelationBean,
        devId: String,
        thingDisplayActiveBean: ThingDisplayActiveBean
    ) {
        // A chosen room is added through addDevice2SubRelation and recorded in mDeviceRelationMap
        // only on success. An unchosen room removes an existing relation and marks the stored
        // entry unchosen on success. If no relation was recorded, the entry is just stored, which
        // stops bindHomeDevInfo from binding the device to the current room.
        if (relationInfo.isChoose) {
            //add 2 relation
            SDKOperateManager.addDevice2SubRelation(
                relationInfo.bean.id,
                devId,
                object : IResultCallback {
                    override fun onError(errorCode: String, errorMsg: String) {
                        ThingToast.show(
                            mContext,
                            "${mContext.getString(R.string.fail)} $errorMsg"
                        )
                    }

                    override fun onSuccess() {
                        mDeviceRelationMap[devId] = relationInfo
                        ThingToast.show(
                            mContext,
                            mContext.getString(R.string.success)
                        )
                        thingDisplayActiveBean.deviceRoomName = relationInfo.bean.name
                        mView.itemInfoEdit(thingDisplayActiveBean)
                    }
                })
        } else {
            if (mDeviceRelationMap[devId] != null) {
                //del relation
                SDKOperateManager.deleteDeviceSubRelation(
                    relationInfo.bean.id,
                    devId,
                    object : IResultCallback {
                        override fun onError(errorCode: String, errorMsg: String) {
                            ThingToast.show(
                                mContext,
                                "${mContext.getString(R.string.fail)} $errorMsg"
                            )
                        }

                        override fun onSuccess() {
                            mDeviceRelationMap[devId]?.isChoose = false
                            ThingToast.show(
                                mContext,
                                mContext.getString(R.string.success)
                            )
                            thingDisplayActiveBean.deviceRoomName = ""
                            mView.itemInfoEdit(thingDisplayActiveBean)
                        }
                    })
            } else {
                mDeviceRelationMap[devId] = relationInfo
                thingDisplayActiveBean.deviceRoomName = ""
                mView.itemInfoEdit(thingDisplayActiveBean)
            }
        }
    }

    private fun roomListFilterChooseItem(
        deviceBean: DeviceBean,
        roomList: MutableList<RelationBean>
    ): RelationBean? {
        // Picks the room to preselect and sets isChoose on every item. Priority: a room picked on
        // this page, used only while it is still chosen; else the current room when its id is
        // above 0; else the preset gateway room; else the first room, when the optional bool
        // resource is_default_choose_first_sub_relation exists and is true. Returns null when
        // nothing applies.
        var defaultChooseRelation: RelationBean? = null
        if (mDeviceRelationMap[deviceBean.devId] == null) {
            // 当前页面没有选过关联房间
            val roomId = ActivatorContext.mCurrentRoomId
            if (roomId > 0L) {
                logd("editDeviceInfo roomId:$roomId")
                for (roomItem in roomList) {
                    roomItem.isChoose = (roomItem.bean.id == roomId)
                    if (roomItem.isChoose) {
                        defaultChooseRelation = roomItem
                    }
                }
            } else {
                if (mPreDefaultDeviceRelationMap[deviceBean.devId] != null) {
                    // 使用预设的关联房间
                    val id = mPreDefaultDeviceRelationMap[deviceBean.devId]?.bean?.id
                    for (roomItem in roomList) {
                        roomItem.isChoose = (id != null && id == roomItem.bean.id)
                        if (roomItem.isChoose) {
                            defaultChooseRelation = roomItem
                        }
                    }
                } else {
                    // 这里是处理默认根据资源配置选择第一个房间的逻辑
                    val identifier = MicroContext.getApplication().resources.getIdentifier(
                        "is_default_choose_first_sub_relation",
                        "bool", getPackageName(mContext)
                    )
                    var isDefaultChooseFirstSubRelation = false
                    // getIdentifier returns 0 when the resource is not defined, so the flag stays
                    // false.
                    if (identifier != 0) {
                        isDefaultChooseFirstSubRelation =
                            MicroContext.getApplication().resources.getBoolean(identifier)
                    }
                    if (isDefaultChooseFirstSubRelation && roomList.isNotEmpty()) {
                        roomList[0].isChoose = true
                        defaultChooseRelation = roomList[0]
                    }
                }

            }
        } else {
            // 当前页面已经选过关联房间
            // 取上次选的默认的房间
            if (mDeviceRelationMap[deviceBean.devId]?.isChoose == true) {
                for (roomItem in roomList) {
                    roomItem.isChoose =
                        mDeviceRelationMap[deviceBean.devId]?.bean?.id == roomItem.bean.id
                    if (roomItem.isChoose) {
                        defaultChooseRelation = roomItem
                    }
                }
            }
        }
        return defaultChooseRelation
    }

    fun isGatewaySupportInstallCode(): Boolean {
        // False when there is no gateway bean or it has no biz properties.
        return if (mGatewayBean == null || mGatewayBean!!.deviceBizPropBean == null) {
            false
        } else {
            mGatewayBean!!.deviceBizPropBean.isZigbeeInstallCode
        }
    }

    fun preBindSubDevIntoGwSpace(subDevId: String) {
        // Records the gateway's room as the default room for a new sub-device; nothing happens
        // without a gateway id, or when the gateway has no room.
        if (TextUtils.isEmpty(mGatewayId)) {
            return
        }
        val gwFamilyRelation = SDKOperateManager.getDeviceSubRelationBean(mGatewayId!!)
        if (gwFamilyRelation != null) {
            val pageRelation = RelationBean(gwFamilyRelation, true)
            mPreDefaultDeviceRelationMap[subDevId] = pageRelation
        }
    }

    fun itemTimeOut(thingDisplayActiveBean: ThingDisplayActiveBean) {
        // Handles an item's timer expiry. Double-check items cancel their session first.
        // Wired-capable items lose their selected mode and get the wired failure text, unless a
        // static-IP error is already shown; static-IP mode then fails them, and other modes offer
        // retry. A processing 4G-first item falls back to Wi-Fi retry and promotes waiting
        // dual-mode items, while other processing items fail. The queue always advances.
        i("presenter --- itemTimeOut ----,${thingDisplayActiveBean.deviceState}")
        if (thingDisplayActiveBean.isStartDoubleCheck) {
            // 超时时停止激活
            mSearchActiveViewModel.cancelActive(
                thingDisplayActiveBean.scanDeviceBean.supprotActivatorTypeList[0] as ThingDeviceActiveModeEnum
            )
        }
        val isStaticIpMode =
            mSearchActiveViewModel.linkmode == ConfigModeEnum.STATIC_IP_BLE.type
        // 有线设备
        if (thingDisplayActiveBean.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED)) {
            thingDisplayActiveBean.selectedActiveModeEnum = null

            val hasStaticIpError =
                isStaticIpMode && thingDisplayActiveBean.errorMsg?.isNotEmpty() == true
            if (!hasStaticIpError) {
                // 这个只是处理timeout的显示错误信息
                // 如果有错误信息，则说明有线设备之前已经错过了
                thingDisplayActiveBean.errorMsg = getString(R.string.activator_ble_wired_active_failure)
                i("presenter --- itemTimeOut ----itemRetryEffect")
            }

            if (isStaticIpMode) {
                mView.itemFailureEffect(listOf(thingDisplayActiveBean))
                i("presenter --- itemTimeOut ---- isStaticIpMode=$isStaticIpMode, hasStaticIpError=$hasStaticIpError")
            } else {
                mView.itemRetryEffect(listOf(thingDisplayActiveBean))
            }
        } else if (thingDisplayActiveBean.deviceState == ThingDeviceStateEnum.DEVICE_PROCESSING_STATE) {
            if (thingDisplayActiveBean.is4GFirstActivating) {
                // 4G激活超时，降级为WiFi激活
                thingDisplayActiveBean.is4GAttempted = true
                thingDisplayActiveBean.is4GFirstActivating = false
                logw("$LOG_4G_PREFIX timeoutFallback uniqueId=${thingDisplayActiveBean.uniqueId} retryWithWifi=true")
                mView.itemRetryEffect(listOf(thingDisplayActiveBean))
                promote4GWaitingDualModeDevices("promote4GWaitTimeout")
            } else {
                mView.itemFailureEffect(listOf(thingDisplayActiveBean))
            }
        }
        goNextDeviceActivate()
    }

    /**
     * Queue driver. Every activatable synchronous item starts at once, but asynchronous ones start
     * one at a time and only while nothing is being searched. During add-all with SIGMESH_SUB as
     * the current BLE mode, the first SIGMESH_SUB item goes next. Otherwise getNextActiveDevice
     * picks an item, and a 4G-first pick waits while another async item is activating.
     */
    internal fun goNextDeviceActivate() {
        val deviceList: List<ThingDisplayActiveBean> =
            mView.allAvailableData.filter { t -> t.isActivatable }
        val activableDeviceLlist = deviceList.filter { t -> !t.isASyncDevice }
        for (item in activableDeviceLlist) {
            d("start syncDeviceList device list : $item")
            startActiveDevice(item)
        }
        if (isDeviceSearchingNow()) {
            loge("goNextDeviceActivate isDeviceSearchingNow ----- ")
            return
        }
        val aysncDeviceList = deviceList.filter { t -> t.isASyncDevice }
        logi("goNextDeviceActivate aysncDeviceList size = ${aysncDeviceList.size}")
        if (aysncDeviceList.isEmpty()) {
            return
        }
        // sigmesh子设备是否要跟mesh设备同时激活
        val subDeviceList =
            mView.allAvailableData.filter { it.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB) }
        if (subDeviceList.isNotEmpty() && isSigmeshSubActiving() && isStartAllDevice) {
            val dto = subDeviceList[0]
            startActiveDevice(dto)
        } else {
            val dto = getNextActiveDevice(aysncDeviceList)
            if (hasDeviceActiveNow() && should4GFirst(dto)) {
                logi("$LOG_4G_PREFIX defer4G: active device exists, 4G queues uniqueId=${dto.uniqueId}")
                return
            }
            startActiveDevice(dto)
        }
    }

    /**
     * True when a MULT_MODE or BLE_WIFI item is activating and the current run is BLE_WIFI_BATCH.
     */
    private fun canMultModeBatchActive(): Boolean {
        val multModeDeviceList =
            mView.allData.filter {
                it.isActiving && (it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                        || it.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI))
            }
        val openMultModeBatchActive =
            mSearchActiveViewModel.isMutilModeBatchActiving && mSearchActiveViewModel.currentBlueActiveMode == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
        logi("canMultModeBatchActive activingMultModeDeviceList size = ${multModeDeviceList.size},batchEnable = $openMultModeBatchActive")
        return multModeDeviceList.isNotEmpty() && openMultModeBatchActive
    }

    private fun getNextActiveDevice(list: List<ThingDisplayActiveBean>): ThingDisplayActiveBean {
        // Prefers items that are not 4G fallbacks and uses the full list only when all are
        // fallbacks; it takes the first item. It switches to the first BLE_WIFI or MULT_MODE item
        // when a batch is running and Wi-Fi info exists, then to the first of those supporting
        // MULT_MODE or MULT_BLE when a MULT_BLE run can take more. Example: [plain P, BLE_WIFI B]
        // with both conditions gives B. The list must not be empty.
        val nonFallback4GList = list.filter { !isFallback4GNeedWifi(it) }
        // 优先选择不需要回退到WiFi的设备
        val effectiveList = if (nonFallback4GList.isNotEmpty()) nonFallback4GList else list
        var dto = effectiveList[0]
        logi("$LOG_4G_PREFIX getNextActiveDevice total=${list.size}  nonFallback=${nonFallback4GList.size} effectiveFirst=${dto.uniqueId}")
        val bleWifiList =
            effectiveList.filter { it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(
                ThingDeviceActiveModeEnum.BLE_WIFI
            ) }
        logi("bleWifiList size = ${bleWifiList.size},canMultModeBatchActive = ${canMultModeBatchActive()}")
        // 如果批量激活未开启，则只能单独激活
        if (bleWifiList.isNotEmpty() && (canMultModeBatchActive() && hasWifiInfo())) {
            dto = bleWifiList[0]
        }
        // 多模BLE和WiFi批量激活
        val ml_list =
            bleWifiList.filter { it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(
                ThingDeviceActiveModeEnum.MULT_BLE
            ) }
        logi("multBleList size = ${ml_list.size},canMultBleBatchActive = ${canMultBleBatchActive()}}")
        // 如果多模批量激活未开启，则只能单独激活
        if (ml_list.isNotEmpty() && (canMultBleBatchActive())) {
            dto = ml_list[0]
        }
        logi("getNextActiveDevice result = $dto")
        return dto
    }

    fun getRemainingBatchMultiDevice(): List<ThingDisplayActiveBean> {
        // Activatable multi-mode items, used to extend or start a BLE_WIFI_BATCH run.
        val deviceList = mView.allAvailableData.filter { it.isActivatable }
        return deviceList.filter { it.isMultiModeDevice }
    }

    fun getRemainingBatchMultiBleDevice(): List<ThingDisplayActiveBean> {
        // Activatable MULT_MODE or MULT_BLE items for a MULT_BLE run.
        val deviceList = mView.allAvailableData.filter { it.isActivatable }
        return deviceList.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(
                ThingDeviceActiveModeEnum.MULT_BLE
            )
        }
    }

    internal fun openWifiInput(isPnp: Boolean, is5G: Boolean = false) {
        // Marks the input as shown before asking the view, so later Wi-Fi items in
        // startActiveDevice take the shown-input branch.
        isShowedWifiInput = true
        mView.requestWifiInfo(isPnp, is5G)
    }

    private fun showMatterGatewayDialog(bean: ThingDisplayActiveBean) {
        // Opens the Thread gateway picker, one at a time. A picked gateway is stored for
        // MATTER_DISCOVERY and the item restarts through preActive. Error 3054 on a Matter Thread
        // BLE device stops further prompts and restarts the item without a gateway. Any other
        // error fails the item with code 3054, and closing the picker cancels the item.
        if (isShowingMatterThreadGw) {
            logi(" ---- showMatterGatewayDialog isShowingMatterThreadGw!!!")
            return
        }
        isShowingMatterThreadGw = true
        showThreadGatewayList(
            mContext,
            { gwId ->
                logi("---- showGatewayDialog gwId = $gwId")
                isShowingMatterThreadGw = false
                mMatterGwId = gwId

                mView.itemStartEffect(arrayListOf(bean))
                // 启动当前设备的激活
                preActive(bean)
            },
            { errCode ->
                isShowingMatterThreadGw = false

                if (errCode == "3054" && bean.isMatterThreadBleDevice() == true) {
                    logw("3054 && isBleThreadSub")
                    isAlreadyShowedMatterThreadGw = true
                    mView.itemStartEffect(arrayListOf(bean))
                    // 启动当前设备的激活
                    preActive(bean)
                } else {
                    failureDisplayLogic(
                        "3054",
                        bean.scanDeviceBean.supprotActivatorTypeList.get(0),
                        bean.uniqueId,
                        false,
                        ""
                    )
                }
            },
            {
                isShowingMatterThreadGw = false
                mView.itemCancelEffect(arrayListOf(bean))
            },
        )
    }

    private fun shouldForceOpenWifiInputForUserClick(bean: ThingDisplayActiveBean): Boolean {
        // True only after a skip, for a Wi-Fi item that is neither a 4G fallback nor MULT_MODE;
        // such an item opens Wi-Fi input even while others are searching or activating.
        if (!mView.isClickSkip) {
            return false
        }

        if (bean.isFallback4GNeedWifi()) {
            return false
        }

        if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
            return false
        }

        return bean.isNeedWifiDevice
    }

    fun startActiveByDevice(bean: ThingDisplayActiveBean) {
        // User-started activation of one item. 4G-first devices start at once. A Wi-Fi item
        // without Wi-Fi info starts directly if it is a skipped MULT_MODE device. Otherwise, when
        // nothing is searching or activating, or a skip forces it, the item fetches its SSID list
        // or opens Wi-Fi input and returns. A 4G fallback that cannot open input waits in the
        // start state. Everything else goes on to preActive.
        logi(
            "startActiveByDevice name=${bean.deviceName} uniqueId=${bean.uniqueId} " +
                "support4G=${bean.scanDeviceBean.isSupport4GActive()} should4GFirst=${bean.should4GFirst()} " +
                "fallbackNeedWifi=${bean.isFallback4GNeedWifi()} hasWifiInfo=${hasWifiInfo()} " +
                "isClickSkip=${mView.isClickSkip}"
        )

        if (bean.should4GFirst()) {
            bean.set4GFirstActivating(true)
            logi("$LOG_4G_PREFIX startActiveByDevice use4GFirst uniqueId=${bean.uniqueId}")
            mView.itemStartEffect(listOf(bean))
            preActive(bean)
            return
        }
        if (bean.isNeedWifiDevice && !hasWifiInfo()) {
            if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && mView.isClickSkip
                && !bean.isFallback4GNeedWifi()
            ) {
                // 跳过 wifi 输入，直接激活
                mView.itemStartEffect(listOf(bean))
            } else {
                // 没有设备在搜索或激活，或用户点击需要强制弹框时，走 wifi 输入
                if (!isDeviceSearchingNow() && !hasDeviceActiveNow() || shouldForceOpenWifiInputForUserClick(bean)) {
                    // 判断是否需要查询SSID列表
                    val queryState = needQueryDeviceSsidList(bean)
                    logi("startActiveByDevice ssidList queryState: $queryState ")

                    if (queryState) {
                        // 先去查询 SSID 列表
                        startFetchDeviceSsid(bean)
                    } else {
                        needWifiDevice = bean
                        // 显示进度条
                        mView.itemStartEffect(listOf(bean))
                        openWifiInput(
                            bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.isFallback4GNeedWifi(),
                            bean.scanDeviceBean.isSupport5G()
                        )
                    }
                    return
                }
                mView.itemStartEffect(listOf(bean))
                if (bean.isFallback4GNeedWifi()) {
                    logi("$LOG_4G_PREFIX retryWaiting4G: other device active, 4G fallback waits uniqueId=${bean.uniqueId}")
                    return
                }
            }
        } else {
            mView.itemStartEffect(listOf(bean))
        }
        preActive(bean)
    }

    /**
     * 开始激活设备
     */
    private fun startActiveDevice(bean: ThingDisplayActiveBean?) {
        // Queue-started activation, with the same 4G-first shortcut as startActiveByDevice. A
        // Wi-Fi item without Wi-Fi info: MULT_MODE items run when skipped; otherwise, once input
        // was shown, they fetch the SSID list, reopen input or are cancelled, and before that they
        // open input. Other Wi-Fi items open input only while it has not been shown.
        if (bean == null) {
            e("startActiveDevice is null bean !!!")
            return
        }
        logi(
            "startActiveDevice name=${bean.deviceName} uniqueId=${bean.uniqueId} " +
                "support4G=${bean.scanDeviceBean.isSupport4GActive()} should4GFirst=${bean.should4GFirst()} " +
                "fallbackNeedWifi=${bean.isFallback4GNeedWifi()} hasWifiInfo=${hasWifiInfo()} " +
                "isClickSkip=${mView.isClickSkip}"
        )
        if (bean.should4GFirst()) {
            bean.set4GFirstActivating(true)
            logi("$LOG_4G_PREFIX startActiveDevice use4GFirst uniqueId=${bean.uniqueId}")
            mView.itemStartEffect(arrayListOf(bean))
            preActive(bean)
            return
        }
        if (bean.isNeedWifiDevice && !hasWifiInfo()) {
            if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                // 有多个激活方式的设备，走多协议激活
                if (mView.isClickSkip && !bean.isFallback4GNeedWifi()) {
                    // 跳过 wifi 输入，直接激活
                    mView.itemStartEffect(arrayListOf(bean))
                } else if (isShowedWifiInput) {
                    // 显示了 wifi 输入框，且选中了设备，不等 wifi 就认为选中了设备
                    if (isSupportObtainWifiListBeforeActive(bean.scanDeviceBean)) {
                        // 判断是否需要查询SSID列表
                        val queryState = needQueryDeviceSsidList(bean)

                        logi("startActiveByDevice ssidList queryState: $queryState ")
                        if (!queryState) {
                            needWifiDevice = bean
                            openWifiInput(
                                bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.isFallback4GNeedWifi(),
                                bean.scanDeviceBean.isSupport5G()
                            )
                            return
                        }

                        // 先去查询 SSID 列表
                        startFetchDeviceSsid(bean)
                    } else {
                        // 不支持 wifi 列表的，取消选中的状态
                        mView.itemCancelEffect(arrayListOf(bean))
                    }

                    return
                } else {
                    // 本次激活只是选择 wifi
                    needWifiDevice = bean

                    openWifiInput(
                        bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.isFallback4GNeedWifi(),
                        bean.scanDeviceBean.isSupport5G()
                    )
                    return
                }
            } else {
                // 只有当前 wifi 激活方式，且没配网，才去显示wifi输入框
                if (!isShowedWifiInput) {
                    // 本次激活只是选择 wifi
                    needWifiDevice = bean
                    openWifiInput(
                        bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.isFallback4GNeedWifi(),
                        bean.scanDeviceBean.isSupport5G()
                    )
                    return
                } else {
                    mView.itemCancelEffect(arrayListOf(bean))
                }
            }
        } else {
            mView.itemStartEffect(arrayListOf(bean))
        }
        // 启动当前设备的激活
        preActive(bean)
    }

    private fun ThingDisplayActiveBean.isNeedShowGatewayDialog(): Boolean {
        // Matter thread 蓝牙设备已弹过窗或已选过网关时不再弹窗；thread 子设备未选网关时需要弹窗
        if (isMatterThreadBleDevice() && (isAlreadyShowedMatterThreadGw || !TextUtils.isEmpty(mMatterGwId))) {
            return false
        }
        return isMatterThreadSub() && TextUtils.isEmpty(mMatterGwId)
    }

    /**
     * 当前蓝牙激活方式是否为 SigMesh 子设备
     */
    private fun isSigmeshSubActiving(): Boolean {
        // Compares the view's current BLE mode with SIGMESH_SUB; a null mode gives false.
        return mView.currentBlueToothActiveModeType != null && mView.currentBlueToothActiveModeType == ThingDeviceActiveModeEnum.SIGMESH_SUB
    }

    /** 等待 matter thread gateway --end */

    /**
     * 启动当前设备的激活
     */
    private fun preActive(bean: ThingDisplayActiveBean) {
        // Last gate before realActiveDevice. Thread devices may first need a gateway, and
        // SIGMESH_SUB items are all shown starting and joined to a running SIGMESH_SUB session.
        // Only items that are not activating, succeeded or failed go on. The checks then run in
        // order: batch multi-mode, MULT_BLE batch, async busy, the wired-type prompt, gateway
        // plug-and-play Zigbee, WN exclusivity and mesh network creation.
        logi("--- start - preActive --- ")
        if (bean.isNeedShowGatewayDialog()) {
            // 需要等待 matter thread gateway
            showMatterGatewayDialog(bean)
            return
        }
        if (bean.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            mView.itemStartEffect(getAllTypeDevice(ThingDeviceActiveModeEnum.SIGMESH_SUB).filter { it.isActivatable || it.isAddible }.toList())

            if (isSigmeshSubActiving()) {
                realActiveDevice(bean, ThingDeviceActiveBuilder())
            }

        }
        if (!bean.isActiving && !bean.isActiveSuccess && bean.deviceState != ThingDeviceStateEnum.DEVICE_FAIL_STATE) {
            i("presenter --- startActiveDevice : $bean")

            // May set firstSuccess before the batch check just below reads it.
            recordFirstBleWifiSuccess()

            // 设备多协议批量配网开关命中 && 支持单次多设备批量激活
            if (isUseBatch() && bean.isMultiModeDevice && getFirstSuccess()) {
                // 检查以同步形式进行的激活(非SearchList)是否存在
                if (hasDeviceActiveNowWithoutMulti()) {
                    i("has syncDevice (without multi) activing !!!," + bean.deviceName)
                    return
                }
                // 追加 batchMultiConfigList
                val batchMultiConfigList = getRemainingBatchMultiDevice()
                // Remaining multi-mode items join a running BLE_WIFI_BATCH through resume, or
                // start a new batch from the first of them when nothing async is activating; if
                // neither applies, the checks below continue.
                i("append scan batchMultiConfigList:" + batchMultiConfigList.joinToString(","))
                if (batchMultiConfigList.isNotEmpty()) {
                    if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                        resumeActiveDevices(
                            ThingDeviceActiveModeEnum.BLE_WIFI_BATCH,
                            ThingResumeActiveBuilder(
                                batchMultiConfigList.map { it.scanDeviceBean })
                        )
                        mView.itemProcessEffect(batchMultiConfigList)
                        return
                    } else if (!hasDeviceActiveNow()) {
                        val bean = batchMultiConfigList[0]
                        val builder = ThingDeviceActiveBuilder()
                            .setActiveModel(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH)
                        realActiveDevice(bean, builder)
                        return
                    }
                }
            } else if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.should4GFirst() && canMultBleBatchActive()) {
                // 满足批量蓝牙配网条件，进一步控制进行批量激活
                logi("canMultBleBatchActive : name = ${bean.deviceName},uniqueId = ${bean.uniqueId}")
                // Joining a MULT_BLE batch needs a MULT_BLE run in progress, no Wi-Fi info and a
                // skip; see canMultBleBatchActive.
                val builder = ThingDeviceActiveBuilder()
                    .setActiveModel(ThingDeviceActiveModeEnum.MULT_BLE)
                realActiveDevice(bean, builder)
                return
            }

            // 异步设备在有设备激活或搜索时不启动
            if (bean.isASyncDevice()
                && (hasDeviceActiveNow() || isDeviceSearchingNow())
            ) {
                i("has syncDevice activing or searching now !!!," + bean.deviceName)
                return
            }

            // 如果是线连设备, 需要弹窗选择线连 type
            if (bean.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED) && bean.selectedActiveModeEnum == null && bleWiredDevice == null) {
                // Storing the item blocks further prompts until the choice arrives through
                // restartActiveBleWiredDevice or resetBlueWiredDeviceStatus.
                bleWiredDevice = bean
                mView.chooseBleWiredConnectType()
                return
            }

            // 网关支持热插拔时，Zigbee 子设备在有设备激活时不启动
            if (bean.isSupport(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
                  && !bean.isSupport(ThingDeviceActiveModeEnum.SUB)
                    && getGatewayIsSupportPlugPlay() // 是否网关热无线设备
                    && hasDeviceActiveNow()
            ) {
                d("has syncDevice activing !!!,${bean.deviceName}")
                return
            }

            /**
             *  有在激活的不再去激活
             */
            if (bean.isSupport(ThingDeviceActiveModeEnum.WN)){
                // Only one WN device activates at a time.
                for (hasWNBean in getAllTypeDevice(ThingDeviceActiveModeEnum.WN)) {
                    if (hasWNBean.isActiving) {
                        return
                    }
                }
            }

            if (bean.isSigMeshSubOrMeshSubOrMeshGW()) {
                if (bean.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
                    // Mesh pairing needs the network first; the mesh client is stopped before
                    // pairing, and a network error fails the item.
                    SDKOperateManager.queryAndCreateSigMeshNetwork(
                        callback = object : IThingResultCallback<SigMeshBean> {
                            override fun onError(errorCode: String?, errorMessage: String?) {
                                mView.itemFailureEffect(listOf(bean))
                            }

                            override fun onSuccess(sigMeshBean: SigMeshBean) {
                                ThingActivatorDeviceCoreKit.getSigMeshClient().stopClient()
                                val builder = ThingDeviceActiveBuilder()
                                    .setSigmeshNetwork(sigMeshBean)
                                realActiveDevice(bean, builder)
                            }
                        }
                    )
                } else {
                    SDKOperateManager.queryAndCreateMeshNetwork(
                        callback = object : IThingResultCallback<BlueMeshBean?> {
                            override fun onSuccess(blueMeshBean: BlueMeshBean?) {
                                ThingActivatorDeviceCoreKit.getBlueMeshClient().stopClient()
                                val builder = ThingDeviceActiveBuilder()
                                    .setCurrentMeshBean(blueMeshBean)

                                // 停止 mesh client 后再去执行配网
                                realActiveDevice(bean, builder)
                            }

                            override fun onError(errorCode: String?, errorMessage: String?) {
                                mView.itemFailureEffect(listOf(bean))
                            }
                        })
                }
            } else {
                realActiveDevice(bean, ThingDeviceActiveBuilder())
            }
        } else {
            i("${bean.deviceName} is activing,please dont start more!!")
        }
    }

    private fun canMultBleBatchActive(): Boolean {
        // True only when a MULT_MODE or MULT_BLE item is activating, the run is MULT_BLE, there is
        // no Wi-Fi info and the user skipped.
        val activingMultModeDeviceList = mView.getAllData().filter {
            it.isActiving() && (it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                || it.isSupport(ThingDeviceActiveModeEnum.MULT_BLE))
        }
        logi("activingMultModeDeviceList = " + activingMultModeDeviceList.size)
        val isaActivedBle = mSearchActiveViewModel.isMutilBleBatchActiving()
            && mSearchActiveViewModel.currentBlueActiveMode == ThingDeviceActiveModeEnum.MULT_BLE
        logi(
            "bleBatchActiving = " + mSearchActiveViewModel.isMutilBleBatchActiving()
                + " , currentBlueActiveMode = " + mSearchActiveViewModel.currentBlueActiveMode
        )
        logi("isaActivedBle = " + isaActivedBle + " , isClickSkip = " + mView.isClickSkip())
        return activingMultModeDeviceList.isNotEmpty() && isaActivedBle && !hasWifiInfo() && mView.isClickSkip()
    }

    private fun recordFirstBleWifiSuccess() {
        // Sets firstSuccess when a multi-mode first success was recorded but the local flag is
        // still false, provided more than one multi-mode item is listed and a password is stored
        // for the current Wi-Fi name.
        if (isMultModeFirstActivateSuccess() && !getFirstSuccess()) {
            val multiModeDeviceList = mView.getAllAvailableData().filter { it.isMultiModeDevice() }
            // only counts once more than one multi-mode device is listed and a Wi-Fi password is saved
            if (multiModeDeviceList.size > 1
                && !TextUtils.isEmpty(ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + mView.wifiName()))
            ) {
                setFirstSuccess(true)
            }
        }
    }

    private fun hasDeviceActiveNow(): Boolean {
        // True when any non-failed asynchronous item is activating; new async starts wait while it
        // holds.
        mView.getAllData().filter { !it.isFailure() }.forEach {
            if (it.isASyncDevice() && it.isActiving()) {
                logi("hasDeviceActiveNow --- " + it.deviceName)
                return true
            }
        }
        return false
    }

    private fun isDeviceSearchingNow(): Boolean {
        // True when any non-failed item is in the loading state.
        mView.getAllData().filter { !it.isFailure() }.forEach {
            if (it.isLoading()) {
                return true
            }
        }
        return false
    }

    private fun hasDeviceActiveNowWithoutMulti(): Boolean {
        // Like hasDeviceActiveNow, but ignores multi-mode items and does not skip failed ones.
        mView.getAllData().forEach {
            if (it.isASyncDevice() && it.isActiving() && !it.isMultiModeDevice()) {
                return true
            }
        }
        return false
    }

    // 120s base, plus 30s per sigmesh device beyond 3 or 15s per device beyond 5, capped at 600s
    private fun getSigmeshOrMeshTimeOut(dataList: List<ThingDisplayActiveBean>): Long {
        // Example: 7 SIGMESH_SUB items give 120 + 4*30 = 240 s, and 9 other items give 120 + 4*15
        // = 180 s; 20 SIGMESH_SUB items would give 630 s, capped to 600. Only the first item
        // decides which rule applies, so the list must not be empty.
        var timeOut = 120L
        if (dataList[0].isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            if (dataList.size > 3) {
                timeOut = 120L + (dataList.size - 3) * 30
            }
        } else if (dataList.size > 5) {
            timeOut = 120L + (dataList.size - 5) * 15
        }
        return if (timeOut > 600L) 600L else timeOut
    }

    /**
     * Thin wrappers over the module's log helpers.
     */
    private fun logi(info: String) {
        i(info)
    }

    private fun loge(info: String) {
        e(info)
    }

    private fun logd(info: String) {
        d(info)
    }

    private fun logw(info: String) {
        w(info)
    }

    private fun realActiveDevice(thingDisplayActiveBean: ThingDisplayActiveBean, builder: ThingDeviceActiveBuilder) {
        // Chooses the mode and starts the session. Mode priority: LIGHTNING, SUB, EZ, FREE_PASS, a
        // builder preset of BLE_WIFI_BATCH, BLE_WIFI for a wired device using BLE_WIFI, then the
        // first supported mode. Static-IP BLE passes credentials only when wireless. Otherwise an
        // empty Wi-Fi name turns MULT_MODE into MULT_BLE unless 4G comes first, and a non-empty
        // name adds ssid and password.
        val scanDeviceBean = thingDisplayActiveBean.scanDeviceBean
        val should4GFirst = thingDisplayActiveBean.should4GFirst()
        var currenMode = when {
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING) -> {
                ThingDeviceActiveModeEnum.LIGHTNING
            }
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.SUB) -> {
                ThingDeviceActiveModeEnum.SUB
            }
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.EZ) -> {         //ez配网优于其他配网方式
                ThingDeviceActiveModeEnum.EZ
            }
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.FREE_PASS) -> { //免密配网优先于ble蓝牙配网
                ThingDeviceActiveModeEnum.FREE_PASS
            }
            builder.activeModel == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH -> { //优先按指定类型配网
                builder.activeModel
            }
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.BLE_WIRED) && thingDisplayActiveBean.isBleWiredDeviceUseBleWifi() -> {
                ThingDeviceActiveModeEnum.BLE_WIFI
            }
            else -> {
                scanDeviceBean.supprotActivatorTypeList[0]
            }
        }
        i("realActiveDevice --- ,activeModel:" + (builder.activeModel) + " realActiveDevice, " + thingDisplayActiveBean + " ")
        logi(
            "realActiveDevice begin"
                + " uniqueId=" + thingDisplayActiveBean.uniqueId
                + " support4G=" + isSupport4GActive(thingDisplayActiveBean.scanDeviceBean)
                + " should4GFirst=" + should4GFirst
                + " builderMode=" + builder.activeModel
                + " selectedMode=" + currenMode
                + " ssidEmpty=" + TextUtils.isEmpty(mView.wifiName())
        )
        val staticIPConfig = mSearchActiveViewModel.staticIPConfig
        staticIPConfig?.let { builder.setStaticIpConfig(it) }

        if (mSearchActiveViewModel.linkmode == ConfigModeEnum.STATIC_IP_BLE.type && staticIPConfig != null) {
            if (staticIPConfig.isWireless) {
                builder.setSsid(mView.wifiName()).setPassword(mView.wifiPassword())
            }
            i("Static IP BLE mode: isWireless=${staticIPConfig.isWireless}, currentMode=${currenMode}")
        } else if (TextUtils.isEmpty(mView.wifiName())) {
            if (currenMode == ThingDeviceActiveModeEnum.MULT_MODE && should4GFirst.not()) {
                currenMode = ThingDeviceActiveModeEnum.MULT_BLE
            }
        } else {
            builder.setSsid(mView.wifiName()).setPassword(mView.wifiPassword())
        }

        // Without gateway plug-and-play, ZIGBEE_SUB pairs through the SUB batch below.
        if (ThingDeviceActiveModeEnum.ZIGBEE_SUB == currenMode && getGatewayIsSupportPlugPlay().not()) {
            currenMode = ThingDeviceActiveModeEnum.SUB
        }
        // Matter uses the gateway picked in the Thread dialog; every other mode uses the page's
        // gateway id.
        builder.setGwId(if (ThingDeviceActiveModeEnum.MATTER_DISCOVERY == currenMode) mMatterGwId else mGatewayId)
        // The 4G-first flag is stored on the item, where failures and timeouts detect a 4G
        // attempt, and in the builder extensions under BLE_WIFI_4G_FIRST_EXT.
        thingDisplayActiveBean.set4GFirstActivating(should4GFirst)
        val extensions = builder.extensions?.toMutableMap() ?: mutableMapOf()
        extensions[BLE_WIFI_4G_FIRST_EXT] = should4GFirst
        builder.setExtensions(extensions)
        logi(
            "$LOG_4G_PREFIX realActiveDevice setExt"
                + " uniqueId=" + thingDisplayActiveBean.uniqueId
                + " $BLE_WIFI_4G_FIRST_EXT=" + should4GFirst
                + " currentMode=" + currenMode
        )
        // The default timeout is 120 s; group modes below replace it.
        builder.setContext(mContext)
            .setActivatorScanDeviceBean(scanDeviceBean)
            .setTimeOut(120L).setActiveModel(currenMode)
            .setRelationId(SDKOperateManager.spaceId)
        i("presenter --- realActiveDevice, $currenMode")
        when (currenMode) {
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                // Every LIGHTNING item on the list is sent in one session; an empty list starts
                // nothing.
                val activingmultModelDevice = getAllTypeDevice(currenMode)
                if (activingmultModelDevice.isEmpty()) return
                val scanDeviceBeanList = mutableListOf<ThingActivatorScanDeviceBean>()
                activingmultModelDevice.forEach { scanDeviceBeanList.add(it.scanDeviceBean) }
                builder.setTimeOut(120L)
                builder.setLightningSearchBeans(scanDeviceBeanList)
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(activingmultModelDevice)
                return
            }
            ThingDeviceActiveModeEnum.SUB -> {  //子设备批量激活
                // Without gateway plug-and-play, ZIGBEE_SUB items that do not also support SUB are
                // batched with the SUB items.
                val activingMultSubModelDevice = mutableListOf<ThingDisplayActiveBean>()
                val subSearchingList = getAllTypeDevice(ThingDeviceActiveModeEnum.SUB)
                if (getGatewayIsSupportPlugPlay().not()) {
                    getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB).forEach { thingDisplayActiveBean: ThingDisplayActiveBean ->
                        if (!thingDisplayActiveBean.isSupport(ThingDeviceActiveModeEnum.SUB)) {
                            activingMultSubModelDevice.add(thingDisplayActiveBean)
                        }
                    }
                }
                activingMultSubModelDevice.addAll(subSearchingList)
                if (activingMultSubModelDevice.isEmpty()) {
                    return
                }
                mView.itemProcessEffect(activingMultSubModelDevice)
                val subScanBeans = ArrayList<ThingActivatorScanDeviceBean>(activingMultSubModelDevice.size)
                activingMultSubModelDevice.forEach {
                    subScanBeans.add(it.scanDeviceBean)
                }
                builder.setSubSearchBeans(subScanBeans.toList())
                mSearchActiveViewModel.startActive(builder)
                return
            }
            ThingDeviceActiveModeEnum.EZ -> { //单个设备激活
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(mutableListOf(thingDisplayActiveBean))
                return
            }

            ThingDeviceActiveModeEnum.SIGMESH_SUB -> { //sigmesh 设备批量激活
                // Activatable or addible items form one batch, and the item timers and the session
                // share the timeout from getSigmeshOrMeshTimeOut.
                val meshSearchList = getAllTypeDevice(currenMode)
                val finalList = meshSearchList.filter { it.isActivatable() || it.isAddible() }
                if (finalList.isEmpty()) {
                    return
                }
                val scanDeviceBeanList = mutableListOf<ThingActivatorScanDeviceBean>()
                finalList.forEach { scanDeviceBeanList.add(it.scanDeviceBean) }
                val finalTime = getSigmeshOrMeshTimeOut(finalList)
                mView.itemProcessEffect(finalList, finalTime.toInt())
                builder.setMeshSearchBeans(scanDeviceBeanList)
                builder.setTimeOut(finalTime)
                mSearchActiveViewModel.startActive(builder)
                return
            }
            ThingDeviceActiveModeEnum.ZIGBEE_SUB,
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY,
            ThingDeviceActiveModeEnum.BLE_WIRED -> {
                // Single-device modes pass the item's replacement pid and record the mode chosen
                // for it.
                builder.setReplacePid(thingDisplayActiveBean.priorBindPid)
                mSearchActiveViewModel.startActive(builder)
                thingDisplayActiveBean.setSelectedActiveModeEnum(currenMode)
                mView.itemProcessEffect(arrayListOf(thingDisplayActiveBean))
            }
            ThingDeviceActiveModeEnum.MULT_MODE -> { //多模 批量激活
                // Only activatable MULT_MODE items are batched, with the same scaled timeout on
                // the session and the item timers.
                val meshSearchList = getAllTypeDevice(currenMode)
                val finalList = meshSearchList.filter { it.isActivatable() }
                if (finalList.isEmpty()) {
                    return
                }
                val scanDeviceBeanList = mutableListOf<ThingActivatorScanDeviceBean>()
                finalList.forEach { scanDeviceBeanList.add(it.scanDeviceBean) }
                builder.setMeshSearchBeans(scanDeviceBeanList)
                val finalTime = getSigmeshOrMeshTimeOut(finalList)
                builder.setTimeOut(finalTime)
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(finalList, finalTime.toInt())
                return
            }
            ThingDeviceActiveModeEnum.FREE_PASS -> {
                val meshSearchList = getAllTypeDevice(currenMode)
                val finalList = meshSearchList.filter { it.isActivatable() }
                if (finalList.isEmpty()) {
                    return
                }
                val scanDeviceBeanList = mutableListOf<ThingActivatorScanDeviceBean>()
                finalList.forEach { scanDeviceBeanList.add(it.scanDeviceBean) }
                // The timeout is 5 s per device with a 120 s floor: 30 devices give 150 s, 10 give
                // 120 s.
                builder.setTimeOut(Math.max(scanDeviceBeanList.size * 5L, 120L))
                builder.setMeshSearchBeans(scanDeviceBeanList)
                mView.itemProcessEffect(finalList, builder.timeOut.toInt())
                mSearchActiveViewModel.startActive(builder)
                return
            }
            ThingDeviceActiveModeEnum.BLE_WIFI_BATCH -> { //ble wifi 批量激活
                // Every remaining multi-mode item is tagged with the batch mode; a running batch
                // is resumed with them, otherwise a new one starts.
                val remainingBatchMultiDevice = getRemainingBatchMultiDevice()

                if (remainingBatchMultiDevice.isEmpty()) return
                val scanDeviceList = mutableListOf<ThingActivatorScanDeviceBean>()
                remainingBatchMultiDevice.forEach {
                    it.setSelectedActiveModeEnum(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH)
                    scanDeviceList.add(it.scanDeviceBean)
                }
                d("startActive BLE_WIFI_BATCH  scanDeviceList  ${scanDeviceList.size}")

                builder.setMeshSearchBeans(scanDeviceList)
                if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                    val resumeActiveBuilder = ThingResumeActiveBuilder(scanDeviceList)
                    resumeActiveDevices(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH, resumeActiveBuilder)
                } else {
                    mSearchActiveViewModel.startActive(builder)
                }
                mView.itemProcessEffect(remainingBatchMultiDevice)
            }
            ThingDeviceActiveModeEnum.MULT_BLE -> { //ble wifi 混合批量激活
                // Same as BLE_WIFI_BATCH but for MULT_BLE: items are tagged, then a running
                // MULT_BLE run is resumed or a new one starts.
                val remainingBatchMultiBleDevice = getRemainingBatchMultiBleDevice()
                if (remainingBatchMultiBleDevice.isEmpty()) return
                val scanDeviceList = mutableListOf<ThingActivatorScanDeviceBean>()
                remainingBatchMultiBleDevice.forEach {
                    it.setSelectedActiveModeEnum(ThingDeviceActiveModeEnum.MULT_BLE)
                    scanDeviceList.add(it.scanDeviceBean)
                }
                i("startActive MULT_BLE  scanDeviceList  ${scanDeviceList.size}")

                builder.setMeshSearchBeans(scanDeviceList)
                if (mSearchActiveViewModel.isMutilBleBatchActiving()) {
                    val resumeActiveBuilder = ThingResumeActiveBuilder(scanDeviceList)
                    resumeActiveDevices(ThingDeviceActiveModeEnum.MULT_BLE, resumeActiveBuilder)
                } else {
                    mSearchActiveViewModel.startActive(builder)
                }
                mView.itemProcessEffect(remainingBatchMultiBleDevice)
            }
            ThingDeviceActiveModeEnum.BLE_WIFI -> { //单个 ble wifi 设备激活
                // A single BLE_WIFI device shows the loading effect rather than processing.
                mSearchActiveViewModel.startActive(builder)
                thingDisplayActiveBean.setSelectedActiveModeEnum(currenMode)
                mView.itemLoadingEffect(arrayListOf(thingDisplayActiveBean))
            }

            else -> {
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(arrayListOf(thingDisplayActiveBean))
            }
        }
    }

    fun resetZigbeeSub2OldActiveMode(list: MutableList<ThingActivatorScanDeviceBean>) {
        // Asks the active manager to switch the given Zigbee scan beans back to the old model;
        // neither callback acts on the result.
        ThingActivatorCoreKit.activeManager.changeZigBeeSubToOldModel(list, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
            }

            override fun onSuccess() {
            }
        })
    }

    fun startScanDeviceQRCode(itemBean: ThingDisplayActiveBean) {
        // The item's scan bean is stored in ActivatorContext.targetReplacePidScanBean before
        // routing to the replace-pid scan page.
        ActivatorContext.targetReplacePidScanBean = itemBean.scanDeviceBean
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "replace_pid_multi_mode_activate_scan"))
    }

    /**
     * Idle means no plug-and-play outcome is pending, Activated holds the activated DeviceBean,
     * and FailureSettled means the failure has already been handled.
     */
    internal sealed class PlugPlayState {
        object Idle: PlugPlayState()
        data class Activated(val deviceBean: DeviceBean): PlugPlayState()
        object FailureSettled: PlugPlayState()
    }
}
