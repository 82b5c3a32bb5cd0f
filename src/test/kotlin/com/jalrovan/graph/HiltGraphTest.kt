/*
 * Checks that the app builds a scenes activity and wires its app-tab fragment at runtime. A
 * stubbed network handler answers the mini-app list request, the fragment is attached to the
 * activity, and the test waits until the first row shows the stubbed name.
 */
package com.jalrovan.graph

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.network.Business
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.device.DeviceScenesActivity
import com.calverex.smart.scene.home.tab.app.SceneAppTabFragment
import com.calverex.smart.scene.home.tab.app.bean.AppChatItem
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.jalrovan.AppTestRunner
import com.jalrovan.waitFor
import java.util.function.Function
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The app's Hilt graph: built at the app's start, it makes view models and injects a fragment. */
@RunWith(AppTestRunner::class)
class HiltGraphTest {
    /**
     * The handler map is global, so it is cleared after each test.
     */
    @After fun clearHandlers() = Business.HANDLERS.clear()

    @Test fun activityInjectsSceneAppTabFragment() {
        // Answers this API name with one item, the response the fragment's list request will get.
        Business.HANDLERS["m.life.ai.vision.miniapp.list"] =
            Function { SceneAppListRsp(list = listOf(AppChatItem(appChatId = "c1", miniappName = "Lamp timer", appState = 1))) }
        val activity = Robolectric.buildActivity(DeviceScenesActivity::class.java).setup().get()
        val fragment = SceneAppTabFragment.newInstance()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv_app_tab)
        // The row exists only after the stubbed response reaches the adapter, so the test waits
        // for its title view.
        val title = waitFor { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_app_title) }
        assertEquals("Lamp timer", title?.text.toString())
    }
}
