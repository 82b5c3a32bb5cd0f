/*
 * Holds the third-party service list for the service cells and keeps it in step with a preference
 * cache and the network. onCreate first restores the list from the cached JSON and notifies, then
 * requests fresh data for the current home. A successful response replaces the list, rewrites the
 * cache and notifies again, while a failure only notifies. The owner calls show for visibility and
 * initThirdServiceBean to build view data from the list held at that moment.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.personal.center.plug.plug.ThirdType
import com.calverex.smart.personal.center.plug.plug.ThirdVoiceServiceBean
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.ServiceBean
import com.calverex.smart.personal.core.bean.ServiceMoreBean
import com.calverex.smart.personal.core.bean.SingleServiceBean
import com.calverex.stencil.utils.PreferencesUtil

class ThirdServiceConfig(private val callback: () -> Unit) {

    /**
     * 获取到的 三方 服务列表
     */
    var mServiceMoreBean: ServiceMoreBean? = null

    fun show(): Boolean {
        // True only when the list exists and has at least one entry.
        return mServiceMoreBean?.thirdBeans!=null && mServiceMoreBean?.thirdBeans?.isNotEmpty() ?: false
    }

    fun onCreate(){
        var serviceBeanStr = PreferencesUtil.getString("personal_center_third_service_list_v2")
        // The callback fires early only when a cache entry exists, so a cell can show cached data
        // before the request finishes.
        if (!serviceBeanStr.isNullOrEmpty()) {
            mServiceMoreBean = JSON.parseObject(serviceBeanStr, ServiceMoreBean::class.java)
            callback.invoke()
        }
        requestThirdIntegration()
    }

    fun onDestroy(){

    }

    /**
     * One service gives type SINGLE, three give MORE, and none or no data gives NONE.
     */
    fun initThirdServiceBean(context: Context): ThirdVoiceServiceBean {
        var list: List<SingleServiceBean?> =
            mServiceMoreBean?.thirdBeans ?: ArrayList()
        val bean = ThirdVoiceServiceBean()
        bean.list = list
        if (mServiceMoreBean != null) {
            bean.activeService = mServiceMoreBean!!.isActiveService
        } else {
            // Without any loaded data, the service counts as active.
            bean.activeService = true
        }
        when {
            list.size < 1 -> bean.type = ThirdType.NONE
            list.size == 1 -> bean.type = ThirdType.SINGLE
            else -> bean.type = ThirdType.MORE
        }
        return bean
    }


    /**
     * 第三方 服务 数据请求
     */
    private fun requestThirdIntegration() {
        var familyService = MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
        // Falls back to -1 when no family service is registered.
        val homeId: Long = if (familyService != null) {
            familyService.getCurrentHomeId()
        } else {
            -1
        }
        PersonalCore.newPersonalServiceCore().getThirdPartyInfo(homeId, 2, object : Business.ResultListener<ServiceBean> {
            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ServiceBean?, apiName: String?) {
                val list = java.util.ArrayList<SingleServiceBean?>()
                if (bizResult?.getAppServiceList() != null && bizResult.getAppServiceList().isNotEmpty()) {
                    for (config in bizResult.getAppServiceList()) {
                        val bean = changeThirdIntegrationBean(config)
                        if (bean != null) {
                            list.add(bean)
                        }
                    }
                }
                // An onlyVoice of 0, or a missing result, makes the service available. Any other
                // value, such as 1, makes it unavailable.
                val serviceAvailable = (bizResult?.getOnlyVoice() ?: 0) == 0
                mServiceMoreBean = ServiceMoreBean(serviceAvailable, list)
                // The list is saved even when empty, so a later onCreate restores an empty list,
                // which show treats as hidden.
                PreferencesUtil.set("personal_center_third_service_list_v2", JSON.toJSONString(mServiceMoreBean))
                callback.invoke()
            }

            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ServiceBean?, apiName: String?) {
                // The held list is left unchanged, so cached data stays visible after a failed
                // request.
                callback.invoke()
            }
        })
    }

    /**
     * 请求结果为对应的数据结构
     */
    private fun changeThirdIntegrationBean(config: ServiceBean.VasServiceConfig?): SingleServiceBean? {
        // The caller drops null configs. A non-empty page link becomes url and widgetUrl is then
        // left unset. Missing strings become empty, and discounts is true for any nonzero corner
        // flag.
        if (config == null) {
            return null
        }
        val bean = SingleServiceBean()
        bean.title = (config.getServiceName() ?: "")
        bean.icon = (config.getServiceIcon() ?: "")
        if (!TextUtils.isEmpty(config.getPageLink())) {
            bean.url = config.getPageLink()
        } else {
            bean.widgetUrl = (config.getWidgetUrl() ?: "")
        }
        bean.discounts = config.getMiniAppCornerEnable() != 0
        bean.badgeTextName = config.getMiniAppCornerText() ?: ""
        return bean
    }


}
