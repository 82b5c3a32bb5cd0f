package com.jalrovan.personal

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import com.calverex.smart.api.router.PersonalCenterStandInActivity
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.ArcherCells
import com.calverex.smart.archer.api.IArcherContainerControl
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.widget.PersonalInfoCardViewStub
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.tuya.TuyaSession
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the personal-center tests share: the signed-in session, the personal page, a cell bound as the page binds it. */
object PersonalPages {
    private val cells = mutableListOf<AbsBaseArcherCell>()

    /** A new account signed in, its vendor session ready. */
    fun signIn() {
        SimulatedCloud.reset()
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "T") }.getOrThrow()
        TuyaSession.ensureReady({}, {})
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the personal center through the route table. */
    fun open(): ActivityController<PersonalCenterStandInActivity> {
        val app = RuntimeEnvironment.getApplication()
        UrlRouter.execute(app, "personalCenter")
        val page = Robolectric.buildActivity(PersonalCenterStandInActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /** The rows of the page's list. */
    fun PersonalCenterStandInActivity.rows(): List<View> {
        val scroll = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView
        return (scroll.getChildAt(0) as LinearLayout).children.toList()
    }

    /** A menu row's title as the info card it shows tells it; null for the page's other rows. */
    val View.title: String?
        get() = ((this as? PersonalInfoCardViewStub)?.getChildAt(0))?.findViewById<TextView>(R.id.content)?.text?.toString()

    /** Whether a menu row's info card shows its red badge. */
    val View.badgeShown: Boolean get() = findViewById<View>(R.id.badge)?.visibility == View.VISIBLE

    /** The named cell from the cell table, made in [context] and bound as the personal page binds it. */
    fun cell(name: String, context: Context): Pair<AbsBaseArcherCell, View> {
        val cell = ArcherCells.create(name).also { cells += it }
        val view = cell.onCreateView(FrameLayout(context))
        cell.containerControl = IArcherContainerControl { cell.onBindView(view) }
        cell.onCreate(context)
        cell.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        return cell to view
    }

    /** The cells made by [cell] are destroyed, as the page destroys its own, so they leave the tab listeners. */
    fun destroyCells() {
        cells.forEach { it.onDestroy() }
        cells.clear()
    }
}
