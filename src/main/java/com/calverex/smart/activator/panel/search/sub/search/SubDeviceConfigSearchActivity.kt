/*
 * Runs the screen that scans for a gateway's sub-devices and shows each device found on screen.
 * actionStart packs the gateway id, rescan flag and timeout into the intent; initData reads them
 * back and builds the presenter with them, and initView then starts the ripple and the presenter's
 * scan. The presenter reports back through the Contract.View methods: a placed device, a new total
 * count, a failure message, a timeout, or a request to scan again. The Complete button, the
 * toolbar back icon, system back and a timeout all stop the scan through stopSearchConfig.
 */
package com.calverex.smart.activator.panel.search.sub.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.calverex.smart.activator.panel.search.R
import com.calverex.smart.activator.panel.search.presenter.DefaultBaseActivityImplWithPresenter
import com.calverex.smart.activator.panel.search.sub.help.SubDeviceConfigHelpListActivity
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.viewutil.RippleView
import com.calverex.smart.activator.ui.kit.viewutil.TimeoutPopupWindow
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.CommonUtil

/**
 * @description: 扫描子设备界面
 */
class SubDeviceConfigSearchActivity : DefaultBaseActivityImplWithPresenter<SubDeviceConfigSearchPresenter>(),
    TimeoutPopupWindow.OnClickTimeoutListener, Contract.View {

    companion object {
        private const val GATEWAY_ID = "gateway_id"
        private const val RESCAN = "reScan"
        private const val TIMEOUT = "timeout"
        /**
         * Logs an entry event, then stores the three extras under the keys getByIntent reads, so
         * changing a key here means changing it there too.
         */
        fun actionStart(ctx: Context, gatewayId:String?, reScan : Boolean = true, timeout :Long = 120L) {
            ThingActivatorEventPointsUploadKit.getInstance().eventEntryTypeUpload("panel")
            val intent = Intent(ctx, SubDeviceConfigSearchActivity::class.java)
            intent.putExtra(GATEWAY_ID, gatewayId)
            intent.putExtra(RESCAN, reScan)
            intent.putExtra(TIMEOUT, timeout)
            ctx.startActivity(intent)
        }
    }

    private var tvConfigSeeHelp: TextView? = null
    private var mGatewayId: String? = null
    private var mRippleView: RippleView? = null
    private var btnComplete: Button? = null
    private var rlRectContainer: RelativeLayout? = null
    private var tvConfigFreeTip: TextView? = null
    private var imgBackPress: ImageView? = null
    /**
     * These defaults match the fallbacks in getByIntent, so a missing extra gives the same values.
     */
    private var mReScan = true
    private var mTimeOut :Long = 120L

    override fun getLayoutId(): Int {
        return R.layout.config_activity_sub_device_config_search
    }

    override fun initData() {
        getByIntent()
        // The presenter is built after getByIntent so that it receives the intent's rescan and
        // timeout values rather than the field defaults.
        mPresenter = SubDeviceConfigSearchPresenter(this, this, mReScan, mTimeOut)
        // A boolean resource decides whether the room and pid lookup runs at all.
        if (resources.getBoolean(R.bool.is_support_sub_devices_select_room)){
            // 0 则 不查询pid and 房间， 1则允许拉去pid和房间
            getRoomInfoAndPidSupport()
        }
    }

    override fun initSystemBarColor() {
        val systemBarColor = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.thing_theme_color_b1)
        val isDarkColor = ThingTheme.isDarkColor(systemBarColor)
        CommonUtil.initSystemBarColor(this, systemBarColor,true, !isDarkColor)
    }

    private fun getRoomInfoAndPidSupport() {
        // Pid support is requested only when the presenter reports at least one room; a null
        // presenter counts as zero rooms.
        if (getRoomCount() > 0) {
            getDevicePidSupport()
        }
    }

    private fun getDevicePidSupport() {
        // With no gateway id, no pid request is made.
        mGatewayId?.let { gatewayId -> mPresenter?.getDevicePidSupport(gatewayId) }
    }

    private fun getRoomCount(): Int {
        return mPresenter?.getRoomCount() ?: 0
    }

    override fun initTitle() {
        initToolbar()
        setTitle(R.string.config_sub_device_search_config_title)
        toolBar.setBackgroundColor(ThingTheme.b1)
        hideTitleBarLine()
    }

    override fun initView() {
        tvConfigSeeHelp = findViewById(R.id.tvConfigSeeHelp)
        btnComplete = findViewById(R.id.btnComplete)
        rlRectContainer = findViewById(R.id.rlRectContainer)
        tvConfigFreeTip = findViewById(R.id.tvConfigFreeTip)
        mRippleView = findViewById(R.id.mRippleView)
        // The scan starts as soon as the views are bound, which relies on mPresenter and
        // mGatewayId already being set by initData.
        startSearchConfig()
    }

    override fun initEvent() {
        tvConfigSeeHelp?.setOnClickListener {
            SubDeviceConfigHelpListActivity.actionStart(this, mGatewayId)
        }
        btnComplete?.setOnClickListener {
            // If the presenter or its device list is null, the screen does not navigate, but the
            // scan below is stopped either way.
            mPresenter?.let { presenter->
                presenter.getMDeviceList()?.let {deviceList ->
                    RouterOperator.goToSearchResult(this,deviceList, presenter.getMLimitBeanList(), presenter.isSubDevicesSupportRoom())
                }
            }
            stopSearchConfig()
        }
        // The toolbar back icon stops the ripple and the scan before it closes the screen.
        imgBackPress = setDisplayLeftFirstIcon {
            stopSearchConfig()
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        stopSearchConfig()
    }

    /**
     * A result without a rect is dropped and nothing is shown for it; the view work is posted to
     * the UI thread.
     */
    override fun showScanResult(configBean: DeviceScanConfigBean, rect: Rect?, totalSize: Int) {
        if (null != rect) {
            runOnUiThread {
                //配置参数，这里参数可自己定义
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val contentView = View.inflate(this, R.layout.config_item_free_device, null)
                val imgScan = contentView.findViewById<ImageView>(R.id.config_scan_img)
                val tvScanName = contentView.findViewById<TextView>(R.id.tv_config_scan_name)
                if (!TextUtils.isEmpty(configBean.deviceConfigIcon)) {
                    Glide.with(this).load(configBean.deviceConfigIcon).into(imgScan)
                }
                if (!TextUtils.isEmpty(configBean.deviceConfigName)) {
                    tvScanName.text = configBean.deviceConfigName
                }
                // 设置设备在屏幕的位置
                params.setMargins(rect.left + 10, rect.top, 10, 0)
                // Each device view is placed at its rect's position, shifted 10 to the right. For
                // example, a rect with left 40 and top 200 gets margins of 50 left, 200 top and 10
                // right.
                rlRectContainer?.addView(contentView, params)
                // Once any device is shown, Complete replaces the help link.
                btnComplete?.visibility = View.VISIBLE
                tvConfigSeeHelp?.visibility = View.GONE
            }
        }
    }

    override fun updateScanTotalCount(count: Int) {
        runOnUiThread {
            tvConfigFreeTip?.let { textView ->
                val value = String.format(getString(R.string.config_sub_device_search_config_success_tip), count)
                textView.text = value
            }
        }
    }

    override fun showScanFailureMsg(errMsg: String) {
        // Confirming the dialog closes the screen, and cancelling it does nothing.
        FamilyDialogUtils.showConfirmDialog(this, "", errMsg, getString(R.string.got_it), object :
            FamilyDialogUtils.ConfirmAndCancelListener {
            override fun onConfirmClick() {
                finish()
            }

            override fun onCancelClick() {
            }
        })
    }

    override fun showScanError() {
        // The scan is stopped before the timeout popup shows, and the popup is skipped if the
        // activity is already finishing.
        stopSearchConfig()
        if (!this.isFinishing)
            TimeoutPopupWindow.show(this, getString(R.string.thing_activator_lightning_device_timeout_content), this)
    }

    /**
     * Try Again from the timeout popup and a presenter-driven rescan both restart the scan through
     * the same path.
     */
    override fun onClickTryAgain() {
        startSearchConfig()
    }

    override fun startScanAgain() {
        startSearchConfig()
    }

    private fun startSearchConfig() {
        mRippleView?.startRippleAnimation()
        // The ripple animates even when there is no gateway id, but the scan starts only when one
        // is present.
        mGatewayId?.let { mPresenter?.startScanGWSubDevice(it) }
    }

    private fun stopSearchConfig() {
        mRippleView?.stopRippleAnimation()
        mPresenter?.stopScanGWSubDevice()
    }

    private fun getByIntent() {
        // Missing extras fall back to a null gateway id, rescan true and a timeout of 120.
        mGatewayId = intent.getStringExtra(GATEWAY_ID)
        mReScan = intent.getBooleanExtra(RESCAN, true)
        mTimeOut = intent.getLongExtra(TIMEOUT, 120)
    }
}
