/*
 * Shows a device's alarm configurations as a selectable list and saves the selection back through
 * AlarmRemindViewModel. Callers start it with launchForResult, which packs the device id and
 * server type into the intent. onCreate unpacks them, then builds the toolbar and list, and then
 * registers observers that also start the fetch. Results come back only through LiveData: a
 * fetched list replaces the local list, errors show a toast or dialog, and a successful save
 * returns RESULT_OK and finishes. The local list is shared by the fetch observer, the select-all
 * toggle and the save action.
 */
package com.calverex.smart.message.base.activity.remind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.remind.adapter.AlarmListAdapter
import com.calverex.smart.message.base.activity.remind.usecase.ServerType
import com.calverex.smart.message.base.activity.remind.viewmodel.AlarmRemindViewModel
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.toast.ThingCommonToastManager
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import com.calverex.stencil.base.activity.BaseActivity

class AlarmListActivity : BaseActivity() {

    /**
     * Flips on every tap of tvSelect and starts false, so the first tap selects every item.
     */
    private var isAllSelect = false
    private val alarmViewModel by lazy {
        ViewModelProvider(this, AlarmRemindViewModel.factory).get(
            AlarmRemindViewModel::class.java
        )
    }

    private val mAdapter: AlarmListAdapter = AlarmListAdapter()
    /**
     * Replaced by each deviceConfigList emission. The select-all handler changes its items in
     * place, and save sends this same instance. It stays empty until the first emission.
     */
    private var list: ArrayList<WarnDeviceConfig> = arrayListOf()
    /**
     * Falls back to an empty id when the launching intent has no device extra.
     */
    private var deviceId = ""
    override fun getPageName(): String {
        return AlarmListActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_activity_alarm_list)
        // Must run before initObserver, because the fetch there reads deviceId and serverType.
        initBundle()
        initMyToolbar()
        initView()
        initObserver()
    }

    private fun initBundle() {
        deviceId = intent.getStringExtra(DEVICE) ?: ""
        // The extra holds the string that launchForResult wrote from ServerType.value, and it is
        // turned back into the enum here. The field's declaration and NONE default sit further
        // down.
        serverType = ServerType.getValue(intent.getStringExtra(SERVER_TYPE))
    }

    private fun initMyToolbar() {
        initToolbar()
        setTitle(getString(R.string.thing_select_deivce_warn))
        setDisplayHomeAsUpEnabled(ToolbarIcon.CLOSE.resId, null)
        setDisplayRightRedSave {
            saveDeviceConfigList()
        }
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        // Pads the toolbar top by the status-bar inset and the root view bottom by the
        // navigation-bar inset, keeping the other paddings. Returning CONSUMED stops the insets
        // from being passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(com.calverex.smart.uispecs.R.id.toolbar_top_view)) { v, windowInsets ->
            val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 处理顶部状态栏
            findViewById<View>(com.calverex.smart.uispecs.R.id.toolbar_top_view).setPadding(findViewById<View>(com.calverex.smart.uispecs.R.id.toolbar_top_view).paddingLeft, insets.top, findViewById<View>(com.calverex.smart.uispecs.R.id.toolbar_top_view).paddingRight, findViewById<View>(com.calverex.smart.uispecs.R.id.toolbar_top_view).paddingBottom)
            // 处理底部导航栏
            findViewById<View>(R.id.personal_activity_alarm_list).setPadding(findViewById<View>(R.id.personal_activity_alarm_list).paddingLeft, findViewById<View>(R.id.personal_activity_alarm_list).paddingTop, findViewById<View>(R.id.personal_activity_alarm_list).paddingRight, insets.bottom)
            // 返回已消耗的 Insets
            WindowInsetsCompat.CONSUMED
        }
        findViewById<RecyclerView>(R.id.rvList).layoutManager = layoutManager
        // Turns off item animations, so re-binding the whole list after select-all shows no change
        // animation.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator = null
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        //全选
        findViewById<TextView>(R.id.tvSelect).setOnClickListener {
            // Worked example: the first tap moves false to true, shows the deselect label and sets
            // isSelected true on every item. The second tap reverses all three.
            isAllSelect = !isAllSelect
            if (isAllSelect) {
                findViewById<TextView>(R.id.tvSelect).text = getString(R.string.thing_deselect)
            } else
                findViewById<TextView>(R.id.tvSelect).text = getString(R.string.thing_select)
            list.forEach {
                it.isSelected = isAllSelect
            }
            mAdapter.setData(list)
        }
    }

    private fun initObserver() {
        // The request goes out before any observer exists. LiveData still hands its latest value
        // to observers once the activity becomes active, so an early result is not lost.
        alarmViewModel.getDeviceConfigList(deviceId, serverType)
        alarmViewModel.errorTipLiveData.observe(this) {
            NetworkErrorHandler.showErrorTip(this, it.first, it.second)
        }
        alarmViewModel.deviceConfigList.observe(this) {
            // Keeps the emitted instance so that later toggles and saves act on what the adapter
            // shows.
            list = it
            mAdapter.setData(it)
        }
        alarmViewModel.saveDeviceConfigError.observe(this, {
            ThingCommonToastManager.newBuilder(this).style(ThingCommonToastStyleEnum.ERROR)
                .content(it).show()
        })
        //服务未开通
        alarmViewModel.saveDeviceConfigServedNotExited.observe(this, {
            FamilyDialogUtils.showConfirmAndCancelDialog(this,
                getString(R.string.msg_value_added_activate_title),
                getString(R.string.msg_value_added_activate_content),
                getString(R.string.msg_value_added_activate_open_service),
                getString(R.string.thing_service_leave),
                object : BooleanConfirmAndCancelListener {
                    override fun onConfirm(o: Any?): Boolean {
                        return true
                    }

                    override fun onCancel(o: Any?): Boolean {
                        return true
                    }
                })
        })
        //跳转开通服务页面 以及charge 付费页面
        alarmViewModel.chargeUrl.observe(this, {
            val bundle = Bundle()
            bundle.putString("Uri", it)
            // Puts the charge URL into a bundle under "Uri" and routes it to the "thingweb"
            // target.
            UrlRouter.execute(UrlRouter.makeBuilder(this, "thingweb", bundle))
        })
        alarmViewModel.saveDeviceConfigSuccess.observe(this, {
            ThingCommonToastManager.newBuilder(this).style(ThingCommonToastStyleEnum.SUCCESS)
                .content(getString(com.calverex.smart.base.R.string.save_success)).show()
            // Reuses the launching intent, so the result carries the original device_id and
            // server_type extras plus SELECT_NUM with the emitted value.
            setResult(RESULT_OK, intent.putExtra(SELECT_NUM, it))
            finishActivity()
        })
    }

    private fun saveDeviceConfigList() {
        // With nothing loaded, the page closes without calling the view model.
        if (list.isEmpty()) {
            finishActivity()
            return
        }
        alarmViewModel.updateDeviceConfigList(deviceId, serverType, list)
    }

    /**
     * Holds -1 until the first resume, then the uptime in milliseconds at the latest onResume.
     */
    var statDuration = -1L//计时
    var serverType = ServerType.NONE

    override fun onResume() {
        super.onResume()
        statDuration = SystemClock.uptimeMillis()
    }
    companion object {
        private const val DEVICE = "device_id"
        private const val SERVER_TYPE = "server_type"
        const val SELECT_NUM = "select"
        /**
         * Callable from Java as a static method. The server type travels as its string value,
         * which initBundle converts back.
         */
        @JvmStatic
        fun launchForResult(activity: Activity, deviceId: String, serverType: ServerType, requestCode: Int
        ) {
            val intent = Intent(activity, AlarmListActivity::class.java)
            intent.putExtra(DEVICE, deviceId)
            intent.putExtra(SERVER_TYPE, serverType.value)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
