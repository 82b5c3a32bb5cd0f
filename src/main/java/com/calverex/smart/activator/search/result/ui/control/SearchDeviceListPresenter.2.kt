package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.stencil.utils.PreferencesUtil
import kotlinx.coroutines.launch

class SearchDeviceListPresenter(
    private val mContext: Context,
    private val mSearchActiveViewModel: SearchActiveViewModel,
    private val mView: ISearchDeviceListView
) {

    fun startObserver() {
        // The cast makes mContext usable as a LifecycleOwner from here on, so the lifecycleScope
        // launches below rely on it. The context must be a LifecycleOwner or this throws
        // ClassCastException.
        mSearchActiveViewModel.updateDevice.observe(mContext as LifecycleOwner) { bean ->
            val data = mView.allData.filter {
                TextUtils.equals(bean.uniqueId, it.uniqueId)
            }
            if (data.isEmpty()) {
                d("updateDevice ---- , not has same device in list !!!!")
                return@observe
            }
            // Only the first list item with a matching uniqueId takes the new scan bean. Updates
            // for ids not in the list are dropped.
            val dev = data[0]
            dev.scanDeviceBean = bean.scanDeviceBean
            if ((dev.isActiving || dev.isActivatable) && bean.isAlreadyActiveSuccess) {
                mView.itemSuccessEffect(dev)
                if (dev.isActiving && dev.isASyncDevice) {
                    // This assumes the device's supported activator type list is non-empty and
                    // cancels activation for its first type only.
                    mSearchActiveViewModel.cancelActive(dev.scanDeviceBean.supprotActivatorTypeList[0])
                }
            } else {
                mView.updateData(dev)
            }
            // This runs after both the success and the plain-update branch, so the queue advances
            // on every matched update.
            goNextDeviceActivate()
        }
        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.activeSucceedDevice
                .collect(ActiveSucceedCollector(this@SearchDeviceListPresenter))
        }

        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.plugPlayMidState.collect(
                PlugPlayMidStateCollector(this@SearchDeviceListPresenter)
            )
        }

        mSearchActiveViewModel.activeStepState.observe(mContext as LifecycleOwner) {
            val step = it?.first
            val uniqueId = it.second
            // Only items that support SINGLE_BLE are matched, so step events for other devices
            // find no item.
            val currentData =
                mView.allData.filter { it.isSupport(ThingDeviceActiveModeEnum.SINGLE_BLE) }
                    .firstOrNull {
                        it.uniqueId == uniqueId
                    }
            logi("activeStepState step = $step , uniqueId = ${uniqueId} , currentData = ${currentData?.deviceName}")
            // Step 1 shows a warning and step 0 shows progress. Any other step is only logged.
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

        // This collector is suspended whenever the owner is not resumed, so limited-device events
        // are handled only while the screen is resumed.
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

        mSearchActiveViewModel.mActivePauseState.observe(mContext as LifecycleOwner) {
            logd("mActivePauseState:$it")
            if (it == null) return@observe
            val currentData = mView.allData.firstOrNull() {dev->
                dev.uniqueId == it.uuid
            }
            d("mActivePauseState:find dev${currentData}")
            if (currentData!=null){
                 // Only configStage 2 is acted on. Status 3 asks for Wi-Fi input again and clears
                 // the saved Wi-Fi info. Any other status fetches the device's Wi-Fi list.
                 when(it.configStage){
                     2 ->{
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


    private fun isUseBatch(): Boolean {
        // Batch pairing needs both the network flag and the preference. The preference counts as
        // true when it was never set.
        return if (ThingSmartNetWork.isUseBatchPair()
            && PreferencesUtil.getBoolean("default_active_device", true)
        ) {
            true
        } else {
            false
        }
    }
}
