/*
 * Opens widget popups and builds embedded widget views. A popup request starts a dialog activity
 * with the url and a random dialog id, then follows that dialog through live-bus show, unsupported
 * and dismiss events. mUrl holds the url of the popup last opened and blocks a repeat open of the
 * same url until the dialog reports unsupported, comes up missing or is dismissed. The show
 * observer, on finding the dialog, registers a dismiss observer keyed by the dialog's hash code,
 * and each observer removes itself once its key matches. createMiniWidgetView blocks the caller
 * while it resolves entry codes and urls on the IO dispatcher.
 */
package com.zenlanex.smart.gzlminiapp.widget.service

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.bean.CodeConfigInfo
import com.zenlanex.smart.gzlminiapp.core.codeconfig.GZLCodeConfig
import com.zenlanex.smart.gzlminiapp.core.pad.GZLPadUtil
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniWidgetService
import com.zenlanex.smart.gzlminiapp.open.callback.IMiniAppResultCallback
import com.zenlanex.smart.gzlminiapp.open.callback.IMiniAppWidgetDialogCB
import com.zenlanex.smart.gzlminiapp.widget.api.IGZLMiniWidget
import com.zenlanex.smart.gzlminiapp.widget.event.EventDefineOfGZLInnerWidgetEvent
import com.zenlanex.smart.gzlminiapp.widget.open.WidgetCreatorBuilder
import com.zenlanex.smart.gzlminiapp.widget.open.WidgetDeployCreatorBuilder
import com.zenlanex.smart.gzlminiapp.widget.pop.GZLWidgetDialogActivity
import com.zenlanex.smart.gzlminiapp.widget.pop.GZLWidgetDialogControl
import com.zenlanex.smart.gzlminiapp.widget.pop.GodzillaWidgetDialog
import com.zenlanex.smart.gzlminiapp.widget.sdk.GZLMiniWidgetDeployBuilder
import com.zenlanex.smart.gzlminiapp.widget.sdk.GodzillaMiniWidget
import com.zenlanex.smart.gzlminiapp.widget.sdk.GodzillaMiniWidgetDeploy
import com.calverex.android.eventbus.ThingLiveBus
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MiniWidgetServiceImpl : AbsMiniWidgetService() {

    @Deprecated(
        "The showGravity property has been deprecated and can be used to specify the display " +
                "of popup widgets by passing miniPosition top/bottom through the url",
        ReplaceWith("showMiniWidgetDialog(context, url, null)")
    )
    /**
     * The showGravity argument is ignored, and the call goes on with no callback.
     */
    override fun showMiniWidgetDialog(context: Context?, url: String?, showGravity: Int) {
        // The cast picks the IMiniAppWidgetDialogCB overload, because a bare null would match both
        // callback overloads.
        showMiniWidgetDialog(context, url, null as IMiniAppWidgetDialogCB?)
    }

    /**
     * Wraps the Dialog result callback so that only shown dialogs reach it, since unsupported
     * outcomes are dropped by the empty unSupport.
     */
    override fun showMiniWidgetDialog(context: Context?, url: String?, resultCallback: IMiniAppResultCallback<Dialog>?) {
        // 将对话框结果转交给通用回调
        showMiniWidgetDialog(context, url, object : IMiniAppWidgetDialogCB {
            override fun result(dialog: Dialog?) {
                resultCallback?.result(dialog)
            }

            override fun unSupport(dialog: Dialog?) {
            }
        })
    }

    override fun showMiniWidgetDialog(
        context: Context?,
        url: String?,
        resultCallback: IMiniAppWidgetDialogCB?
    ) {
        // The guard applies only when the same url is still recorded as open; a different url, or
        // a click that GZLMiniAppUtil.isClickValid accepts, goes ahead and overwrites mUrl.
        if (!TextUtils.isEmpty(mUrl) && mUrl == url) {
            if (!GZLMiniAppUtil.isClickValid()) {
                // 弹窗已经打开，不能重复打开了
                GZLLog.i(TAG, "widget is showing, ignore duplicate open")
                return
            }
        }
        mUrl = url
        // The id is the only link between this request and the bus events, because the show and
        // unsupported events carry it back as their value.
        val dialogId = generateDialogId()

        // gravity由url上miniPostion指定
        val bundle = Bundle()
        bundle.putString("miniUrl", url)
        bundle.putInt("widget_dialog_id_key", dialogId)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        val dialogIntent = Intent(context?.applicationContext, GZLWidgetDialogActivity::class.java)
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        dialogIntent.putExtras(bundle)
        context?.applicationContext?.startActivity(dialogIntent)

        // Declared before either registration so that the show observer and, later, the dismiss
        // observer can unregister it.
        val unSupportObserver = object : Observer<Int> {
            override fun onChanged(integer: Int) {
                if (dialogId == integer) {
                    resetUrlIfMatch(url)
                    val dialog: GodzillaWidgetDialog? = GZLWidgetDialogControl.getDialog(integer)
                    dialog?.apply {
                        resultCallback?.unSupport(this)
                    }
                    ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent::class.java).unSupport().removeObserver(this)
                }
            }
        }

        // observeForever has no lifecycle owner, so every observer here must remove itself or stay
        // registered on the bus.
        ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent::class.java).showDialog()
            .observeForever(object : Observer<Int> {
                override fun onChanged(integer: Int) {
                    if (dialogId == integer) {
                        val dialog: GodzillaWidgetDialog? = GZLWidgetDialogControl.getDialog(integer)
                        // A show event whose dialog cannot be found counts as a failure: the url
                        // guard is cleared and the unsupported observer is dropped, but the caller
                        // is not told.
                        if (dialog != null) {
                            // Dismiss events are matched by the dialog's hashCode, not by the
                            // dialog id used for show and unsupported.
                            observeDialogDismiss(url, dialog.hashCode(), unSupportObserver)
                            resultCallback?.result(dialog)
                        } else {
                            resetUrlIfMatch(url)
                            ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent::class.java).unSupport().removeObserver(unSupportObserver)
                        }
                        ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent::class.java).showDialog().removeObserver(this)
                    }
                }
            })

        // Stays registered until an unsupported event for this id, a missing dialog on show, or
        // the dismiss of this dialog.
        ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent::class.java).unSupport()
            .observeForever(unSupportObserver)
    }

    /**
     * Url of the popup last opened, or null once that popup has failed or closed.
     */
    private var mUrl: String? = null
    internal fun observeDialogDismiss(url: String?, dialogHashCode: Int, unSupportObserver: Observer<Int>) {
        ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent::class.java).dismissDialog()
            .observeForever(object : Observer<Int> {
                override fun onChanged(integer: Int) {
                    if (dialogHashCode == integer) {
                        resetUrlIfMatch(url)
                        ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent::class.java).unSupport()
                            .removeObserver(unSupportObserver)
                        ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent::class.java).dismissDialog()
                            .removeObserver(this)
                    }
                }
            })
    }

    /**
     * Clears only a matching url, so an event from an older dialog cannot clear the guard of a
     * newer popup opened with a different url.
     */
    internal fun resetUrlIfMatch(url: String?) {
        if (mUrl == url) {
            mUrl = null
        }
    }

    private fun generateDialogId(): Int {
        // nextInt(10000) gives 0 to 9999, so the id ranges from 1 to 10000.
        return SecureRandom().nextInt(10000) + 1
    }

    /**
     * 用以生成组件
     */
    override fun createMiniWidgetView(widgetCreatorBuilder: WidgetCreatorBuilder): IGZLMiniWidget? {
        // runBlocking holds the calling thread until the IO block returns the widget or null.
        return runBlocking<GodzillaMiniWidget?> {
            val context: Context = widgetCreatorBuilder.context
            val deployCreatorBuilders: MutableList<WidgetDeployCreatorBuilder>? = widgetCreatorBuilder.deployCreatorBuilders
            // A null or empty deploy list returns null before any builder is created.
            if (deployCreatorBuilders == null
                || deployCreatorBuilders.isEmpty() == true
            ) {
                return@runBlocking null
            }
            return@runBlocking withContext(Dispatchers.IO) {
                val gzlMiniWidgetBuilder: GodzillaMiniWidget.Builder = GodzillaMiniWidget.Builder(context)

                val customWidth = widgetCreatorBuilder.customWidth
                val customHeight = widgetCreatorBuilder.customHeight

                // Zero or negative sizes leave the builder's own width and height unchanged.
                if (customWidth > 0) {
                    gzlMiniWidgetBuilder.setCustomWidth(customWidth)
                }

                if (customHeight > 0) {
                    gzlMiniWidgetBuilder.setCustomHeight(customHeight)
                }

                for (deploy: WidgetDeployCreatorBuilder in deployCreatorBuilders) {
                    var url: String? = deploy.url
                    val entrykey = deploy.entryCode;

                    // A deploy with neither a url nor an entry code is skipped without affecting
                    // the others.
                    if (TextUtils.isEmpty(url) && TextUtils.isEmpty(entrykey)) {
                        continue
                    }

                    // 优先使用微件码，兼容原有url
                    var mapProjectId: String? = null
                    var mapProjectPath: String? = null
                    // The entry code takes precedence: a successful config with a non-empty path
                    // replaces the deploy's url.
                    if (!entrykey.isNullOrEmpty()) {
                        val configInfo = GZLCodeConfig.getConfigInfo(entrykey)
                        // 对于平板（！兼容模式） 微件码按配置不展示则不展示
                        if (GZLPadUtil.isPad() && configInfo != null) {
                            val info = configInfo.data as? CodeConfigInfo
                            if (info?.isSupportPad == false) continue
                        }
                        // The project id is read even when the config lookup did not succeed, so
                        // it may be null here.
                        mapProjectId = (configInfo?.data as? CodeConfigInfo)?.miniprogramId
                        if(configInfo?.isSuccess==true) {
                            var miniappPath = (configInfo?.data as? CodeConfigInfo)?.miniprogramPath
                            val version: String? = (configInfo?.data as? CodeConfigInfo)?.miniprogramVersion
                            if (!miniappPath.isNullOrEmpty()) {
                                if (!version.isNullOrEmpty()) {
                                    // Path "pages/home?x=1" with version "2" becomes
                                    // "pages/home?x=1&miniprogramVersion=2", while "pages/home"
                                    // becomes "pages/home?miniprogramVersion=2".
                                    miniappPath = if (miniappPath.contains("?")) {
                                        "$miniappPath&miniprogramVersion=$version"
                                    } else {
                                        "$miniappPath?miniprogramVersion=$version"
                                    }
                                }
                                mapProjectPath = miniappPath
                            }
                        }
                    }
                    if (!mapProjectPath.isNullOrEmpty()) {
                        url = mapProjectPath
                    }
                    // Unlike the skip cases, an empty url here ends the whole build with null.
                    // This happens when an entry code yields no path and the deploy has no url.
                    if (url.isNullOrEmpty()) {
                        return@withContext null
                    } else if (!url.startsWith("godzilla://")) {
                        url = "godzilla://$mapProjectId/$url"
                    }


                    // A deploy the builder cannot build from this url is skipped, and the
                    // remaining deploys are still added.
                    val builderOfDeploy: GodzillaMiniWidgetDeploy? = GZLMiniWidgetDeployBuilder.newBuilderByUrl(url, 2).build()
                    if (builderOfDeploy == null) {
                        continue
                    }
                    // Callbacks are set only when present, so unset ones leave the deploy's own
                    // defaults.
                    if (deploy.lifecycleCB != null) {
                        builderOfDeploy.setLifecycleCallback(deploy.lifecycleCB)
                    }
                    if (deploy.errorCB != null) {
                        builderOfDeploy.setErrorCallback(deploy.errorCB)
                    }
                    gzlMiniWidgetBuilder.addWidget(builderOfDeploy)
                }

                //插播形式，微件组件
                return@withContext gzlMiniWidgetBuilder.setWidgetDisplayMode(2).build()
            }
        }
    }

    companion object {
        const val TAG = "AbsMiniWidgetService"
    }

}
