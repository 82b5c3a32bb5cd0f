/*
 * Opens the message center through the URL router and checks its alarm list against simulated
 * cloud messages. Each test resets the simulated cloud and message store, seeds messages, then
 * calls openAlarmList. That helper follows the route, checks which activity was started and runs
 * the assertions inside ActivityScenario. cloudAlarms reads the cloud back to confirm marks and
 * deletes. The list holds one extra item ahead of the messages, hence the 1 + n counts.
 */
package com.jalrovan.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.android.user.api.ILoginCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.calverex.smart.api.router.MessageCenterStandInActivity
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.SimulatedMessages
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.message.alarmmessage.NewSecurityMessageFilterContentLayout
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageBean
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.calverex.smart.uispecs.component.tab.PagerTab
import com.jalrovan.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The message center that the messageCenter route opens: its alarm list loads, pages, filters, marks read and deletes the cloud's messages. */
@RunWith(AppTestRunner::class)
class MessageCenterTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One timestamp for the whole test, so the seeded ages are relative to it.
     */
    private val now = System.currentTimeMillis()

    @Before fun reset() {
        SimulatedCloud.reset()
        SimulatedMessages.reset()
    }

    /**
     * Runs the main-looper tasks due within the next second of the shadow clock, which covers
     * posted and slightly delayed loads.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Opens the route and runs the check on the alarm list (the first tab's page). */
    private fun openAlarmList(check: (MessageCenterStandInActivity, RecyclerView) -> Unit) {
        UrlRouter.execute(UrlRouter.makeBuilder(app, "messageCenter"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MessageCenterStandInActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<MessageCenterStandInActivity>(intent).onActivity { center ->
            idle()
            check(center, center.findViewById(R.id.rv_message))
        }
    }

    /**
     * Reads the cloud's messages back. The callback stores the page and the idle lets it arrive;
     * page!! fails if no answer came.
     */
    private fun cloudAlarms(): List<MessageBean> {
        var page: MessageListBean? = null
        ThingHomeSdk.getMessageInstance().getMessageList(0, 100, 1, null, 0, 0, object : IThingDataCallback<MessageListBean> {
            override fun onSuccess(result: MessageListBean) { page = result }
            override fun onError(errorCode: String?, errorMessage: String?) = throw AssertionError(errorCode)
        })
        idle()
        return page!!.datas
    }

    /**
     * Enters edit mode, then taps the row to check it. Row 0 is the leading extra item, so row 1
     * is the newest message.
     */
    private fun edit(center: MessageCenterStandInActivity, list: RecyclerView, row: Int) {
        center.findViewById<View>(R.id.iv_head_edit).performClick()
        idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    @Test fun alarmListLoadsTheCloudsMessagesAPageAtATime() {
        (1..20).forEach { SimulatedMessages.addMessage(1, "cam", "Motion $it", now - it * 1000L) }
        openAlarmList { _, list ->
            assertEquals(1 + 15, list.adapter!!.itemCount)
            // Scrolling past the end loads the remaining 5, giving 1 + 20.
            list.scrollBy(0, 100000)
            idle()
            assertEquals(1 + 20, list.adapter!!.itemCount)
        }
    }

    /**
     * Native graphics, so text is really measured and line counts mean something.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun tabTitlesStayOnOneLine() = openAlarmList { center, _ ->
        fun tabs(view: View): List<TextView> = if (view is PagerTab) (0 until view.childCount).map { (view.getChildAt(it) as ViewGroup).getChildAt(0) as TextView }
            else if (view is ViewGroup) (0 until view.childCount).flatMap { tabs(view.getChildAt(it)) } else emptyList()
        val titles = tabs(center.window.decorView)
        assertEquals(true, titles.any { it.text.toString() == "Notifications" })
        // Every title must take exactly one line.
        assertEquals(titles.map { 1 }, titles.map { it.lineCount })
    }

    @Test fun emptyAlarmListShowsItsEmptyState() = openAlarmList { center, list ->
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, center.findViewById<View>(R.id.iv_message_none).visibility)
    }

    @Test fun checkedMessageIsMarkedReadAtTheCloud() {
        SimulatedMessages.addMessage(1, "cam", "Motion", now)
        SimulatedMessages.addMessage(1, "door", "Opened", now - 1000)
        openAlarmList { center, list ->
            edit(center, list, 1)
            center.findViewById<View>(R.id.read).performClick()
            idle()
            assertEquals(listOf(false, true), cloudAlarms().map { it.isHasNotRead })
        }
    }

    @Test fun deletingACheckedAlarmDeletesItsSourcesMessages() {
        SimulatedMessages.addMessage(1, "cam", "Motion", now)
        SimulatedMessages.addMessage(1, "door", "Opened", now - 1000)
        SimulatedMessages.addMessage(1, "cam", "Motion again", now - 2000)
        openAlarmList { center, list ->
            edit(center, list, 1)
            center.findViewById<View>(R.id.delete).performClick()
            idle()
            assertEquals(listOf("door"), cloudAlarms().map { it.msgSrcId })
            assertEquals(1 + 1, list.adapter!!.itemCount)
        }
    }

    @Test fun dateFilterListsOnlyTodaysAlarms() {
        SimulatedMessages.addMessage(1, "cam", "Today", now)
        // Three days old, so outside today.
        SimulatedMessages.addMessage(1, "cam", "Earlier", now - 3 * 86_400_000L)
        openAlarmList { center, list ->
            val head = center.findViewById<ViewGroup>(R.id.fl_filter_head)
            // The first header entry opens the date filter, and its first option is taken as
            // today.
            head.getChildAt(0).performClick()
            val content = center.findViewById<NewSecurityMessageFilterContentLayout>(R.id.fl_filter_content)
            (content.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
            idle()
            assertEquals(1 + 1, list.adapter!!.itemCount)
        }
    }

    @Test fun deviceFilterListsOnlyTheChosenDevicesAlarms() {
        // Signs in and creates a home; the two plugs and their alarms are added only once the home
        // exists.
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", "u", "p",
            object : ILoginCallback { override fun onSuccess(user: User?) {}; override fun onError(code: String?, error: String?) {} })
        ThingHomeSdk.getHomeManagerInstance().createHome("Flat", 0.0, 0.0, "", emptyList(), object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean) {
                val desk = SimulatedCloud.addPlug(bean.homeId, "Desk")
                SimulatedMessages.addMessage(1, desk, "Desk alarm", now)
                SimulatedMessages.addMessage(1, SimulatedCloud.addPlug(bean.homeId, "Lamp"), "Lamp alarm", now - 1000)
            }
            override fun onError(code: String?, error: String?) = Unit
        })
        idle()
        openAlarmList { center, list ->
            center.findViewById<ViewGroup>(R.id.fl_filter_head).getChildAt(2).performClick()
            idle()
            val rows = center.findViewById<NewSecurityMessageFilterContentLayout>(R.id.fl_filter_content).getChildAt(0) as ViewGroup
            rows.getChildAt(0).performClick() // the home opens its devices
            rows.getChildAt(0).performClick() // Desk
            rows.getChildAt(2).performClick() // OK
            idle()
            assertEquals(1 + 1, list.adapter!!.itemCount)
            // The only row left is the desk's alarm.
            assertEquals("Desk alarm", (list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_message_content)).text)
        }
    }
}
