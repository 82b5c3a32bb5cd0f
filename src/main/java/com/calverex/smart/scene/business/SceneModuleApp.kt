/*
 * Routes string targets and bundle extras to screens reached through the services held by
 * MicroServiceUtil, and reacts to the global user event. The "createAuto" and
 * "createAutoWithCondition" targets run inside RelationUtil.adminWithRestrictionCheck. They build
 * a SceneAction or SceneCondition from bundle strings, store it with the construct service and
 * only then open the automation detail page. Opening a recommend detail for another home first
 * fetches the home list, falling back to the cached list. It then looks up the home, registers a
 * ShiftHomeToOpenRecommendDetailListener carrying the launch callback, and shifts the current
 * family. Login and logout events refresh widgets, car voice and geofences.
 */
package com.calverex.smart.scene.business

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.enumerate.CondType
import com.calverex.scene.core.enumerate.ExprType
import com.calverex.scene.core.protocol.b.usualimpl.DeviceConditionBuilder
import com.calverex.scene.core.protocol.expr.Rule
import com.calverex.scene.core.protocol.expr.usualimpl.BoolRule
import com.calverex.scene.core.protocol.expr.usualimpl.EnumRule
import com.calverex.scene.core.protocol.expr.usualimpl.ValueRule
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum

/**
 * Module entry point whose only state is in the shared utility objects it calls; it holds no
 * fields of its own.
 */
class SceneModuleApp :ModuleApp(){

    /**
     * Targets not listed in the when have no else branch and are ignored silently; each branch is
     * a no-op when the service it needs is null.
     */
    override fun route(context: Context, target: String?, bundle: Bundle?, requestCode: Int) {
        when (target) {
            "createRNSceneTask" -> {
                // A null bundle ends this branch without launching anything; the call also
                // requires context to be an Activity, since it is cast.
                bundle?:return
                MicroServiceUtil.sceneRnRouterService?.saveIrAction(context as Activity,bundle,null)
            }
            "scene_log_list" -> {
                MicroServiceUtil.logService?.goSceneLogActivity(context)
            }
            "createSmartScene"->{
                MicroServiceUtil.constructService?.launchBizSceneDetailActivity(context,target,null,
                    "automation",null)
            }
            "createAuto"->{
                // The whole action build runs only if the admin restriction check invokes this
                // block.
                RelationUtil.adminWithRestrictionCheck(context){
                    val devId = bundle?.getString("devId") ?: ""
                    val expr = bundle?.getString("dpId") ?: ""
                    val exprValue = bundle?.getString("dpValue") ?: ""
                    val titleOfExpr = bundle?.getString("actionDisplay") ?: ""
                    val entityAction = bundle?.getString("actionExcutor") ?: "dpIssue"
                    // If any display field is missing, including an absent "actionExcutor", an
                    // empty automation page opens with no prefilled action.
                    if (devId.isEmpty() || expr.isEmpty() || exprValue.isEmpty() || titleOfExpr.isEmpty()
                        || bundle?.getString("actionExcutor").isNullOrEmpty()) {
                        MicroServiceUtil.constructService?.launchBizSceneDetailActivity(context,target,null,"automation",null)
                        return@adminWithRestrictionCheck
                    }
                    // An unknown device shows a toast and stops, so no page opens in this case.
                    val deviceInfo = DeviceUtil.getDevice(devId)
                    var realExpr:Any = exprValue
                    if (deviceInfo==null ) {
                        UIUtil.showToast(context, context.getString(com.calverex.smart.scene.business.R.string.scene_action_device_maybe_removed), ThingCommonToastStyleEnum.ERROR)
                        return@adminWithRestrictionCheck
                    }
                    if (expr.isNotEmpty() && exprValue.isNotEmpty()) {
                        // The dp type decides the stored value type. For "bool", "true" becomes
                        // true and any other text false. For "value", "25" becomes 25 and "abc"
                        // becomes 0. Any other type keeps the raw string.
                        val dpRule = DeviceUtil.getDeviceDpType(devId, expr)
                        if (dpRule == "bool") {
                            realExpr = exprValue.toBoolean()
                        } else if (dpRule == "value") {
                            realExpr = exprValue.toIntOrNull()?:0
                        }
                    }
                    // executorProperty maps the dpId to the converted value, for example {"1":
                    // true}.
                    val exp = mapOf(expr to realExpr)
                    val actionDisplayNew = HashMap<String, List<String>>()

                    val titleOfExpr_= ArrayList<String>()
                    if (titleOfExpr.isNotEmpty()) {
                        // The title is split on an ASCII colon if one is present, otherwise on a
                        // full-width colon. "Switch:On" gives ["Switch","On"], and "Switch:" drops
                        // the trailing empty part to give ["Switch"]. Text with no colon stays as
                        // one part.
                        val parts = if (titleOfExpr.contains(":")) {
                            titleOfExpr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        } else {
                            titleOfExpr.split("：".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        }
                        if(parts.isNotEmpty()){
                            for (i in parts.indices) {
                                titleOfExpr_.add(parts[i])
                            }
                        }
                        // Display parts are keyed by the same dpId used in executorProperty.
                        actionDisplayNew[expr] = titleOfExpr_
                    }
                    val action = SceneAction()
                    action.actionExecutor = entityAction
                    action.entityId = devId
                    action.executorProperty = exp
                    action.actionDisplayNew = actionDisplayNew
                    action.entityName = deviceInfo.name
                    action.isDevOnline = deviceInfo.isOnline
                    action.devIcon = deviceInfo.iconUrl
                    // The edited action is stored before the detail page launches, so that page
                    // can read it.
                    MicroServiceUtil.constructService?.updateEditSceneAction(context, action)
                    MicroServiceUtil.constructService?.launchBizSceneDetailActivity(context,target,null,"automation",null)
                }
            }
            "createScene" -> {
                MicroServiceUtil.constructService?.launchSceneDetailActivity(context, null, target,
                    LocalSceneParamBean(bundle?.getString("devId")
                        ?: "", PanelType.NOT_ALL_DEVICES)
                )
            }
            "createAutoWithCondition"->{
                RelationUtil.adminWithRestrictionCheck(context){
                    val devId = bundle?.getString("devId") ?: ""
                    val device = DeviceUtil.getDevice(devId)
                    val expr = bundle?.getString("dpId") ?: ""
                    val exprValue = bundle?.getString("dpValue") ?: ""
                    val operator = bundle?.getString("operator")
                    val titleOfExpr = bundle?.getString("exprDisplay")
                    // A missing entityType defaults to 1; a non-numeric value makes toInt throw
                    // NumberFormatException.
                    var type = bundle?.getString("entityType")?.toInt()?:1
                    val exprType = ExprType.DEVICE
                    // Without dpId or dpValue, only entity types 45 and 46 with a devId get a
                    // prefilled event condition. Every other case opens an empty automation page.
                    if (expr.isEmpty() || exprValue.isEmpty()) {
                        if (devId.isNotEmpty() && (type==45 || type==46)){
                            val entitySubIds = bundle?.getString("entitySubIds") ?: ""
                            val routeExpr = bundle?.getString("expr") ?: ""
                            // For example, "a, b" becomes
                            // [["eventCode","==","a"],["eventCode","==","b"],["||"]]. An empty
                            // result returns without opening any page.
                            val buildIpcMultiEventExpr = buildIpcMultiEventExpr(routeExpr)
                            if (buildIpcMultiEventExpr.isNullOrEmpty()){
                                L.i("SceneModuleApp","expr is empty.")
                                return@adminWithRestrictionCheck
                            }
                            val condition = SceneCondition().apply {
                                entityType = type
                                entityId = devId
                                this.entitySubIds = entitySubIds
                                this.expr = buildIpcMultiEventExpr
                                condType = CondType.EXPR_MATCH.type
                                exprDisplay = titleOfExpr
                            }
                            MicroServiceUtil.constructService?.updateEditSceneCondition(context, condition)
                        }
                        MicroServiceUtil.constructService?.launchBizSceneDetailActivity(context,target,null,"automation",null)
                        return@adminWithRestrictionCheck
                    }
                    // Exactly "true" or "false" picks BoolRule, and a parseable integer such as
                    // "30" picks ValueRule. Anything else, such as "open" or "True", falls to
                    // EnumRule, because the comparison is case-sensitive.
                    val rule: Rule =
                        if ("true" == exprValue || "false" == exprValue) {
                            BoolRule.newInstance(expr, exprValue.toBoolean(), exprType)
                        } else if (exprValue.toIntOrNull()!=null) {
                            ValueRule.newInstance(expr, getOperator(operator),exprValue.toIntOrNull()?:0, exprType)
                        } else {
                            EnumRule.newInstance(expr, exprValue, exprType)
                        }
                    // The builder receives the raw dpValue string alongside the typed rule, and
                    // the result is cast to ConditionBase.
                    val deviceConditionBase = DeviceConditionBuilder(devId, expr, type, null,exprValue)
                        .setRule(rule).build() as ConditionBase
                    // The device is not null-checked on this path, so the name and icon may be
                    // null.
                    val condition = SceneCondition(deviceConditionBase).apply {
                        entityName = device?.name
                        exprDisplay = titleOfExpr
                        iconUrl = device?.iconUrl
                    }

                    MicroServiceUtil.constructService?.updateEditSceneCondition(context, condition)
                    MicroServiceUtil.constructService?.launchBizSceneDetailActivity(context,target,null,"automation",null)
                }
            }
            "addScene"->{
                // The biz type comes from the bundle here, unlike "createSmartScene", which fixes
                // it to "automation".
                MicroServiceUtil.constructService?.launchBizSceneDetailActivity(context,target,null,bundle?.getString("biz_type"),null)
            }
            "editScene" -> {
                // This call and the "editSmartScene" one pass the same four bundle values, any of
                // which may be null.
                MicroServiceUtil.constructService?.launchBizSceneDetailActivity(context,bundle?.getString("sceneId"),bundle?.getString("biz_type"),bundle?.getString("action"))
            }
            "editSmartScene"->{
                MicroServiceUtil.constructService?.launchBizSceneDetailActivity(context,bundle?.getString("sceneId"),bundle?.getString("biz_type"),bundle?.getString("action"))
            }
            "recommend_smart_detail"->{
                dealOpenRecommendDetail(context,bundle)
            }
            "executeFail"->{
                val logId = bundle?.getString("logId")
                // A missing logId launches nothing.
                logId?:return
                MicroServiceUtil.logService?.launchLogDetail(context,logId)
            }
            "devManualAndSmart"->{
                val devId = bundle?.getString("devId")
                val groupId = bundle?.getString("groupId")
                // Either id may be null; both are passed through as they are.
                MicroServiceUtil.homeService?.launchDeviceScenesActivity(context,devId,groupId)
            }
            "thing_add_scene" -> {
                MicroServiceUtil.constructService?.launchConstructGuideActivity(context, bundle)
            }
            "createScene_allDevices"->{
                // The all-devices panel gets an empty devId and ignores the bundle.
                MicroServiceUtil.constructService?.launchSceneDetailActivity(context, null, target, LocalSceneParamBean("",PanelType.ALL_DEVICES))
            }

        }

    }

    /**
     * A missing sceneId or source becomes an empty string.
     */
    private fun dealOpenRecommendDetail(context: Context, bundle: Bundle?) {
        val sceneId = bundle?.getString("sceneId") ?: ""
        val source = bundle?.getString("source") ?: ""
        val homeId = bundle?.getString("homeId")
        // The current relation id is compared as a string. A missing homeId, or one equal to the
        // current id, opens the detail at once, with no home switch.
        if (homeId == null || homeId == RelationUtil.getRelationId_2().toString()) {
            //如果传参没有homeId，直接打开详情页
            MicroServiceUtil.recommendService?.launchRecommendDetail(context, sceneId, source)
            return
        } else {
            //切换家庭，再打开详情页
            openRecommendDetailWithShiftHome(homeId) {
                MicroServiceUtil.recommendService?.launchRecommendDetail(context, sceneId, source)
            }
        }
    }

    /**
     * The fresh home list from the home manager is preferred. On error, or when no manager exists,
     * the cached list from the family service is used instead; both paths end in the same shift
     * step.
     */
    private fun openRecommendDetailWithShiftHome(
        homeId: String,
        launchRecommendDetail: () -> Unit
    ) {
        val callback = object : IThingGetHomeListCallback {
            override fun onSuccess(homeBeans: List<HomeBean>?) {
                shiftHomeToOpenRecommendDetail(homeBeans, homeId, launchRecommendDetail)
            }

            override fun onError(errorCode: String?, error: String?) {
                val familyService = RelationUtil.getToolBarFamilyService()
                shiftHomeToOpenRecommendDetail(familyService?.getCurrentHomeBeanList(), homeId, launchRecommendDetail)
            }
        }
        val homeManager = RelationUtil.getToolBarFamilyService()?.getHomeProxy()?.getHomeManager()
        if (homeManager != null) {
            homeManager.queryHomeList(callback)
        } else {
            shiftHomeToOpenRecommendDetail(RelationUtil.getToolBarFamilyService()?.getCurrentHomeBeanList(), homeId, launchRecommendDetail)
        }
    }

    //shift home to recommend detail
    private fun shiftHomeToOpenRecommendDetail(
        homeBeans: List<HomeBean>?,
        homeId: String,
        launchRecommendDetail: () -> Unit
    ) {
        // When no home matches, only an error is logged and the detail is never launched.
        val findHomeBeanInHomeList = findHomeBeanInHomeList(homeBeans, homeId)
        val homeName = findHomeBeanInHomeList?.name
        if (findHomeBeanInHomeList != null) {
            L.d("SceneModuleApp", "There are families correspond to, shift home.")
            // 注册设备监听，切换家庭后再打开详情页
            val service = MicroContext.findServiceByInterface(
                AbsHomepageTriggerService::class.java.name
            ) as? AbsHomepageTriggerService
            // The listener is registered before shiftCurrentFamily is called. If the trigger
            // service is not found, the family still shifts, but no listener holds the launch
            // callback.
            service?.registerDevicesListener(ShiftHomeToOpenRecommendDetailListener(service, launchRecommendDetail))
            //切换家庭
            RelationUtil.getToolBarFamilyService()?.shiftCurrentFamily(findHomeBeanInHomeList.homeId, homeName)
        } else {
            L.e("SceneModuleApp","homeId: $homeId is not in the home list{size: ${homeBeans?.size}}. maybe already delete.")
        }
    }

    private fun findHomeBeanInHomeList(
        homeBeans: List<HomeBean>?,
        homeId: String?
    ): HomeBean? {
        // Matching compares the string form of each bean's homeId, so "123" matches a home whose
        // id is 123. The first match wins.
        return if (homeId == null || homeBeans == null) null else homeBeans.firstOrNull { bean -> homeId == bean.homeId.toString() }
    }


    override fun invokeEvent(eventName: String?, bundle: Bundle?) {
        // The superclass handling runs before this module's own event handling.
        super.invokeEvent(eventName, bundle)
        when (eventName) {
            "global_user_event" -> {
                //桌面插件登出刷新--Start
                MicroServiceUtil.widgetService?.refreshWidgetWithActionAndData(MicroContext.getApplication(), "scene_widget_action_login_or_logout", bundle)
                //车载语音登出刷新
                MicroServiceUtil.carAutoService?.refreshOnUserEvent(
                    MicroContext.getApplication(),
                    "car_auto_action_login_or_logout",
                    bundle
                )
                //地理围栏--Start
                when (bundle?.getBoolean("login",false)) {
                    // getBoolean defaults to false, so a bundle lacking "login" removes all
                    // geofences. Only a null bundle reaches the empty branch.
                    false -> {
                        MapUtil.removeAllGeofence()
                    }
                    true -> {
                        MapUtil.resetGeofence()
                    }
                    null -> {}
                }
                //地理围栏--Stop
            }
        }
    }

    private fun getOperator(str: String?): String {
        // "less" maps to "<" and "equal" to "==". Any other string, including null, maps to ">".
        return if ("less" == str) "<" else if ("equal" == str) "==" else ">"
    }

    /**
     * 仅用于 IPC 设备的多事件 exprMatch 条件
     * @param fieldKey 事件字段名，默认为 "eventCode"
     * @return 布尔表达式 [["eventCode","==","a"], ["eventCode","==","b"], ["||"]]，无有效事件时返回空列表
     */
    private fun buildIpcMultiEventExpr(routeExpr: String,fieldKey: String = "eventCode"): List<Any> {
        // Pieces are trimmed and empty ones dropped, so ",," yields an empty list. A single event
        // gives one triple with no "||" entry.
        val states = routeExpr.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (states.isEmpty()) return arrayListOf()
        return buildList {
            states.forEach { add(mutableListOf<Any>(fieldKey, "==", it)) }
            if (states.size > 1) add(arrayListOf("||"))
        }
    }
}
