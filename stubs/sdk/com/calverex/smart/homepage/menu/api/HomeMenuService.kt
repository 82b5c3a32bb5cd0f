// Stand-in for the vendor home-menu service: the current home's menu entries from the cloud stand-in (SimulatedCloudApis.HOME_MENUS).
package com.calverex.smart.homepage.menu.api

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

class HomeMenuService : AbsHomeMenuService() {
    private val visible = HashMap<String, MutableLiveData<Boolean>>()
    /** Menu code -> the page link of the entry, as the cloud last listed it. */
    private val links = HashMap<String, String>()

    private fun visibility(menuCode: String) = visible.getOrPut(menuCode) { MutableLiveData() }

    override fun observe(menuCode: String, owner: LifecycleOwner, observer: (Boolean) -> Unit) {
        visibility(menuCode).observe(owner) { observer(it) }
    }

    override fun checkMenuVisibility(menuCode: String) {
        val homeId = MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)?.currentHomeId ?: 0
        val params = ApiParams("thing.m.home.menu.list", "1.0").apply {
            setSessionRequire(true)
            setGid(homeId)
        }
        Business().asyncArrayList(params, Map::class.java, object : Business.ResultListener<ArrayList<Map<*, *>>> {
            override fun onSuccess(response: BusinessResponse?, result: ArrayList<Map<*, *>>?, apiName: String?) {
                val entry = result?.find { it["code"] == menuCode }
                entry?.let { links[menuCode] = it["link"].toString() }
                visibility(menuCode).value = entry != null
            }

            override fun onFailure(response: BusinessResponse?, result: ArrayList<Map<*, *>>?, apiName: String?) {
                visibility(menuCode).value = false
            }
        })
    }

    /** Opens the entry's page; an entry the cloud has not listed opens nothing. */
    override fun gotoMenuDetail(context: Context, menuCode: String) {
        links[menuCode]?.let { UrlRouter.execute(context, it) }
    }
}
