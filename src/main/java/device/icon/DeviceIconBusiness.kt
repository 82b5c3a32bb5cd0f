/*
 * Builds requests for device and group icons, device names and product images, and hands each one
 * to the inherited Business helpers. Every method builds a fresh ApiParams and returns its result
 * only through the listener. Single-object calls pass the expected result class to asyncRequest,
 * and the two image list calls use asyncArrayList with ProductImageBean. The fields hold API
 * names. deviceUpdateApi is shared by updateDeviceName and updateDeviceIcon, which build the same
 * request and differ only in their result type, Boolean or String.
 */
package device.icon

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.edit.bean.ProductImageBean

class DeviceIconBusiness : Business() {

    private val deviceInfoApi = "thing.m.device.info.get"
    private val localDeviceInfoApi = "thing.m.app.local.device.info"
    private val iconResetApi = "thing.m.device.icon.reset"
    private val groupIconUpdateApi = "thing.m.device.group.icon.update"
    private val deviceUpdateApi = "thing.m.device.update"
    private val defaultImageListApi = "thing.m.product.default.image.list"

    fun getDeviceInfo(deviceId: String, listener: ResultListener<JSONObject>) {
        val apiParams = ApiParams(deviceInfoApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", deviceId)
        asyncRequest(apiParams, JSONObject::class.java, listener)
    }

    fun getLocalDeviceInfo(deviceId: String, listener: ResultListener<JSONObject>) {
        val apiParams = ApiParams(localDeviceInfoApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", deviceId)
        asyncRequest(apiParams, JSONObject::class.java, listener)
    }

    /**
     * Neither image list request calls setSessionRequire, unlike every other method here. This one
     * also writes its API name inline instead of keeping it in a field.
     */
    fun getProductImages(productId: String, listener: ResultListener<ArrayList<ProductImageBean?>?>) {
        val apiParams = ApiParams("m.life.product.config.image.list", "1.0")
        apiParams.putPostData("productId", productId)
        asyncArrayList(apiParams, ProductImageBean::class.java, listener)
    }

    fun updateDeviceName(deviceId: String, deviceName: String, fileName: String, listener: ResultListener<Boolean>) {
        val apiParams = ApiParams(deviceUpdateApi, "1.3.1")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", deviceId)
        // An empty name or file name is left out of the post data, so passing "" for one of them
        // updates only the other. With both empty, only devId is sent.
        if (!TextUtils.isEmpty(deviceName)) {
            apiParams.putPostData("name", deviceName)
        }
        if (!TextUtils.isEmpty(fileName)) {
            // The first character of the file name is not sent
            apiParams.putPostData("icon", fileName.substring(1))
        }
        asyncRequest(apiParams, Boolean::class.java, listener);
    }

    fun resetDeviceIcon(deviceId: String, listener: ResultListener<JSONObject>) {
        val apiParams = ApiParams(iconResetApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", deviceId)
        asyncRequest(apiParams, JSONObject::class.java, listener);
    }

    fun updateGroupIcon(groupId: Long, fileName: String, resultListener: ResultListener<String>) {
        val apiParams = ApiParams(groupIconUpdateApi, "1.0");
        apiParams.setSessionRequire(true)
        // The file name is sent whole here, without the first-character trim that the device
        // update calls apply.
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("icon", fileName);
        asyncRequest(apiParams, String::class.java, resultListener);
    }

    fun updateDeviceIcon(deviceId: String, deviceName: String, fileName: String, listener: ResultListener<String>) {
        val apiParams = ApiParams(deviceUpdateApi, "1.3.1")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", deviceId)
        if (!TextUtils.isEmpty(deviceName)) {
            apiParams.putPostData("name", deviceName)
        }
        if (!TextUtils.isEmpty(fileName)) {
            // This is the same trim as in updateDeviceName: for "/a.png" the icon sent is "a.png".
            // A one-character name becomes an empty string and is still sent, because the
            // emptiness check runs before the trim.
            apiParams.putPostData("icon", fileName.substring(1))
        }
        asyncRequest(apiParams, String::class.java, listener)
    }

    fun getDefaultProductImages(productId: String, listener: ResultListener<ArrayList<ProductImageBean?>?>) {
        val apiParams = ApiParams(defaultImageListApi, "1.0")
        apiParams.putPostData("productId", productId)
        asyncArrayList(apiParams, ProductImageBean::class.java, listener)
    }

}
