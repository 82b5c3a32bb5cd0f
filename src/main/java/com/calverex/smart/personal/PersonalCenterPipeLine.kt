/*
 * Runs the personal center startup step. It sends two requests through a PersonalCore instance and
 * stores their results in preferences, then registers a rule that makes the UI component service
 * treat three fixed component names as native. The registration does not use anything the requests
 * produce.
 */
package com.calverex.smart.personal

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.pipelinemanager.core.task.AbsPipelineTask
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import com.calverex.smart.uibizcomponents.external.SpecialNativeRule

class PersonalCenterPipeLine : AbsPipelineTask() {
    /**
     * init only starts the requests, and the rule is registered right after it returns, without
     * using their results.
     */
    override fun run() {
        init()
        initUIBizCmpNative()
    }

    private fun initUIBizCmpNative(){
        // The rule object below captures this list. Because it is built with plus rather than
        // mutated, the rule sees exactly the three names.
        var componentNames : List<String> = ArrayList()

        val nativePlugin = listOf("thirdParty", "thirdPartyMultiB", "thirdPartySingleB")
        componentNames = componentNames + nativePlugin

        (MicroContext.findServiceByInterface(AbsUiBizCmpService::class.java.name) as AbsUiBizCmpService?)?.let { service ->
            service.registerSpecialNativeRule(object : SpecialNativeRule {
                // templateNo is ignored, and a name matches only by exact, case-sensitive
                // equality.
                override fun isSpecialNativeRule(componentName: String, templateNo: Int?): Boolean {
                    return componentNames.contains(componentName)
                }

                override fun provideNativeComponentNames(): List<String> {
                    return componentNames
                }
            })
        }
    }

    private fun init(){

        val personalCore = PersonalCore.newPersonalCenterCore()

        /*
            获取公共设置，如时区等
         */
        personalCore.isExportData(object : Business.ResultListener<Boolean> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: Boolean?,
                apiName: String?
            ) {
                NetworkErrorHandler.showErrorTip(
                    MicroContext.getApplication(),
                    bizResponse?.errorCode,
                    bizResponse?.errorMsg
                )
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: Boolean?,
                apiName: String?
            ) {
                bizResult?.let {
                    PreferencesUtil.set("timezone", it)
                }
            }

        })

        //config
        CustomConfigParser().getHomeId()?.let {
            personalCore.fetchPersonalConfigFromCloud(it.toLong(),object : Business.ResultListener<String> {
                override fun onFailure(
                    bizResponse: BusinessResponse,
                    bizResult: String?,
                    apiName: String?
                ) {
                    L.d("PersonalConfig", "Failed: ${bizResponse.errorMsg}")
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: String?,
                    apiName: String?
                ) {
                    // The raw response string, possibly null, is saved in the secure global
                    // preferences and then read back for the debug log. A failure is only logged,
                    // so any earlier stored value remains.
                    ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", bizResult)
                    L.d("PersonalConfig", "PersonalConfig0 ${ThingSecurityPreferenceGlobalUtil.getString("PersonalConfig")}")
                }
            })
        }
    }
}
