package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.isSupport4GActive
import com.calverex.smart.activator.core.kit.utils.isSupportObtainWifiListBeforeActive
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.databinding.ActivatorEditDeviceInfoDialogViewBinding
import com.calverex.smart.activator.search.result.ui.adapter.BindRoomItemAdapter
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.util.getRoomList
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.analysis.PlugPlayActiveEventTracker
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.dialog.ThingCommonDialog

class SearchDeviceListPresenter(
    context: Context,
    vm: SearchActiveViewModel,
    view: ISearchDeviceListView) {
    private val mContext: Context=context
    private val mView: ISearchDeviceListView=view

    private val mSearchActiveViewModel = vm

    internal var isStartAllDevice = false
    internal var needWifiDevice: ThingDisplayActiveBean? = null
    internal var isShowedWifiInput = false
    private var hasQueriedSsidList = false
    internal var hasQueriedSsidListShow = false
    private var mPlugPlaySessionDisabled = false

    private var mPlugPlayState: PlugPlayState = PlugPlayState.Idle
    private val LOG_4G_PREFIX = "[4G]"
    private var isOpenDiyHome=false
    private var supportDevNameEditable = false
    private var supportSubRelationEditable = false
    private val handledSuccessList = ArrayList<String>()
    /**
     * Must be assigned before editDeviceInfo runs with isOpenDiyHome true. Otherwise it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDeviceIsAddHomeSet: MutableSet<String>

    fun startAllDeviceToast() {
        // Both lists are empty only when nothing is left to add or in progress. That ends
        // start-all and shows the finish toast. Otherwise the toast says start-all was already
        // pressed.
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
        isStartAllDevice=true
        val deviceList = mView.getAllAvailableData().filter {
            it.isAddible
        }
        logd("startAllDevice deviceList: ${deviceList.map { it.deviceName }}")
        // Devices that should go over 4G first are started right away and kept out of every Wi-Fi
        // list below.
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
        // Devices start at once, with no Wi-Fi prompt, in two cases. The first is when every Wi-Fi
        // device supports MULT_MODE, none is a 4G fallback needing Wi-Fi, and there are no
        // plug-play devices or the user chose skip. The second is when Wi-Fi info is already held.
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
            // If only plug-play devices remain, no Wi-Fi prompt or SSID query is opened here.
            if(needWifiListDevices.isEmpty()){
                return
            }
            // Cleared so a refresh returns an empty list until startFetchDeviceSsid picks a new
            // device.
            needWifiDevice=null

            val firstNeedWifiDevice=needWifiListDevices[0]

            val queryState = needQueryDeviceSsidList(firstNeedWifiDevice)

            logi("startAllDevice ssidList queryState: $queryState ")
            if(!queryState){
                // The first flag tells the input page whether plug-play devices are waiting. 5G
                // support is taken from the first Wi-Fi device only.
                openWifiInput(mode_PlugPlay_List2.isNotEmpty(), needWifiListDevices[0].scanDeviceBean.isSupport5G())
            }else{
                startFetchDeviceSsid(firstNeedWifiDevice)

            }
        }

    }

    // SSID 列表只查询一次：仅对首个需要 WiFi 的设备，且当前 WiFi 没有缓存密码时
    private fun needQueryDeviceSsidList(displayActiveBean: ThingDisplayActiveBean): Boolean {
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
        // indexOf gives -1 when the bean is not in the filtered list, so such a device is never
        // queried either.
        val index = filterDevices.indexOf(displayActiveBean)
        // A password cached for the current SSID makes the device-side SSID query unnecessary.
        val cacheWifiPassword = ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + Wifi.getCurrentSsid())
        if (index != 0) {
            return false
        }
        if (isSupportObtainWifiListBeforeActive(displayActiveBean.scanDeviceBean)&&
            cacheWifiPassword.isNullOrEmpty()
        ) {
            // Set only on a true result, so at most one query is started for the life of this
            // presenter.
            hasQueriedSsidList = true
            return true
        }
        return false
    }

    fun fetchDeviceSsidListByRefresh(callback: WifiRequestCallback) {
        // With no device chosen, the callback still gets an empty list so the caller is never left
        // waiting.
        val needWifiDevice = this.needWifiDevice ?: run {
            callback.onRequestCallback(emptyList())
            return
        }
        // Throws if the device lists no activator types. The first listed type is the one used for
        // the request.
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
        logi("startFetchDeviceSsid name:${displayActiveBean.deviceName},uuid: ${displayActiveBean.uniqueId}")
        isShowedWifiInput = true
        this.needWifiDevice = displayActiveBean
        // Each new SSID fetch starts from a clean plug-play state.
        mPlugPlayState = PlugPlayState.Idle
        PlugPlayActiveEventTracker.bindCurrentDevice(
            productId=displayActiveBean.uniqueId,
            deviceId = displayActiveBean.successDevId,
            uiFrom=0,
            isPP=displayActiveBean.isPlugPlay,
            isBatchActive=false
        )
        mView.itemLoadingEffect(listOf(displayActiveBean))
        // During start-all, the first time the SSID list is fetched, the other addible devices
        // also get the start effect.
        if(isStartAllDevice&&!hasQueriedSsidListShow) {
            mView.itemStartEffect(mView.getAllAvailableData().filter { it.isAddible })
        }
        val tdame = displayActiveBean.scanDeviceBean.supprotActivatorTypeList[0]
        val deviceConfig = WifiInfoRequestBean(
            notificationInterval = 20000,
            bizType = tdame,
            scanDeviceBean = displayActiveBean.scanDeviceBean
        )
        // Multi mode is asked for only when the device is plug-play and plug-play has not been
        // turned off for this session.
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
        val mBean = ThingActivatorDeviceCoreKit.getDataInstance().getDev(thingDisplayActiveBean.successDevId)
        // Without a local device record, the dialog is not shown and a failure toast is shown
        // instead.
        if (mBean == null) {
            ThingToast.show(mContext,mContext.getString(R.string.group_save_fail))
            return
        }
        var checkedItem: RelationBean? = null
        val binding = ActivatorEditDeviceInfoDialogViewBinding.inflate(LayoutInflater.from(mContext))
        val roomList = getRoomList()
        if(isOpenDiyHome){
            // The auto-add to the DIY home happens once per devId. Reopening the dialog does not
            // add the device again.
            if(getAutoAddDevice2DiyHome()&&!handledSuccessList.contains(mBean.devId)){
                handledSuccessList.add(mBean.devId)
                mDeviceIsAddHomeSet.add(mBean.devId)
            }
            binding.tvHomecard.visibility=View.VISIBLE
            binding.tvHomecardAdd.visibility=View.VISIBLE
            if(mDeviceIsAddHomeSet.contains(mBean.devId)){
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
        // Room binding is shown only when rooms exist and sub-relation editing is enabled.
        if(!roomList.isNullOrEmpty()&&supportSubRelationEditable){
            binding.tvRoomBind.visibility = View.VISIBLE
            binding.roomRv.visibility = View.VISIBLE
            checkedItem = roomListFilterChooseItem(mBean, roomList)//已经绑定的房间
            val bindRoomItemAdapter = BindRoomItemAdapter(mContext, roomList)
            // Each tap replaces the selection. Only the last tapped room is kept.
            bindRoomItemAdapter.setOnItemClickListener { bean -> checkedItem = bean }
            binding.roomRv.layoutManager = FlexboxLayoutManager(mContext)
            binding.roomRv.adapter = bindRoomItemAdapter
        } else {
            binding.tvRoomBind.visibility = View.GONE
            binding.roomRv.visibility = View.GONE
        }

        binding.devieNameEt.setEnable(supportDevNameEditable)
        binding.devieNameEt.setEditTextStr(mBean.name)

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

}
