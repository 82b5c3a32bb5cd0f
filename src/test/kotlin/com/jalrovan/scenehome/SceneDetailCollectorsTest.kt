/*
 * Runs the scene detail screen's result and scene collectors against a real SceneDetailActivity.
 * collector() builds each one by its class name through a constructor that takes the page.
 * automationPage() builds the activity with a hand-made view model set to the automation type
 * before the lifecycle runs. The tests emit values straight into the collectors and then read the
 * page's bindings, its logged analytics events and its result intent.
 */
package com.jalrovan.scenehome

import android.content.Intent
import android.view.View
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel
import com.calverex.smart.scene.construct.detail.SceneDetailActivity
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RoomTag
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.jalrovan.AppTestRunner
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The scene detail screen's two collectors, file-private in their files, reached by their class names. */
@RunWith(AppTestRunner::class)
class SceneDetailCollectorsTest {
    /**
     * Loads the class from the detail package and calls its SceneDetailActivity constructor with
     * access forced on. The cast assumes it accepts any value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun collector(name: String, page: SceneDetailActivity) =
        Class.forName("com.calverex.smart.scene.construct.detail.$name").getDeclaredConstructor(SceneDetailActivity::class.java)
            .apply { isAccessible = true }.newInstance(page) as FlowCollector<Any?>

    /** An automation's detail screen opened with the intent. */
    private fun automationPage(intent: Intent): SceneDetailActivity {
        // buildActivity only creates the instance, so a view model can be assigned before setup()
        // runs onCreate.
        val controller = Robolectric.buildActivity(SceneDetailActivity::class.java, intent)
        // The view model's single constructor gets null for every parameter, and then the initial
        // scene type is set to automation.
        controller.get().viewModel = NormalSceneDetailViewModel::class.java.constructors.single()
            .let { it.newInstance(*arrayOfNulls<Any>(it.parameterCount)) as NormalSceneDetailViewModel }
            .apply { initialSceneType = SceneType.SCENE_TYPE_AUTOMATION.type }
        return controller.setup().get()
    }

    @Test fun sceneCollectorShowsRoomsAndEffectScope() {
        val page = automationPage(Intent())
        val scene = NormalScene().apply {
            // roomIds lists r2 before r1. Two status conditions and ruleSource 15 feed the
            // effect-scope and create-source rows.
            name = "Evening"; roomIds = listOf("r2", "r1"); statusConditions = listOf(SceneCondition(), SceneCondition()); ruleSource = 15
        }
        // The room tags arrive in r1, r2 order, unlike the scene's roomIds.
        runBlocking { collector("SceneDetailSceneCollector", page).emit(scene to listOf(RoomTag("r1", "Hall"), RoomTag("r2", "Bed"))) }
        page.binding.apply {
            // Each tag's id maps to its name.
            assertEquals(mapOf("r1" to "Hall", "r2" to "Bed"), page.roomInfoMap)
            // The caption follows roomIds order, so r2 then r1 gives "Bed、Hall", and two status
            // conditions give "2 conditions".
            assertEquals(
                listOf("Bed、Hall", "All day | 2 conditions", "Evening", true, View.GONE, View.VISIBLE),
                listOf(cellMoreSetting.caption.text.toString(), cellEffectScope.infoText.text.toString(), tvSceneName.text.toString(),
                    cellShowInRoom.getInfoSwitchChecked(), cellShowInHome.visibility, tvCreateSource.visibility)
            )
        }
    }

    @Test fun resultCollectorReportsFailureThenSavedAutomation() {
        // Clears earlier logs, so only this test's events are compared.
        ShadowLog.clear()
        val page = automationPage(Intent().putExtra("source", "createBizScene2"))
        // The save button starts unclickable, and the assertion below expects the collector to
        // make it clickable again.
        page.binding.btnSave.isClickable = false
        val saved = NormalScene().apply {
            id = "a1"
            conditions = listOf(SceneCondition().apply { entityId = "d2" })
            actions = listOf(SceneAction().apply { entityId = "d1" })
        }
        val results = collector("SceneDetailResultCollector", page)
        runBlocking {
            // The failure is emitted first, then the saved automation.
            results.emit(Result.Error(Exception("offline")))
            results.emit(Result.Success(saved))
        }
        // The home id that the success event is expected to carry.
        val home = RelationUtil.getRelationId()
        // One event for the failure with its message. The success then logs two events, the second
        // naming the action and condition devices and the source the page was opened with.
        assertEquals(
            listOf(
                "event thing_66snhg5vn637kltjiyctgf6tbyn1g00a {status=failed, errorReason=offline}",
                "event thing_s5vo8xpnsysuepuedhsqhxa0mojlee5y {sceneType=auto, sceneId=a1, homeId=$home, sceneSource=customize}",
                "event thing_66snhg5vn637kltjiyctgf6tbyn1g00a {status=succ, actionThingId=d1, conditionThingId=d2, source=createPage}",
            ),
            ShadowLog.getLogsForTag("AnalysisUtil").map { it.msg }
        )
        // The saved scene comes back as a serializable extra in the page's result intent.
        val returned = shadowOf(page).resultIntent.getSerializableExtra("NormalScene") as NormalScene
        // The button is clickable again, the returned scene keeps id a1, and the page is
        // finishing.
        assertEquals(listOf(true, "a1", true), listOf(page.binding.btnSave.isClickable, returned.id, page.isFinishing))
    }
}
