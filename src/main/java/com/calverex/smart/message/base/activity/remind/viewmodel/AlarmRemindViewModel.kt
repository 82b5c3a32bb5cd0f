/*
 * Sends two session-bound requests through Business: one lists a device's alarm reminders for a
 * server type, the other saves the ids of the selected ones. Every result goes to LiveData with
 * postValue, which is allowed from any thread. Observers watch the list, error and save-outcome
 * fields, and a save failure is split into the service-not-opened case and any other error.
 */
package com.calverex.smart.message.base.activity.remind.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.message.base.activity.remind.usecase.ServerType
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig

/**
 * Loads a device's alarm reminders from the cloud and saves which of them are switched on.
 */
class AlarmRemindViewModel : ViewModel() {

    val deviceConfigList = MutableLiveData<ArrayList<WarnDeviceConfig>>()
    val errorTipLiveData = MutableLiveData<Pair<String?, String?>>()
    val saveDeviceConfigError = MutableLiveData<String>()
    val saveDeviceConfigServedNotExited = MutableLiveData<Boolean>()
    val chargeUrl = MutableLiveData<String>()
    /** The number of reminders switched on by the last save. */
    val saveDeviceConfigSuccess = MutableLiveData<Int>()

    private val business = Business()

    fun getDeviceConfigList(deviceId: String, serverType: ServerType) {
        val params = ApiParams(API_REMIND_LIST, "1.0").apply {
            setSessionRequire(true)
            putPostData("devId", deviceId)
            putPostData("serverType", serverType.value)
        }
        business.asyncArrayList(params, WarnDeviceConfig::class.java,
            object : Business.ResultListener<ArrayList<WarnDeviceConfig>> {
                override fun onFailure(response: BusinessResponse?, result: ArrayList<WarnDeviceConfig>?, apiName: String?) {
                    // Code and message are both taken from the response and may be null.
                    errorTipLiveData.postValue(response?.errorCode to response?.errorMsg)
                }

                override fun onSuccess(response: BusinessResponse?, result: ArrayList<WarnDeviceConfig>?, apiName: String?) {
                    // A missing result becomes an empty list, so observers always receive a list.
                    deviceConfigList.postValue(result ?: arrayListOf())
                }
            })
    }

    fun updateDeviceConfigList(deviceId: String, serverType: ServerType, list: List<WarnDeviceConfig>) {
        // Selection is read from each item's isSelected flag at call time.
        val selected = list.filter { it.isSelected }
        val params = ApiParams(API_REMIND_SAVE, "1.0").apply {
            setSessionRequire(true)
            putPostData("devId", deviceId)
            putPostData("serverType", serverType.value)
            // Ids joined by commas without spaces: selected ids 3 and 7 give 3,7.
            putPostData("ids", selected.joinToString(",") { it.id })
        }
        business.asyncRequestBoolean(params, object : Business.ResultListener<Boolean> {
            override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                // Only this error code raises the not-opened flag; any other failure posts its
                // message, which may be null.
                if (response?.errorCode == SERVICE_NOT_OPENED) saveDeviceConfigServedNotExited.postValue(true)
                else saveDeviceConfigError.postValue(response?.errorMsg)
            }

            override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                // Posts how many reminders were selected when the save was sent.
                saveDeviceConfigSuccess.postValue(selected.size)
            }
        })
    }

    companion object {
        const val API_REMIND_LIST = "thing.m.msg.alarm.remind.list"
        const val API_REMIND_SAVE = "thing.m.msg.alarm.remind.save"
        /** The cloud's answer when the value-added service of the server type is not opened. */
        const val SERVICE_NOT_OPENED = "SERVICE_NOT_OPENED"

        @JvmStatic
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AlarmRemindViewModel() as T
        }
    }
}
