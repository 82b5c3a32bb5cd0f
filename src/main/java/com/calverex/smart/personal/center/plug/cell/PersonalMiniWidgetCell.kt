/*
 * Builds the personal-center cell that hosts mini widget views, choosing its widget config once in
 * onCreate and using it later for both visibility and view building. onCreate prefers the first
 * "miniAppWidget" item from the stored "PersonalConfig" JSON array and falls back to the bundled
 * asset JSON, parsing either into widgetObject. show() and onCreateView both check each entry code
 * with BusinessEntryControlManager, so they agree on which codes are usable. The cell registers on
 * the SDK event bus in onCreate and unregisters in onDestroy; update events in between ask the
 * container to refresh it.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniWidgetService
import com.zenlanex.smart.gzlminiapp.widget.open.WidgetCreatorBuilder
import com.zenlanex.smart.gzlminiapp.widget.open.WidgetDeployCreatorBuilder
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.commonbiz.business.BusinessEntranceUpdateEventModel
import com.calverex.smart.commonbiz.business.BusinessEntryControlManager
import com.calverex.smart.commonbiz.business.BusinessEntryType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 *
 *
 * mini hub 控件
 */
@ArcherCell(name = "personal_center_mini_widget", type = CellType.DEFAULT)

class PersonalMiniWidgetCell: DefaultArcherCell() {
    /**
     * Looked up once at construction; when it is null, every widget creation below yields no view.
     */
    private var service: AbsMiniWidgetService? = null
    /**
     * Stays null until onCreate runs with a non-null context, and show() then returns false.
     */
    private var widgetObject: WidgetObject? = null

    init {
        service = MicroContext.findServiceByInterface(AbsMiniWidgetService::class.java.name)
    }

    override suspend fun show(): Boolean {
        return checkShouldVisible(widgetObject)
    }

    override fun onCreate(pContext: Context?) {
        super.onCreate(pContext)
        pContext?.apply {
            val cloudJsonString = ThingSecurityPreferenceGlobalUtil.getString("PersonalConfig")
            val cloudJSONArray = JSON.parseArray(cloudJsonString)
            // An empty or unparsable stored config falls back to the bundled asset file.
            if (cloudJSONArray.isNullOrEmpty()) {
                val mJson = getJson(this)
                L.i("PersonalMiniWidgetCell", mJson)
                widgetObject = JSON.parseObject(mJson, WidgetObject::class.java)
            } else {
                val entryCode = parseEntryCodes(cloudJsonString)
                // parseEntryCodes returns an empty string, not null, when the miniAppWidget
                // component has no items, so the asset fallback is skipped in that case and the
                // empty string is parsed instead.
                if (entryCode != null) {
                    L.i("PersonalMiniWidgetCell", "$cloudJsonString + $cloudJSONArray")
                    widgetObject = JSON.parseObject(entryCode, WidgetObject::class.java)
                } else {
                    val mJson = getJson(this)
                    L.i("PersonalMiniWidgetCell", mJson)
                    widgetObject = JSON.parseObject(mJson, WidgetObject::class.java)
                }
            }
        }

        // Must be paired with the unregister in onDestroy; otherwise the bus keeps delivering
        // onEvent to a destroyed cell.
        ThingSmartSdk.getEventBus().register(this)
    }


    /*
     * 是否应该展示 mini widget cell
     * @param widgetObject
     * @return true 展示，false 不展示
     */
    private fun checkShouldVisible(widgetObject: WidgetObject?): Boolean {
        val entryCodes = widgetObject?.config?.entryCodes
        // With no entry codes the cell is hidden, even if widgetObject lists widget urls.
        if (entryCodes.isNullOrEmpty()) {
            return false
        }

        val configSize = widgetObject?.config?.entryCodes?.size

        var emptyEntryCode = 0
        var invalidEntryCode = 0
        widgetObject?.config?.entryCodes?.apply {
            for (code in this) {
                if (TextUtils.isEmpty(code)) {
                    emptyEntryCode++
                    continue
                }
                val visible = BusinessEntryControlManager.getInstance().checkEntryShowByEntranceMark(
                    BusinessEntryType.ENTRY_TYPE_ANY_CUSTOM_MINI_APP_CARDS,
                    code)
                if (!visible) {
                    invalidEntryCode++
                }
            }
        }
        // The cell stays visible unless every code is empty or rejected. For example, with three
        // codes where one is empty and one is rejected, 1 + 1 = 2 differs from 3, so it shows; if
        // all three fail, 3 equals 3 and it is hidden.
        return configSize == null || emptyEntryCode + invalidEntryCode != configSize
    }

    /**
     * 获取 组件(item.components)中属性 name =miniAppWidget，且仅仅只有一个小部件
     */
    private fun parseEntryCodes(cloudJsonString: String): String? {
        val cloudJSONArray = JSON.parseArray(cloudJsonString)
        if (cloudJSONArray.isNullOrEmpty()) {
            return null
        }
        // Non-object array entries and entries without a "components" array are skipped, and the
        // first "miniAppWidget" component found decides the result.
        for (obj in cloudJSONArray) {
            val itemObject = obj as? JSONObject? ?: continue
            val components = itemObject.getJSONArray("components") ?: continue
            for (ob in components) {
                val componentObject = ob as? JSONObject? ?: continue
                if (componentObject.getString("name") == "miniAppWidget") {
                    val items = componentObject.getJSONArray("items")
                    return if (!items.isNullOrEmpty()) {
                        // Only the first item is used, serialized back to a JSON string for
                        // parsing as WidgetObject.
                        items.getJSONObject(0).toString()
                    } else {
                        ""
                    }
                }
            }
        }
        return null
    }

    private fun getJson(context: Context): String {
        val buffer = StringBuilder()
        try {
            val `is` = context.assets.open("profile_miniapp_widget_config.json")
            val br = BufferedReader(InputStreamReader(`is`))
            br.use {
                var str: String?
                while (br.readLine().also { str = it } != null) {
                    buffer.append(str)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return buffer.toString()
    }

    override fun onCreateView(parent: ViewGroup): View? {
        // A null view is returned only when there are no entry codes and the config reports itself
        // empty; a null widgetObject does not match this test and still gets an empty layout.
        if (widgetObject?.config?.entryCodes.isNullOrEmpty() && widgetObject?.isEmpty == true) {
            return null
        }
        var itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.personal_center_mini_widgets,
            parent, false)

        var contentLayout = itemView as LinearLayout
        contentLayout.orientation =
            LinearLayout.VERTICAL
        // 列数
        var col = widgetObject?.maxCount?.toInt() ?: 1


        // Without entry codes, one view is built per widget url; widgets whose url is null or
        // whose creation fails are left out.
        if (widgetObject?.config?.entryCodes.isNullOrEmpty()) {
            widgetObject?.widgets?.forEach {
                var widgetView = createWidgetView(parent.context, it.url)
                if (widgetView != null) {
                    contentLayout.addView(widgetView)
                }
            }
        } else {
            widgetObject?.config?.entryCodes?.apply {
                forEach {
                    if (!TextUtils.isEmpty(it)) {
                        val shouldShowEntrance = BusinessEntryControlManager.getInstance().checkEntryShowByEntranceMark(
                            BusinessEntryType.ENTRY_TYPE_ANY_CUSTOM_MINI_APP_CARDS,
                            it)
                        // This is the same check show() uses, so codes rejected there are skipped
                        // here as well.
                        if (shouldShowEntrance) {
                            val creatorBuilder = WidgetCreatorBuilder.newInstance()
                                .addDeployCreatorBuilder(
                                    WidgetDeployCreatorBuilder.newInstance()
                                        .buildWithEntryCode(it)
                                )
                            // A null context skips only this code, because return@forEach acts
                            // like continue.
                            val context = parent.context ?: return@forEach
                            val widgetView = creatorBuilder
                                .build(context).let { builder ->
                                    service?.createMiniWidgetView(builder)?.let {
                                        // A result with widgetSize 0 is treated as no view.
                                        if (it.widgetSize != 0) {
                                            return@let it.widgetView
                                        }
                                        null
                                    }
                                }
                            if (widgetView != null) {
                                contentLayout.addView(widgetView)
                            } else {
                                // One failed code hides the whole layout, including views already
                                // added for earlier codes, and nothing here makes it visible
                                // again.
                                contentLayout.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        return contentLayout
    }

    private fun createWidgetView(context: Context?, url: String?): View? {
        if (context == null || url == null) {
            return null
        }
        // Here the widget is deployed by url, unlike the entry-code path, which deploys by entry
        // code.
        val builder = WidgetCreatorBuilder.newInstance().addDeployCreatorBuilder(
            WidgetDeployCreatorBuilder.newInstance().build(url)
        ).build(context)
        return service?.createMiniWidgetView(builder)?.widgetView
    }

    override fun onBindView(root: View): IThingBaseData? {
        return super.onBindView(root)
    }

    /**
     * 监听event
     */
    fun onEvent(event: BusinessEntranceUpdateEventModel) {
        // Events without an update flag are ignored; flagged ones make the container rebuild this
        // cell from the same widgetObject.
        if (event.isHasUpdate) {
            containerControl.updateCell(this)
        }
    }

    override fun getJustUpdateCellOnCreate() = false

    override fun onDestroy() {
        super.onDestroy()
        ThingSmartSdk.getEventBus().unregister(this)
    }
}
