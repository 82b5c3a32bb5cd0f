/*
 * Compact status line for a device card that inflates a layout holding a hide-tag icon, two
 * dividers, a room name and a status text, and exposes each as a nullable view. It implements
 * IThingBaseConfig so theme binding can hand it a theme id, and it lets callers switch its
 * children between centred and start alignment.
 */
package com.calverex.smart.uibizcomponents.home.devicecard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.calverex.smart.uibizcomponents.R
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.api.IThingBaseConfig

/**
 * 低灰度状态卡片
 */
class DeviceStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IThingBaseConfig {

    internal var imvIsHide: ThingImageView? = null
    internal var roomNameView: ThingTextView? = null
    internal var statusView: ThingTextView? = null
    internal var dividerViewfirst: ThingTextView? = null
    internal var dividerView: ThingTextView? = null


    init {
        // The lookups run after inflate has attached the layout's children to this view; any id
        // missing from the layout leaves its field null.
        inflate(context, R.layout.device_line_status_view, this)
        imvIsHide = findViewById(R.id.imvIsHide)
        roomNameView = findViewById(R.id.roomName)
        statusView = findViewById(R.id.statusView)
        dividerViewfirst = findViewById(R.id.dividerViewfirst)
        dividerView = findViewById(R.id.dividerView)
    }


    /**
     * Left empty, so a theme id set during theme binding does not change this view's styling.
     */
    override fun setThemeId(themeId: String?) {
        // 不处理主题化
    }

    fun getDividerView(): ThingTextView? {
        return dividerView
    }

    fun getHideTagDividerView(): ThingTextView? {
        return dividerViewfirst
    }

    fun getHideTagImagerView(): ThingImageView? {
        return imvIsHide
    }

    fun getRoomNameView(): ThingTextView? {
        return roomNameView
    }

    fun getStatusView(): ThingTextView? {
        return statusView
    }

    fun setStatusViewStatusAlign(align: Int) {
        // Only the value 1 centres the children; any other value, such as 0 or 2, aligns them to
        // the start.
        if (align == 1) {
            this.gravity = Gravity.CENTER
        } else {
            this.gravity = Gravity.START
        }
    }

}
