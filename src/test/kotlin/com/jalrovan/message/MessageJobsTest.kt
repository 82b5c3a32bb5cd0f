/*
 * Drives the help route, the alarm reminder list and the personal message core against
 * SimulatedCloud and SimulatedMessages, and reset() clears both before each test so records never
 * carry over. The helpers data() and result() turn callback APIs into return values by keeping the
 * first answer the callback receives. data() drains the main looper before it returns. result()
 * does not, so it needs its listener to fire inside the call. Screens are reached through
 * UrlRouter or an activity's own launch helper and read back through their views. Every effect a
 * screen has is then checked by asking SimulatedMessages or the core again.
 */
package com.jalrovan.message

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.android.user.api.ILoginCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.api.router.HelpStandInActivity
import com.calverex.smart.api.router.StandInScreenActivity
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.feedback.R as FeedbackR
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.SimulatedMessages
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.remind.AlarmListActivity
import com.calverex.smart.message.base.activity.remind.usecase.ServerType
import com.calverex.smart.personal.message.core.api.PersonalMessageCore
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyBean
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyRequest
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.jalrovan.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The message center's alarm reminders, the personal message core and the help screen's feedback conversation. */
@RunWith(AppTestRunner::class)
class MessageJobsTest {
    /**
     * A getter rather than a stored value, so each access reads the application of the current
     * Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun reset() {
        SimulatedCloud.reset()
        SimulatedMessages.reset()
    }

    /**
     * Runs every task waiting on the main looper, so callbacks the SDK posts to the main thread
     * land before the assertions that read them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Keeps the success value of an IThingDataCallback; any onError fails the test at once with
     * the error code as its message. If no success arrives even after idling, it returns null, and
     * callers turn that into a failure with !!.
     */
    private fun <T> data(call: (IThingDataCallback<T>) -> Unit): T? {
        var out: T? = null
        call(object : IThingDataCallback<T> {
            override fun onSuccess(result: T) { out = result }
            // The throw has type Nothing, so this expression body still satisfies the Unit return
            // of onError.
            override fun onError(errorCode: String?, errorMessage: String?) = throw AssertionError(errorCode)
        })
        idle()
        return out
    }

    /**
     * Maps a Business.ResultListener outcome to a pair of error code and result: success gives a
     * null code, failure gives the response's errorCode (null when the response is null) and
     * whatever result came with it. No idling happens here, so a listener called later leaves out
     * null and out!! throws.
     */
    private fun <T> result(call: (Business.ResultListener<T>) -> Unit): Pair<String?, T?> {
        var out: Pair<String?, T?>? = null
        call(object : Business.ResultListener<T> {
            override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) { out = response?.errorCode to result }
            override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) { out = null to result }
        })
        return out!!
    }

    /**
     * Logs in as uid 1 and ignores both outcomes; only the tests that need an account or a home
     * call it.
     */
    private fun login() = ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", "u", "p",
        object : ILoginCallback { override fun onSuccess(user: User?) {}; override fun onError(code: String?, error: String?) {} })

    /**
     * Feedback from senders 0 and 1 at times 1000, 1300 and 1601. The expected visibilities show
     * the time label on the first row and on the row 301 after its predecessor, but hide it on the
     * row exactly 300 after. Sender 1's row hides the user view and carries its text in
     * admin_text.
     */
    @Test fun helpRouteShowsTheFeedbackConversationGroupedByTime() {
        login()
        SimulatedMessages.addFeedback(0, "Plug stays off", 1000)
        SimulatedMessages.addFeedback(1, "Try a reset", 1300)
        // 1301 + 300 = 1601, which is 301 after the previous message, one more than the 300 gap
        // that keeps row 1's time hidden.
        SimulatedMessages.addFeedback(0, "Works now", 1301 + 300)
        // The route only starts an activity, so the recorded intent is checked for
        // HelpStandInActivity and then launched by hand through ActivityScenario.
        UrlRouter.execute(UrlRouter.makeBuilder(app, "helpCenter"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(HelpStandInActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<HelpStandInActivity>(intent).onActivity { help ->
            val root = help.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
            // The list is taken as the second child of the screen's root group; a change to that
            // layout order breaks this cast.
            val list = root.getChildAt(1) as ListView
            // getView is called directly with no convertView, so every row is bound afresh by the
            // adapter even though the ListView has never been laid out.
            val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(FeedbackR.id.time).visibility })
            assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(FeedbackR.id.user).visibility })
            assertEquals("Try a reset", rows[1].findViewById<android.widget.TextView>(FeedbackR.id.admin_text).text.toString())
        }
    }

    /**
     * Opens AlarmListActivity the way the message center does. A StandInScreenActivity routed to
     * messageCenter acts as host. launchForResult records the intent with request code 7, and that
     * intent is built into a real activity. idle() then drains its queued loads before the
     * activity is returned.
     */
    private fun openAlarmList(devId: String, type: ServerType): AlarmListActivity {
        val host = Robolectric.buildActivity(StandInScreenActivity::class.java, Intent().putExtra(UrlRouter.TARGET, "messageCenter")).setup().get()
        AlarmListActivity.launchForResult(host, devId, type, 7)
        val started = shadowOf(host).nextStartedActivityForResult
        return Robolectric.buildActivity(AlarmListActivity::class.java, started.intent).setup().get().also { idle() }
    }

    /**
     * Presses the first item of the top toolbar's menu, which these tests treat as save, then
     * drains the looper so the cloud call and the result it sets have finished.
     */
    private fun save(activity: AlarmListActivity) {
        val toolbar = activity.findViewById<Toolbar>(com.calverex.smart.uispecs.R.id.toolbar_top_view)
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        idle()
    }

    /**
     * Two reminders exist on dev1. After the second row is tapped and saved, the cloud holds only
     * "Power cut" as on, and the activity finishes with RESULT_OK and SELECT_NUM 1.
     */
    @Test fun alarmListSwitchesADevicesRemindersAtTheCloud() {
        SimulatedMessages.addAlarmReminder("dev1", "Overload")
        SimulatedMessages.addAlarmReminder("dev1", "Power cut")
        val activity = openAlarmList("dev1", ServerType.NONE)
        val rows = activity.findViewById<RecyclerView>(R.id.rvList)
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this line.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals(2, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        save(activity)
        assertEquals(listOf("Power cut"), SimulatedMessages.remindersOn("dev1"))
        assertEquals(Activity.RESULT_OK to 1, shadowOf(activity).resultCode to shadowOf(activity).resultIntent.getIntExtra(AlarmListActivity.SELECT_NUM, -1))

        // Select all, through a value-added service the user has not opened: the cloud refuses and the screen offers it.
        val sms = openAlarmList("dev1", ServerType.SMS)
        // tvSelect selects every row. With ServerType.SMS the save is refused and an alert dialog
        // appears, and the cloud still holds only the reminder saved in the first half.
        sms.findViewById<View>(R.id.tvSelect).performClick()
        save(sms)
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Power cut"), SimulatedMessages.remindersOn("dev1"))
    }

    @Test fun messageCoreAnswersWithWhatTheCloudHolds() {
        // Three "cam" messages at times 10, 20 and 30, and one "door" message at 5, all of type 1.
        // The expected pages come newest first.
        val ids = (1..3).map { SimulatedMessages.addMessage(1, "cam", "Motion $it", it * 10L) }
        val other = SimulatedMessages.addMessage(1, "door", "Opened", 5)
        val core = PersonalMessageCore
        // Asked with 0 and 2 as its first two arguments, the core returns the two newest, ids[2]
        // and ids[1], with totalCount 3. Asking with 2 and 2 returns the remaining ids[0].
        val page = data<MessageListBean> { core.getMessageListByMsgSrcId(0, 2, 1, "cam", true, it) }!!
        assertEquals(listOf(3, listOf(ids[2], ids[1])), listOf(page.totalCount, page.datas.map { it.id }))
        // Even with both flags true, the split call returns the message with a null encryptKey;
        // the key comes through getMessageEncryptImageKeyList instead, one bean per request.
        val split = data<MessageListBean> { core.getMsgListBySrcIdSplitEncryptImageKey(2, 2, 1, "cam", true, true, it) }!!
        assertEquals(listOf(ids[0]) to null, split.datas.map { it.id } to split.datas[0].encryptKey)
        // A list without encrypted images carries no keys.
        assertEquals(listOf<String?>(null), data<MessageListBean> { core.getMessageListByMsgSrcId(2, 2, 1, "cam", false, it) }!!.datas.map { it.encryptKey })
        val keys = data<MutableList<MessageEncryptImageKeyBean>?> { core.getMessageEncryptImageKeyList(listOf(MessageEncryptImageKeyRequest(ids[0])), it) }!!
        assertEquals(1, keys.size)

        // readMessageList takes the ids joined by commas. isAlarm stays true after the three cam
        // messages are read while the door message is still unread, and turns false only after
        // readAllMessage for type 1.
        assertEquals(null to true, result<Boolean> { core.readMessageList(1, ids.joinToString(","), it) })
        assertEquals(true, data<MessageHasNew> { core.requestMessageNew(it) }!!.isAlarm)
        assertEquals(null to true, result<Boolean> { core.readAllMessage(1, it) })
        assertEquals(false, data<MessageHasNew> { core.requestMessageNew(it) }!!.isAlarm)

        // deleteMessageByIds answers through IBooleanCallback, so a flag records success. After
        // idling, the door source is listed with the overload that has no boolean flag and must
        // report totalCount 0.
        var deleted = false
        core.deleteMessageByIds(1, mutableListOf(other), null, object : IBooleanCallback {
            override fun onSuccess() { deleted = true }
            override fun onError(code: String?, error: String?) = Unit
        })
        idle()
        assertEquals(true to 0, deleted to data<MessageListBean> { core.getMessageListByMsgSrcId(0, 15, 1, "door", it) }!!.totalCount)
    }

    @Test fun messageCorePushSettingsAndHomes() {
        val core = PersonalMessageCore
        // The read for type 1 gives true at first and false after setPushSwitchStatusByType(1,
        // true), whose own result is not checked.
        assertEquals(null to true, result<Boolean> { core.getPushSwitchStatusByType(1, it) })
        result<Boolean> { core.setPushSwitchStatusByType(1, true, it) }
        assertEquals(null to false, result<Boolean> { core.getPushSwitchStatusByType(1, it) })

        login()
        var home: HomeBean? = null
        // createHome answers through the main looper, so idle() must run before home is read.
        ThingHomeSdk.getHomeManagerInstance().createHome("Flat", 0.0, 0.0, "", emptyList(), object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean) { home = bean }
            override fun onError(code: String?, error: String?) = Unit
        })
        idle()
        // The plug belongs to the new home, so getFamilyByDevice names it "Flat". An unknown
        // device id fails instead, and its error code arrives as the pair's first element.
        val plug = SimulatedCloud.addPlug(home!!.homeId, "Desk")
        assertEquals("Flat", result<FamilyGroupBean> { core.getFamilyByDevice(plug, it) }.second!!.name)
        assertEquals("NUMEN_GROUP_DEVICE_DEVICE_REMOVED", result<FamilyGroupBean> { core.getFamilyByDevice("gone", it) }.first)
        // The save's own result is ignored; reading the checked list back, by device id, is what
        // shows the plug was stored.
        result<Boolean> { core.savePushDeviceList(listOf(plug), it) }
        assertEquals(listOf(plug), result<List<com.calverex.smart.personal.message.core.bean.LinePushDeviceBean>> { core.getCheckedPushDeviceList(it) }.second!!.map { it.devId })
    }
}
