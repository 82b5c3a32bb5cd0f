/*
 * Toolbar cell for the AI assistant entry in the personal center; it shows only when the assistant
 * service reports the NG assistant as enabled. A click sends a temporary user to complete their
 * user info. Otherwise it opens the assistant page or the experience page, depending on
 * enableAssistant. Showing and clicking both log stat events through the same service. The cell
 * registers for large-screen safe-size changes on create, unregisters on destroy, and asks the
 * container to redraw it on each change.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.widget.ThingTextView

@ArcherCell(
    name = "personal_center_ai_assistant",
    type = CellType.DEFAULT
)
class AIAssistantCell : DefaultArcherCell(),
    View.OnClickListener, ISafeSizeScreenOnChangeListener {
    /**
     * A missing service and a false answer both give false; the card_view event is logged only
     * when the result is true.
     */
    override suspend fun show(): Boolean {
        return service?.enableNGAssistant()?.apply {
            if (this) {
                aiEvent("thing_2YVvlg50EZPEjUvXIpUSB3qCLvKVgVCt", "card_view")
            }
        } ?: false
    }

    /**
     * Resolved once on first use and may be null; every caller guards with ?., so a missing
     * service hides the cell and makes clicks do nothing.
     */
    private val service by lazy { serviceOf<AIAssistantEnableService>() }

    override fun onClick(v: View?) {
        service?.apply {
            aiEvent("thing_XlvLEmxxUvpK77JbjLGID6Ui8X0k9kL1", "card_click")

            // This check runs after the click event is logged, so clicks by temporary users are
            // still counted.
            if(isTemporaryUser()){
                v?.context?.let { gotoCompleteUserInfoViewController(it) }
                return
            }

            if (enableAssistant()) {
                // 5: page source for the personal center
                goToAIAssistantPage(5)
            } else {
                v?.context?.let { goToAIExperiencePage(it) }
            }
        }
    }

    private fun isTemporaryUser(): Boolean {
        // A missing login service counts as not temporary.
        return AbsLoginPlugService::class.serviceOf()?.isTemporaryUser() ?: false
    }

    private fun gotoCompleteUserInfoViewController(context: Context) {
        AbsLoginPlugService::class.serviceOf()?.gotoCompleteUserInfoViewController(context)
    }

    override fun onCreateView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_center_toolbar_ai, parent, false).apply {
                findViewById<ThingTextView>(R.id.iv_menu_ai)?.apply {
                    visibility = View.VISIBLE
                    gravity = Gravity.CENTER
                    setOnClickListener(this@AIAssistantCell)
                }
            }
    }

    private fun aiEvent(eventId: String, businessEventType: String) {
        // Every event carries the same position_info map, with position_type set to me.
        service?.statEvent(eventId, businessEventType, mapOf("position_info" to mapOf("position_type" to "me")))
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        LargeScreen.registerSafeSizeOnChange(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        LargeScreen.unregisterSafeSizeOnChange(this)
    }

    override fun onSafeSizeScreenChange(size: IntArray, size2: IntArray) {
        // 大屏 已经展开 -> 收起
        // 或者是收起 -> 展开
        // 刷新界面的状态
        containerControl.updateCell(this)
    }
}
