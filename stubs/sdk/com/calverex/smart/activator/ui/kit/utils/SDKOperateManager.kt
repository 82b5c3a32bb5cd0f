// Stand-in for the vendor activator kit's SDK operations: the current home, its devices and rooms in the simulated cloud.
package com.calverex.smart.activator.ui.kit.utils

import android.os.Handler
import android.os.Looper
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.calverex.smart.home.sdk.SimulatedRooms
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.BlueMeshBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.SigMeshBean

object SDKOperateManager {
    /** The current home, where activated devices join. */
    val spaceId: Long
        get() = MicroContext.findServiceByInterface<AbsBizBundleFamilyService>(AbsBizBundleFamilyService::class.java.name)
            ?.currentHomeId ?: 0L

    /** Accounts here are registered ones, never guests. */
    fun isTourist(): Boolean = false

    fun getDeviceList(): List<DeviceBean> = ThingHomeSdk.getDataInstance().getHomeDeviceList(spaceId)

    fun getDeviceSubRelationBean(devId: String): RoomBean? = SimulatedRooms.roomOf(devId)

    // The cloud answers later, on the main thread, as the SDK's requests do.
    private fun answer(done: Boolean, callback: IResultCallback, code: String, error: String) =
        Handler(Looper.getMainLooper()).post { if (done) callback.onSuccess() else callback.onError(code, error) }

    fun addDeviceListToSubRelation(roomId: Long, devIds: List<String>, callback: IResultCallback) =
        answer(SimulatedRooms.put(roomId, devIds), callback, "ROOM_NOT_EXIST", "No room $roomId for $devIds")

    fun addDevice2SubRelation(roomId: Long, devId: String, callback: IResultCallback) =
        addDeviceListToSubRelation(roomId, listOf(devId), callback)

    fun deleteDeviceSubRelation(roomId: Long, devId: String, callback: IResultCallback) =
        answer(SimulatedRooms.remove(roomId, devId), callback, "NOT_IN_ROOM", "$devId is not in room $roomId")

    fun queryAndCreateSigMeshNetwork(callback: IThingResultCallback<SigMeshBean>) =
        callback.onError("MESH_NOT_SUPPORTED", "No mesh network in this home")

    fun queryAndCreateMeshNetwork(callback: IThingResultCallback<BlueMeshBean?>) =
        callback.onError("MESH_NOT_SUPPORTED", "No mesh network in this home")
}
