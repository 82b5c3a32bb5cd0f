/*
 * Builds requests about sharing, third-party control, sub-device display, instructions and
 * recommended goods, and hands each one to the inherited Business helpers along with the caller's
 * ResultListener. Every method creates a new ApiParams and adds its post data. It then calls
 * asyncRequest with an expected result class, asyncArrayList for the one list result, or
 * asyncRequestBoolean for group removal. The owner lookups and the removal name a resource by
 * resId plus a resType string, "device" or "device_group". Those three calls never call
 * setSessionRequire, while the other five set it to true.
 */
package device.share

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean

class DeviceShareBusiness : Business() {
    private val thirdPartyControlInfoApi = "m.voice.app.third.party.info"
    private val sharePermitApi = "thing.m.share.resources.permit"
    private val subDeviceShowSwitchApi = "thing.m.virtual.sub.device.show.switch";
    private val siteAccessApi = "thing.mall.public.app.site.access"
    private val instructionsVisibleApi = "thing.m.instructions.entrance.visible"
    private val sharerOwnerFindApi = "thing.m.sharing.sharer.resowner.find"
    private val sharerRemoveResApi = "thing.m.sharing.sharer.remove.res"

    fun getThirdControlDevices(listener: ResultListener<ArrayList<ThirdControlInnerBean?>?>) {
        val apiParams = ApiParams(thirdPartyControlInfoApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("source", 1)
        asyncArrayList(apiParams, ThirdControlInnerBean::class.java, listener)
    }

    /**
     * Here resType is sent as the integer 1, whereas the sharer calls below send resType as a
     * string.
     */
    fun checkSharePermit(deviceId: String, listener: ResultListener<Int>) {
        val apiParams = ApiParams(sharePermitApi, "2.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("resId", deviceId)
        apiParams.putPostData("resType", 1)
        asyncRequest(apiParams, Int::class.java, listener)
    }


    fun isSubDeviceShown(deviceId: String, listener: ResultListener<Boolean?>) {
        val apiParams = ApiParams(subDeviceShowSwitchApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", deviceId)
        asyncRequest(apiParams, Boolean::class.java, listener)
    }

    fun getInstructions(productId: String, listener: ResultListener<InstructionBean?>) {
        val apiParams = ApiParams(instructionsVisibleApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("pid", productId)
        asyncRequest(apiParams, InstructionBean::class.java, listener)
    }

    fun getRecommendGoods(countryCode: String, productId: String, listener: ResultListener<RecommendGoodsBean?>) {
        val apiParams = ApiParams(siteAccessApi, "1.0")
        apiParams.setSessionRequire(true)
        // The three values are serialized with fastjson into one JSON string and sent under the
        // single post key "input", not as separate post fields.
        val input = HashMap<String, Any?>()
        input["site"] = countryCode
        input["pid"] = productId
        input["type"] = 1
        apiParams.putPostData("input", JSON.toJSONString(input))
        asyncRequest(apiParams, RecommendGoodsBean::class.java, listener)
    }

    fun removeSharedGroup(groupId: Long, listener: ResultListener<Boolean>) {
        val apiParams = ApiParams(sharerRemoveResApi, "1.0")
        apiParams.putPostData("resId", groupId)
        apiParams.putPostData("resType", "device_group")
        // This call goes through asyncRequestBoolean, so no result class is passed.
        asyncRequestBoolean(apiParams, listener);
    }

    fun findDeviceOwner(deviceId: String, listener: ResultListener<ShareInfoBean?>) {
        val apiParams = ApiParams(sharerOwnerFindApi, "1.0")
        apiParams.putPostData("resId", deviceId)
        apiParams.putPostData("resType", "device")
        asyncRequest(apiParams, ShareInfoBean::class.java, listener)
    }

    /**
     * This uses the same API as findDeviceOwner; only the Long group id and the "device_group"
     * resType differ.
     */
    fun findGroupOwner(groupId: Long, listener: ResultListener<ShareInfoBean?>) {
        val apiParams = ApiParams(sharerOwnerFindApi, "1.0")
        apiParams.putPostData("resId", groupId)
        apiParams.putPostData("resType", "device_group")
        asyncRequest(apiParams, ShareInfoBean::class.java, listener)
    }
}
