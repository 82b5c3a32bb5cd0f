/*
 * Builds requests for four remote APIs covering app and client configuration, value-added URLs and
 * product references, and hands each one to the inherited Business helpers. Each method creates an
 * ApiParams from an API name and a version string, sets whether a session is required and adds any
 * post data. It then calls asyncRequest for a single object or asyncArrayList for a list, and the
 * result comes back only through the caller's ResultListener. The class holds no state except
 * constant API names.
 */
package app.config

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.common.bean.ConfigBean
import com.calverex.smart.device.common.bean.ValueAddedUrlBean
import com.calverex.smart.home.sdk.bean.ProductRefBean

class AppConfigBusiness : Business() {
    private val buildCommonConfigApi = "thing.m.app.build.common.get"
    private val clientConfigApi = "thing.m.client.conf.get"

    fun getClientConfig(listener: ResultListener<ConfigBean>) {
        val apiParams = ApiParams(clientConfigApi, "1.0")
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, ConfigBean::class.java, listener)
    }

    fun getBuildCommonConfig(listener: ResultListener<JSONObject?>) {
        val apiParams = ApiParams(buildCommonConfigApi, "2.0")
        // This is the only request in this class built with setSessionRequire(false); the other
        // three set it to true.
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, JSONObject::class.java, listener)
    }

    fun getValueAddedUrls(bizCode: String, listener: ResultListener<ArrayList<ValueAddedUrlBean?>?>) {
        val apiParams = ApiParams("thing.ia.app.domain.query", "1.0")
        apiParams.putPostData("bizCode", bizCode)
        apiParams.setSessionRequire(true)
        asyncArrayList(apiParams, ValueAddedUrlBean::class.java, listener)
    }

    fun getProductRefs(productIds: String, gId: Long, listener: ResultListener<ArrayList<ProductRefBean?>?>) {
        val api = "thing.m.device.product.ref.list"
        val apiParams = ApiParams(api, "1.0");
        apiParams.putPostData("productIds", productIds);
        // This is the only request in this class that attaches a gid.
        apiParams.setGid(gId);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ProductRefBean::class.java, listener);
    }
}
