/*
 * Shows the loading screen in front of a mini app while it opens, and closes itself when the app
 * is ready, when it is closed, or when the user backs out. onCreate reads the launch extras and
 * picks the open animation. It then waits for the MiniApp object, polling every 500 ms if needed,
 * so the risk-reminder dialog can be wired. After that it inflates the layout and subscribes to
 * bus events for icon updates, entrance-check errors and close requests. On each resume, onResume
 * either finishes at once or fills in the logo through startMiniApp, and setTheme applies the
 * light or dark palette both at creation and when night mode changes.
 */
package com.zenlanex.smart.gzlminiapp.core.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppManager
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLEntranceCheckInstant
import com.zenlanex.smart.gzlminiapp.core.check.IStepInfo
import com.zenlanex.smart.gzlminiapp.core.debug.GZLDebugUtil
import com.zenlanex.smart.gzlminiapp.core.env.GZLConstantEnv
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageCloseEvent
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageShowErrorEvent
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppCloseEvent
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppCloseModel
import com.zenlanex.smart.gzlminiapp.core.event.UpdateMiniAppInfoEvent
import com.zenlanex.smart.gzlminiapp.core.more.GZLMoreDialog
import com.zenlanex.smart.gzlminiapp.core.pad.GZLPadUtil
import com.zenlanex.smart.gzlminiapp.core.tangram.GZLMiniAppReleaseRule
import com.zenlanex.smart.gzlminiapp.core.track.GZLMiniAppTrackUtils
import com.zenlanex.smart.gzlminiapp.core.utils.GZLGlide
import com.zenlanex.smart.gzlminiapp.core.utils.GZLLoadingUtil
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.core.utils.MiniAppOpenedCacheDataUtil
import com.zenlanex.smart.gzlminiapp.core.utils.MiniAppPreviewUtil
import com.zenlanex.smart.gzlminiapp.core.utils.MiniAppThemeUtil
import com.zenlanex.smart.gzlminiapp.core.utils.PageAnimUtil
import com.zenlanex.smart.gzlminiapp.core.utils.RiskReminder
import com.zenlanex.smart.gzlminiapp.core.utils.StatusBarUtil
import com.zenlanex.smart.gzlminiapp.core.view.dialog.GZLSafeDialog
import com.zenlanex.smart.gzlminiapp.databinding.ActivityGzlLoadingBinding
import com.zenlanex.smart.gzlminiapp.ide.mqtt.MqttClientService
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.R as ApiR
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType
import com.calverex.android.eventbus.ThingLiveBus
import com.calverex.smart.auto.page.track.api.eum.Track
import java.util.Locale

@Track(enabled = false, childrenDefaultEnabled = false)
open class GZLLoadingActivity : GZLBaseActivityZero() {

    /**
     * Polling task that looks for the MiniApp by the unique code extraId. It reposts itself until
     * the app is found, and removeWaitMiniappIdRunnable clears it on success and in onDestroy.
     */
    private var waitMiniappIdRunnable: Runnable? = null
    /**
     * Set only from a LoadingPageShowErrorEvent that carries a non-empty id. When set, it takes
     * priority over miniAppId in finishAndCloseLoadingMiniApp and stops onBackPressed from
     * destroying the MQTT client.
     */
    private var checkFailMiniAppId: String? = null

    private val MINIAPP_HIDE_LOAD_ICON = "miniapp_hide_load_icon"
    /**
     * Becomes true only when the extra is present and holds either boolean true or the string
     * "true". When true, startMiniApp does not load the mini app icon.
     */
    private var miniapp_hide_load_icon = false

    lateinit var binding: ActivityGzlLoadingBinding

    /**
     * 小程序ID
     */
    private var miniAppId: String? = null

    private var gzlExceptionContainer: LinearLayout? = null
    private var miniappExceptionTitle: TextView? = null
    private var miniappExceptionContent: TextView? = null
    private var miniappExceptionButton: TextView? = null


    /**
     * Bound to the main looper, so the polling runnable shows the dialog on the UI thread.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * IDE小程序调试相关
     */
    private var channelId: String? = null


    /**
     * 多设备使用的
     */
    private var devType: Int? = null
    /**
     * Together with miniAppId this forms the lookup key for GZLMiniAppManager, and it is the
     * unique code used by the polling runnable.
     */
    private var extraId: String? = null

    private var path: String? = null

    /**
     * 小程序所属产品id
     */
    private var productId: String? = null
    private var timestamp: Long? = null

    /**
     * A non-empty value switches startMiniApp to the preview lookup instead of the local one.
     */
    private var experienceCode: String? = null


    /**
     * startTime and holdTime are set in onCreate, endTime in onBackPressed; the three together
     * decide whether a back press is ignored.
     */
    private var startTime:Long?=null
    private var endTime:Long?=null
    private var holdTime:Long?=null

    /**
     * Holds the applied theme, so onConfigurationChanged reruns setTheme only when night mode
     * actually flips.
     */
    private var isDarkMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // An exception here leaves the fields that were not yet read at null or false, and
        // onCreate continues with those values.
        try {
            // Falls back to 1 when the extra is absent; timestamp likewise falls back to 0.
            devType = intent?.getIntExtra("devType", 1)
            miniAppId = intent?.getStringExtra("miniAppId")
            channelId = intent?.getStringExtra("aiPtChannel")
            extraId = intent?.getStringExtra("extraId")
            path = intent?.getStringExtra("path")
            productId = intent?.getStringExtra("productId")
            timestamp = intent?.getLongExtra("timestamp", 0)
            experienceCode = intent?.getStringExtra("miniapp_pre_token")
            if (intent?.extras?.containsKey(MINIAPP_HIDE_LOAD_ICON) == true
                    && (intent.getBooleanExtra(MINIAPP_HIDE_LOAD_ICON, false)
                            || "true" == intent.getStringExtra(MINIAPP_HIDE_LOAD_ICON))
            ) {
                miniapp_hide_load_icon = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Looked up before super.onCreate so the open animation can use the app's own transition.
        // The result is null while the MiniApp is not registered yet.
        val miniApp = GZLMiniAppManager.getInstance().getMiniApp(miniAppId, extraId)

        if (intent.getBooleanExtra("has_pre_loading_showed", false)) {
            GZLLog.i("launch step", "one-loading GZLLoadingActivity.onCreate anim == no Anim")
            // 前置 loading 已经显示过时无需动画
            PageAnimUtil.noAnim(this)
        } else {
            GZLLog.i("launch step", "one-loading GZLLoadingActivity.onCreate anim == right in")
            // The transition comes from the MiniApp when it supplies one, otherwise from the
            // "miniAppTransition" extra.
            PageAnimUtil.openMiniApp(this, devType,  miniApp?.getOpenMiniAppByNTMAni() ?: intent?.getStringExtra("miniAppTransition"))
        }

        // animationType 1 adds the gradient animation on top of the one chosen above, and it also
        // selects the fade-and-scale logo animation in loadingAnim.
        if (1 == intent.getIntExtra("animationType", 0)) {
            PageAnimUtil.openMiniAppByGradient(this)
        }

        // Safe insets and the hidden action bar are prepared before super.onCreate runs.
        GZLConstantEnv.getInstance().initSafeInsets(this)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)

        if (miniApp == null) {
            // 小程序尚未创建时轮询等待
            waitMiniappIdRunnable = Runnable {
                // Each tick searches by extraId with getMiniappByUniqueCode, not by miniAppId. For
                // example, if the app registers 1.2 s after start, the dialog is wired on the
                // third tick, at 1.5 s.
                val miniapp = GZLMiniAppManager.getInstance().getMiniappByUniqueCode(extraId)
                if (miniapp != null) {
                    showSafeDialog(miniapp)
                    removeWaitMiniappIdRunnable()
                } else {
                    mainHandler.postDelayed(waitMiniappIdRunnable!!, 500)
                }
            }
            mainHandler.postDelayed(waitMiniappIdRunnable!!,500 )
        } else {
            showSafeDialog(miniApp)
        }

        // The exception views are cached in fields right after inflating, because setTheme colours
        // them through those fields.
        binding = ActivityGzlLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Hands the card container to the base class, and setTheme later colours it through
        // layoutContainer.
        setLayoutContainer(binding.miniAppLoadingContainer)

        gzlExceptionContainer = binding.miniappLayoutException.gzlExceptionContainer

        miniappExceptionTitle = binding.miniappLayoutException.miniappExceptionTitle

        miniappExceptionContent = binding.miniappLayoutException.miniappExceptionContent

        miniappExceptionButton = binding.miniappLayoutException.miniappExceptionButton

        // The step text is shown only in IDE debug mode; onDestroy clears this listener by passing
        // null.
        if (GZLDebugUtil.isIDEDebug(miniAppId ?: "")) {
            binding.tvIdeStep.visibility = VISIBLE
            GZLEntranceCheckInstant.addOnStepListener(object : IStepInfo {
                override fun onStepChanged(info: String) {
                    binding.tvIdeStep.text = info
                }
            })
        } else {
            binding.tvIdeStep.visibility = GONE
        }

        // The hold window starts here with a default of 3500 ms passed to the release rule. For
        // example, a back press at 2000 ms is only tracked, and the page stays open.
        holdTime=GZLMiniAppReleaseRule.getHoldTime(3500L)
        startTime=System.currentTimeMillis()
        var launchIcon = intent.getStringExtra("launchIcon")
        // Without a launchIcon extra, the logo comes from the next UpdateMiniAppInfoEvent: its
        // icon URL when one is set, otherwise the host app's own icon.
        if(launchIcon.isNullOrEmpty()){
            val liveData = ThingLiveBus.of(UpdateMiniAppInfoEvent::class.java).updateMiniAppInfo()
            liveData.observe(this){
                it?.let {mMiniAppInfo->
                    val oICon = mMiniAppInfo.icon
                    if(!oICon.isNullOrEmpty()){
                        GZLGlide.loadRounded(binding.imageMiniLogo,oICon,16f,R.drawable.gzl_loading_default)
                        GZLEntryLoadingManager.getInstance()
                            .saveLoadingIconUrl(oICon)
                    }else{
                        packageManager?.let {
                            val oIconDrawable = it.getApplicationIcon(packageName)
                            binding.imageMiniLogo.setImageDrawable(oIconDrawable)
                            GZLEntryLoadingManager.getInstance()
                                .saveLoadingIconUrl(oIconDrawable)
                        }
                    }
                }
            }
        }
        // Saves whatever launchIcon holds, even when the observer above is also going to save an
        // icon later.
        GZLEntryLoadingManager.getInstance()
            .saveLoadingIconUrl(launchIcon)



        // 入口检查失败时展示异常页面
        val liveData = ThingLiveBus.of(LoadingPageShowErrorEvent::class.java).onEvent()
        // This observer is bound to the lifecycle. The infringement code and "10022" show the
        // server message with a button that backs out of the page. Any other error shows a retry
        // button that reruns loading through GZLLoadingUtil and hides the error view.
        liveData.observe(this) { showEvent ->
            if(!showEvent.miniAppId.isNullOrEmpty()){
                checkFailMiniAppId=showEvent.miniAppId
            }
            runOnUiThread {
                if(showEvent?.checkResult?.errorCode=="BIZ_PROGRAM_TAKEN_DOWN_BECAUSE_OF_INFRINGEMENT"
                    ||showEvent?.checkResult?.errorCode=="10022"){
                    showExceptionUi(true, null, showEvent?.checkResult?.errorMessage,
                            getString(R.string.miniapp_known)) { onBackPressed() }
                }else{
                    showExceptionUi(true, null, showEvent?.checkResult?.getErrorDetail(this), getString(R.string.gzl_miniapp_retry)) {
                        GZLLoadingUtil.getInstance().retry(this)
                        hideExceptionUi()
                    }
                }

            }
        }

        // observeForever keeps close events arriving even while the page is stopped, so onDestroy
        // must remove this observer, which it does.
        ThingLiveBus.of(MiniAppCloseEvent::class.java).onEvent().observeForever(closeObserve)
        val closeLiveData = ThingLiveBus.of(LoadingPageCloseEvent::class.java).onEvent()
        // Unlike the close event above, this observer is bound to the lifecycle and stops when the
        // page is destroyed.
        closeLiveData.observe(this) { _ ->
            GZLLog.i("GZLLoading", "finishMyActivity-LoadingPageCloseEvent")
            finishMyActivity()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Force dark is turned off on Q and later, so the colours set by setTheme are not
            // recoloured by the system.
            window.decorView.isForceDarkAllowed = false
        }

        binding.gzlCapsuleView.setOnCloseClickListener {
            // Close goes through onBackPressed, so the hold window and the cleanup there also
            // apply to this button.
            onBackPressed()
        }
        binding.gzlCapsuleView.setOnCloseLongClickListener {
            // The MiniApp is looked up again at click time, because the one captured in onCreate
            // may have been null.
            val miniApp = GZLMiniAppManager.getInstance().getMiniApp(miniAppId, extraId)
            GZLMiniAppUtil.showMiniAppBasicInfoDialog(this, miniApp, "")
            true
        }
        binding.gzlCapsuleView.setOnMoreClickListener {
            // The more menu opens only while the error view is visible, the click passes the
            // debounce check, and the MiniApp from onCreate was non-null.
            if (binding.miniappLayoutException.root.visibility == VISIBLE && GZLMiniAppUtil.isClickValid() && miniApp != null) {
                val moreDialog = GZLMoreDialog(this, miniApp, null)
                moreDialog.show()
            }
        }

        if(GZLPadUtil.showAsNormalPad()){
            // On a pad shown as normal, the top padding becomes the status bar height so the
            // capsule sits below it.
            binding.gzlCapsuleView.setPadding(binding.gzlCapsuleView.paddingLeft,
                StatusBarUtil.getStatusBarHeight(this),binding.gzlCapsuleView.paddingRight,binding.gzlCapsuleView.paddingBottom)
        }
        // The theme source is chosen in this order: the cached theme for miniAppId, then the
        // cached theme for extraId, then the host app's dark state.
        isDarkMode = if (!miniAppId.isNullOrEmpty()) {
            MiniAppThemeUtil.isMiniAppCurrentDark(MiniAppOpenedCacheDataUtil.getInstance().getMiniAppThemeType(miniAppId))
        }else if (!extraId.isNullOrEmpty()){
            MiniAppThemeUtil.isMiniAppCurrentDark(MiniAppOpenedCacheDataUtil.getInstance().getMiniAppThemeType(extraId))
        } else MiniAppThemeUtil.isAppCurrentDark()
        setTheme(isDarkMode)
        GZLLog.i("GZLLoading", "GZLLoadingActivity-onCreate")
    }

    private fun showSafeDialog(miniApp: MiniApp) {
        val riskReminder = miniApp.getMiniAppUiStateManager().getRiskReminder()
        // Only the REMINDING state opens the dialog, and this observer ends with the page's
        // lifecycle.
        riskReminder.state.observe(this) { state ->
            if (state == RiskReminder.State.REMINDING) {
                checkAndShowSelfDialog(miniApp)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the night bits of uiMode are compared, so other configuration changes leave the
        // theme alone.
        val isDark = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if(isDark!=isDarkMode){
            isDarkMode=isDark
            setTheme(isDarkMode)
        }
    }

    override fun onResume() {
        super.onResume()
        // When the shared flag is false, the page finishes immediately. Otherwise startMiniApp
        // refreshes the logo on every resume.
        if (!GZLLoadingUtil.getInstance().hasShowLoadingActivity.get()) {
            GZLLog.i("GZLLoading", "finishMyActivity-resume")
            finishMyActivity()
            return
        }else{
            GZLLog.i("GZLLoading", "GZLLoadingActivity-onResume")
            startMiniApp()
        }
    }

    fun checkAndShowSelfDialog(miniApp: MiniApp) {
        val riskReminder = miniApp.getMiniAppUiStateManager().getRiskReminder()
        val safeDialog = GZLSafeDialog(this, miniApp)
        // On accept, the checkbox state is recorded for this miniAppId before accept is called.
        // Any other result, false or null, rejects.
        safeDialog.setResultListener { result ->
            if (result == true) {
                riskReminder.setIsReeminderShown(miniApp.miniAppId, safeDialog.isCheckboxChecked())
                riskReminder.accept()
            } else {
                riskReminder.reject()
            }
        }
        safeDialog.show()
    }

    private fun loadingAnim() {
        // With animationType 1, the logo starts invisible at zero scale, then fades and grows to
        // full size over 500 ms while launchIcon is loaded into it. In every other case the logo
        // is only made visible.
        if (1 == intent.getIntExtra("animationType", 0)) {
            val imageMiniLogo = binding.imageMiniLogo
            imageMiniLogo.alpha = 0f
            imageMiniLogo.visibility = VISIBLE
            imageMiniLogo.scaleX = 0f
            imageMiniLogo.scaleY = 0f
            imageMiniLogo.animate().apply {
                duration = 500
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
            }
            intent.getStringExtra("launchIcon")?.takeIf { it.isNotEmpty() }
                ?.let {
                    GZLGlide.loadRounded(imageMiniLogo, it, 16f, R.drawable.gzl_loading_default)
                }

        } else {
            binding.imageMiniLogo.visibility = VISIBLE
        }
    }

    private fun setTheme(darkModel: Boolean) {
        // The palette uses b1 for the card, the exception background and the status bar, n1 and n3
        // for the title and content, and m1_n1 for the button. The status-bar and nav-bar flag is
        // true in light mode and false in dark mode, and the chosen background colour is stored
        // for the entry loading manager.
        GZLMiniAppUtil.setLottieAnimation(binding.gzlLoadingAnimView,darkModel)
        if (darkModel) {
            layoutContainer?.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_b1_dark
                )
            )
            gzlExceptionContainer?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_b1_dark
                )
            )
            miniappExceptionTitle?.setTextColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_b1_n1_dark
                )
            )
            miniappExceptionContent?.setTextColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_b1_n3_dark
                )
            )
            miniappExceptionButton?.setTextColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_m1_n1_dark
                )
            )
            StatusBarUtil.setStatusBarModeAndColor(
                this,
                false,
                ContextCompat.getColor(this, ApiR.color.wrapper_theme_color_b1_dark)
            )
            StatusBarUtil.setNavBarLightModeAndPadding(this, layoutContainer, false)
            //保存当前页面主题背景色
            GZLEntryLoadingManager.getInstance().setLoadingThemeBgColor(
                ContextCompat.getColor(this, ApiR.color.wrapper_theme_color_b1_dark)
            )
        } else {
            layoutContainer?.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_b1_light
                )
            )
            gzlExceptionContainer?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_b1_light
                )
            )
            miniappExceptionTitle?.setTextColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_b1_n1_light
                )
            )
            miniappExceptionContent?.setTextColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_b1_n3_light
                )
            )
            miniappExceptionButton?.setTextColor(
                ContextCompat.getColor(
                    this,
                    ApiR.color.wrapper_theme_color_m1_n1_light
                )
            )
            StatusBarUtil.setStatusBarModeAndColor(
                this,
                true,
                ContextCompat.getColor(this, ApiR.color.wrapper_theme_color_b1_light)
            )
            StatusBarUtil.setNavBarLightModeAndPadding(this, layoutContainer, true)
            GZLEntryLoadingManager.getInstance().setLoadingThemeBgColor(
                ContextCompat.getColor(this, ApiR.color.wrapper_theme_color_b1_light)
            )
        }
        binding.gzlCapsuleView.setCapsuleStyle(darkModel)
    }

    override fun getPageName(): String = "com.zenlanex.smart.gzlminiapp.core.view.GZLLoadingActivity"

    private fun startMiniApp() {
        // devType 3 shows the panel logo instead of the mini app logo. Any other value, including
        // null, takes the mini app logo path.
        if (devType == null || devType != 3) {
            binding.imagePanelMiniLogo.visibility = GONE
            var miniAppInfo: MiniAppInfo? = null
            //版本链接预览
            miniAppInfo = if (!TextUtils.isEmpty(experienceCode)) {
                // The prefix check ignores case. For example, "Version_a1" lowercases to
                // "version_a1" and gives suffix 1, while "a1" gives suffix 2.
                val suffix: Int =
                    if (experienceCode!!.lowercase(Locale.getDefault()).startsWith("version_")) {
                        1
                    } else {
                        2
                    }
                MiniAppPreviewUtil.getMiniAppInfo(miniAppId, channelId, suffix)
            } else {
                //本地小程序相关,本地开发 IDE开发
                GZLMiniAppUtil.getLocalMiniAppInfoWhenExist(miniAppId, channelId, path)
            }

            // A null info leaves the logo as it was set earlier. The icon is also skipped while
            // the hide flag is set.
            if (miniAppInfo != null) {
                if (!miniapp_hide_load_icon) {
                    val oICon = miniAppInfo.icon
                    if (!oICon.isNullOrEmpty()) {
                        GZLGlide.loadRounded(
                            binding.imageMiniLogo,
                            oICon,
                            16f,
                            R.drawable.gzl_loading_default
                        )
                        GZLEntryLoadingManager.getInstance()
                            .saveLoadingIconUrl(oICon)
                    } else {
                        packageManager?.let {
                            val oIconDrawable = it.getApplicationIcon(packageName)
                            if (oIconDrawable != null) {
                                binding.imageMiniLogo.setImageDrawable(oIconDrawable)
                                GZLEntryLoadingManager.getInstance()
                                    .saveLoadingIconUrl(oIconDrawable)
                            }

                        }
                    }
                }
            }
            loadingAnim()
        } else {
            binding.imageMiniLogo.visibility = GONE
            binding.imagePanelMiniLogo.visibility = VISIBLE
        }
        // Records whether the panel-logo mode was used on this pass.
        GZLEntryLoadingManager.getInstance().saveLoadingParams(devType == 3)
    }

    override fun onBackPressed() {
        endTime = System.currentTimeMillis()
        val miniapp = GZLMiniAppManager.getInstance().getMiniApp(miniAppId, extraId)
        // A back press inside the hold window, with the error view hidden, is only tracked and the
        // page stays. For example, with holdTime 3500 a press at 1200 ms tracks 1200 and returns,
        // while a press at 4000 ms closes the page. While the error view is showing, the page
        // always closes.
        if (startTime!=null&&startTime!!>0
            &&endTime!=null&&endTime!!>0
            &&holdTime!=null&&binding.miniappLayoutException.root.visibility==GONE){
            val duration=endTime!!-startTime!!
            if(duration<holdTime!!){//这里可以跟更细粒度的loading阶段进行细化
                GZLMiniAppTrackUtils.miniAppCloseAtLoading(miniAppId,extraId,duration)
                return
            }
        }
        super.onBackPressed()
        // Cleanup runs after super.onBackPressed, so the MiniApp is removed even as the page
        // finishes.
        finishAndCloseLoadingMiniApp()

        // The MQTT client is destroyed only when neither miniAppId nor a failed-check id is known.
        if (miniAppId.isNullOrEmpty() && checkFailMiniAppId.isNullOrEmpty()) {
            //尝试退出mqtt连接
            MqttClientService.getInstance().destroy()
        }
    }

    private fun removeWaitMiniappIdRunnable() {
        // Removes the pending post and drops the reference, so later calls do nothing.
        waitMiniappIdRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        waitMiniappIdRunnable = null
    }

    /**
     * 完成自己，并且清除过渡 miniApp
     */
    private fun finishAndCloseLoadingMiniApp() {
        // The id from a failed check wins, so the MiniApp registered under that id is the one
        // removed.
        if (!checkFailMiniAppId.isNullOrEmpty()) {
            GZLMiniAppManager.getInstance().removeMiniApp(checkFailMiniAppId, extraId)
        } else {
            GZLMiniAppManager.getInstance().removeMiniApp(miniAppId, extraId)
        }
        PageAnimUtil.closeMiniApp(this, devType, miniApp?.openMiniAppByNTMAni,miniApp?.extraBundle?.getInt("animationType", 0) ?: 0)
        // The entrance check is marked as loading-closed only when no error is being shown.
        if (binding.miniappLayoutException.root.visibility != VISIBLE) {
            GZLEntranceCheckInstant.getEntranceCheckInstant()?.setLoadingClosed(true)
        }
        GZLLoadingUtil.getInstance().hideLoadingActivity()
    }

    private fun finishMyActivity() {
        // The isFinishing guard prevents a second finish, but hideLoadingActivity still runs on
        // every call.
        if (!isFinishing) {
            finish()
        }
        GZLLoadingUtil.getInstance().hideLoadingActivity()
        GZLLog.i("GZLLoading", "finishMyActivity")
    }

    /**
     * Created lazily as a single instance, so observeForever and removeObserver receive the same
     * object.
     */
    private val closeObserve: Observer<MiniAppCloseModel> by lazy {
        Observer<MiniAppCloseModel> {
            GZLLog.i("GZLLoading", "finishMyActivity-closeObserve")
            finishMyActivity()
        }
    }

    override fun onDestroy() {
        // Unregisters the forever observer, releases the step listener and stops polling before
        // the base class is destroyed.
        ThingLiveBus.of(MiniAppCloseEvent::class.java).onEvent().removeObserver(closeObserve)
        GZLLoadingUtil.getInstance().destroy()
        GZLEntranceCheckInstant.addOnStepListener(null)//解除引用 防止内存泄漏
        removeWaitMiniappIdRunnable()
        super.onDestroy()
    }

    /**
     * 展示异常信息
     */
    private fun showExceptionUi(isError: Boolean,
                                title: String?, detail: String?, buttonText: String?,
                                btnClickListener: View.OnClickListener) {
        // isError picks the exception icon or the empty icon, and a null title or detail becomes
        // empty text. A null or empty button text hides the button; otherwise the button shows the
        // text and gets the given listener.
        binding.miniappLayoutException.root.visibility = VISIBLE
        binding.miniappLayoutException.miniappExceptionIcon.setImageResource(
            if (isError) R.drawable.gzl_exception else R.drawable.gzl_empty)
        binding.miniappLayoutException.miniappExceptionTitle.text = title ?: ""
        binding.miniappLayoutException.miniappExceptionContent.text = detail ?: ""
        val miniappExceptionButton = binding.miniappLayoutException.miniappExceptionButton
        if (buttonText.isNullOrEmpty()) {
            miniappExceptionButton.visibility = GONE
        } else {
            miniappExceptionButton.visibility = VISIBLE
            miniappExceptionButton.text = buttonText
            miniappExceptionButton.setOnClickListener(btnClickListener)
        }
    }

    fun hideExceptionUi() {
        binding.miniappLayoutException.root.visibility = GONE
    }

    companion object : Loggable by Tag("GZLLoadingActivity") {

        fun startActivity(context: Context, bundle: Bundle) {
            val intent = Intent(context, GZLLoadingActivity::class.java)
            // NEW_TASK lets a non-activity context start the page, and SINGLE_TOP reuses an
            // instance already on top. entryLoadingShow is reported only if startActivity does not
            // throw. On failure, an event with the intent and its extras is sent, and the error is
            // logged when error logging is enabled.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtras(bundle)
            try {
                context.startActivity(intent)
                GZLEntryLoadingManager.getInstance().entryLoadingShow()
            } catch (e: Exception) {
                val errorMsg = "intent: $intent, extras: ${intent.extras}"
                GZLWrapper.event("50af6d25ee36675869b901ebceafded3", mapOf("errorMsg" to errorMsg))
                if (isEnabled(LogType.E)) {
                    logE("startActivity failed: ${e.message}, $errorMsg")
                }
            }
        }

    }
}
