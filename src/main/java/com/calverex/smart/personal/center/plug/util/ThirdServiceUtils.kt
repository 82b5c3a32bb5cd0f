/*
 * Routes personal-center taps to a web page, a mini app or the more-services page through
 * UrlRouter, and asks the login plug-in about the current user. jumpThirdService picks its target
 * from the bean's fields. jumpMoreService picks a path from the isActiveService flag, and the
 * speech skill manager gets the first chance to handle the second path. The two login helpers look
 * up AbsLoginPlugService through MicroContext's service manager on every call and keep no state,
 * so both degrade quietly when no login service is registered.
 */
package com.calverex.smart.personal.center.plug.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.SingleServiceBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager

object ThirdServiceUtils {

    const val TAG = "ThirdServiceUtils"
    private const val ACTIVITY_THING_WEB = "thingweb"

    /**
     * 跳转第三方
     */
    fun jumpThirdService(bean: SingleServiceBean, context: Context) {
        // Only widgetUrl is logged, even when the url field is the one that gets opened.
        L.i(TAG, "jumpThirdService: ${bean.widgetUrl}")
        // TextUtils.isEmpty is true for null and for "", so url wins whenever it has text; for
        // example url "" with a widgetUrl set goes to the miniApp route.
        if (!TextUtils.isEmpty(bean.url)) {
            // A non-Activity context, such as an application context, reaches the web route with a
            // null activity.
            openUrlWithWebActivity(if (context is Activity) context else null, bean.url)
        } else if (!TextUtils.isEmpty(bean.widgetUrl)) {
            val builder = UrlRouter.makeBuilder(context, "miniApp")
            builder.putString(
                "url",
                bean.widgetUrl,
            )
            UrlRouter.execute(builder)
        } else {
            L.e(TAG, "jumpThirdService: url is empty bean = $bean")
        }
    }

    /**
     * 更多服务
     */
    fun jumpMoreService(isActiveService: Boolean?, context: Context) {
        // The nullable flag means null and false both take the else branch.
        if (isActiveService == true) {
            val builder = UrlRouter.makeBuilder(context, "miniApp")
                .putString(
                    "url",
                    "godzilla://tyhtutw16qihykz97n",
                )
            UrlRouter.execute(builder)
        } else {
            // A true result means the speech skill manager handled the navigation itself, so
            // nothing else opens.
            if (SpeechSkillAuthManager().dealWithOpenSkillListPage(context)) return
            // The link is resolved from the MORE_SERVICE config key together with the router URI
            // for "more_service", and then executed with the bundle below.
            val linkBean = PersonalCore.dynamicLinkConfig(
                PersonalLinkConfig.MORE_SERVICE,
                RouterConstants.getUri("more_service"),
            )
            val bundle = Bundle()
            bundle.putInt("extra_service_type", 1)
            UrlRouter.execute(context, linkBean.link, bundle)
        }
    }

    /**
     * The target URL travels in the bundle under the key "Uri" to the "thingweb" route, and a null
     * url is passed through unchanged.
     */
    fun openUrlWithWebActivity(activity: Activity?, url: String?) {
        val bundle = Bundle()
        bundle.putString("Uri", url)
        UrlRouter.execute(UrlRouter.makeBuilder(activity, ACTIVITY_THING_WEB, bundle))
    }

    /**
     * The safe call makes this a silent no-op when no AbsLoginPlugService is registered.
     */
    fun gotoCompleteUserInfoViewController(mContext: Context) {
        MicroContext.getServiceManager()
            .findServiceByInterface<AbsLoginPlugService>(AbsLoginPlugService::class.java.name)
            ?.gotoCompleteUserInfoViewController(mContext)
    }

    /**
     * Reports false when the login service is missing, so callers treat an unknown user as
     * non-temporary.
     */
    fun isTemporaryUser() =
        MicroContext.getServiceManager()
            .findServiceByInterface<AbsLoginPlugService>(AbsLoginPlugService::class.java.name)
            ?.isTemporaryUser ?: false

}
