package com.calverex.smart.activator.search.result.util

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.SimulatedRooms
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.thingpackconfig.PackConfig

private const val TAG = "SearchResult"

fun d(msg: String) {
    Log.d(TAG, msg)
}

fun i(msg: String) {
    Log.i(TAG, msg)
}

fun w(msg: String) {
    Log.w(TAG, msg)
}

fun e(msg: String) {
    Log.e(TAG, msg)
}

/** A room of the home, and whether it is the one chosen for a device. */
class RelationBean(val bean: RoomBean, var isChoose: Boolean = false)

/** Whether the app keeps a home page of its own ("DIY home") that activated devices join as cards. */
fun isOpenDiyHome(): Boolean = PackConfig.getBoolean("is_open_diy_home", false)

/** Set once a multi-mode device has been activated with the Wi-Fi given, for the session. */
var isMultModeFirstActivateSuccess = false

@JvmName("multModeFirstActivateSuccess")
fun isMultModeFirstActivateSuccess(): Boolean = isMultModeFirstActivateSuccess

/** The rooms of the current home, to choose one for an activated device. */
fun getRoomList(): MutableList<RelationBean> =
    SimulatedRooms.roomsOf(SDKOperateManager.spaceId).map { RelationBean(it) }.toMutableList()

/** Adds the devices' cards to the DIY home page, through the cloud; the answer comes later, on the main thread. */
fun addDevListCardToHomePage(devIds: List<String>, callback: IResultCallback) {
    val main = Handler(Looper.getMainLooper())
    val params = ApiParams("thing.m.home.diy.card.add", "1.0")
    params.postData["devIds"] = devIds
    params.postData["homeId"] = SDKOperateManager.spaceId
    Business().asyncRequestBoolean(params, object : Business.ResultListener<Boolean> {
        override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) {
            main.post { callback.onError(response?.errorCode, response?.errorMsg) }
        }

        override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) {
            main.post { callback.onSuccess() }
        }
    })
}
