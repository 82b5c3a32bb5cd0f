/*
 * Renders a personal-center card for third-party services: a title bar with a "more" entry plus
 * either one single-service row or a grid of up to eight service tiles. The constructor binds the
 * title stub once, finds or inflates the single and multi containers inside it, applies theme,
 * padding and margins, and sets the title click handler. Each update() call first resets
 * visibility, clickability and grid children, because the holder is reused, and then rebuilds the
 * content from the bean's list and type. Every service tap sends temporary users to complete their
 * profile instead of opening the service.
 */
package com.calverex.smart.personal.center.plug.plug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.calverex.basic.pad.ThingPadUtil
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.databinding.PersonalItemThirdServiceBinding
import com.calverex.smart.personal.center.plug.databinding.PersonalItemThirdServiceMultiBinding
import com.calverex.smart.personal.center.plug.databinding.PersonalItemThirdServiceSingleBinding
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.personal.center.plug.util.ThirdServiceUtils
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyMultiItemViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyViewStub
import com.calverex.smart.personal.center.plug.widget.view.GridLineaLayout
import com.calverex.smart.personal.core.bean.SingleServiceBean
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder
import com.calverex.smart.base.R as baseR

class ThirdServiceViewHolder(itemView: View) :
    AbsTextViewHolder<ThirdVoiceServiceBean>(itemView) {
    /**
     * Columns come from TabCellViewHolder for the current context and fall back to 1 when the
     * context is null.
     */
    internal val column: Int by lazy { itemView.context?.let { TabCellViewHolder.getColumn(it) } ?: 1 }
    /**
     * For more than one column this works out to the larger of the feature padding and the
     * per-column padding: with padding 16 and per-padding 6 it gives 16-6+6=16, and with padding 4
     * it gives 0+6=6. For one column it is the feature padding. When the thirdParty template is
     * STYLE_2, or the context is null, it is 0.
     */
    private val marginLR: Int by lazy {
        var paddingLR = 0
        itemView.context?.let {
            paddingLR = TabCellViewHolder.feature.getPadding(it).toInt()
            if (column > 1) {
                if (paddingLR > TabCellViewHolder.getPerPadding(column)) {
                    paddingLR -= TabCellViewHolder.getPerPadding(column)
                } else {
                    paddingLR = 0
                }
            }
            if (column > 1) {
                paddingLR += TabCellViewHolder.getPerPadding(column)
            }
            // STYLE_2 模板下不需要外边距
            if (TemplateUtils.getTemplateNo(MicroContext.getApplication(), "thirdParty") == UiBizComponentsStyle.STYLE_2.no) {
                paddingLR = 0
            }
        }
        paddingLR
    }

    /**
     * Spacing used around each grid tile: half the inner padding on a multi-column pad, otherwise
     * 3dp.
     */
    private val paddingLR: Int by lazy {
        if (column > 1 && LargeScreen.isPad()) {
            TabCellViewHolder.innerPadding.toInt() / 2
        } else {
            ThingThemeUtil.dp2px(itemView.context, 3f)
        }
    }


    private var layoutThirdTitle: View? = null
    private var thirdTitleDelegate: IThirdPartyView? = null

    private var layoutSingle: ViewGroup? = null
    private var singleItemView: View? = null
    private var singleItemDelegate: IThirdPartySingleBView? = null

    private var layoutMulti: GridLineaLayout? = null

    init {
        //找到布局
        val binding = PersonalItemThirdServiceBinding.bind(itemView)
        // The title stub's delegate must be a View here, or the cast throws. It serves both as the
        // title layout and as the IThirdPartyView that update() drives.
        binding.layoutThirdTitleStub.delegateView = binding.layoutThirdTitleStub.delegate as View
        layoutThirdTitle = binding.layoutThirdTitleStub.delegate as? View
        thirdTitleDelegate = binding.layoutThirdTitleStub.delegate

        // If the title layout is not a ViewGroup, the single and multi containers stay null and
        // update() shows no service content.
        if (layoutThirdTitle is ViewGroup) {
            var layoutSingleTmp = (layoutThirdTitle as ViewGroup).findViewById<LinearLayout>(R.id.layout_third_single)
            var layoutMultiTmp = layoutThirdTitle?.findViewById<GridLineaLayout>(R.id.layout_third_multipart)
            // When either container is missing from the title layout, both the single and multi
            // layouts are inflated and attached to it. The existing single container is not
            // reused, even if it was found.
            if (layoutSingleTmp == null || layoutMultiTmp == null) {
                val inflater = LayoutInflater.from(itemView.context)
                val binding = PersonalItemThirdServiceSingleBinding.inflate(
                    inflater, layoutThirdTitle as ViewGroup, true
                )
                layoutSingleTmp = binding.layoutThirdSingle
                singleItemView = binding.thirdSingleStub.delegate as? View
                (binding.thirdSingleStub.delegate as? View)?.let {
                    binding.thirdSingleStub.delegateView = it
                }
                singleItemDelegate = singleItemView as? IThirdPartySingleBView

                val bindingMulti = PersonalItemThirdServiceMultiBinding.inflate(
                    inflater, layoutThirdTitle as ViewGroup, true
                    )
                layoutMultiTmp = bindingMulti.layoutThirdMultipart
            } else {
                // The containers already exist, so only the single-item stub inside them is
                // resolved. A null stub or delegate leaves the single row without a delegate, and
                // its setters become no-ops.
                val singleStub = layoutSingleTmp.findViewById<PersonalThirdPartySingleItemViewStub?>(R.id.third_single_stub)
                singleItemView = singleStub?.delegate as? View
                if (singleItemView != null) {
                    singleStub?.delegateView = singleItemView!!
                }
                singleItemDelegate = singleItemView as? IThirdPartySingleBView
            }
            layoutSingle = layoutSingleTmp
            layoutMulti = layoutMultiTmp
        }

        val verticalPadding = TabCellViewHolder.feature.getSectionSpace(itemView.context).toInt()
        // Horizontal padding is placed on the title only when the outer margin exceeds the
        // per-column padding. A STYLE_2 margin of 0 therefore never triggers it.
        if (marginLR > TabCellViewHolder.getPerPadding(column)) {
            layoutThirdTitle?.setPadding(
                TabCellViewHolder.getPerPadding(column),
                layoutThirdTitle!!.paddingTop,
                TabCellViewHolder.getPerPadding(column),
                layoutThirdTitle!!.paddingBottom
            )
        }
        //设置外边距
        val lp = itemView.layoutParams
        // Margins apply only if the itemView already has MarginLayoutParams at construction time.
        // With null or plain params they are silently skipped.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.setMargins(
                marginLR,
                verticalPadding,
                marginLR,
                0
            )
        }
        //设置默认叙述
        layoutThirdTitle?.run {
            PersonalThemeInjector.applyProfileThirdService(this)
            val itemDelegate = this as? IThirdPartyView
            if (itemDelegate != null) {
                itemDelegate.apply {
                    setItemName(itemView.context.getString(R.string.user_center_service_hall))
                    setMoreServiceTitle(itemView.context.getString(baseR.string.action_more))
                }
            }

            // The "more" tap reads isActiveService from a ThirdVoiceServiceBean stored in
            // itemView.tag, and passes null if the tag holds anything else. Any exception thrown
            // while navigating is caught and printed, so the tap cannot crash the list.
            setOnClickListener {
                try {
                    if (ThirdServiceUtils.isTemporaryUser()) {
                        ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
                    } else {
                        ThirdServiceUtils.jumpMoreService((itemView.tag as? ThirdVoiceServiceBean)?.isActiveService, itemView.context)
                        StatUtils.event("thing_i79lsdvb3nsgtlzahcwvcs6lr72wlghl")
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        }

        singleItemView?.let {
            PersonalThemeInjector.applyProfileThirdServiceItem(it)
            (it as? IThirdPartySingleBView)?.setBadgeName(itemView.context.getString(R.string.personal_service_new))
        }

    }


    /**
     * Each call starts from a blank state: grid children are removed, both containers are hidden,
     * and the title's "more" parts are hidden and not clickable. Without this, a recycled holder
     * would show the previous bean's tiles.
     */
    override fun update(dataBean: ThirdVoiceServiceBean) {
        super.update(dataBean)
        itemView.requestLayout()
        layoutMulti?.removeGridView()
        layoutSingle?.visibility = View.GONE
        layoutMulti?.visibility = View.GONE
        //设置更多样式
        thirdTitleDelegate?.apply {
            setShowMoreServiceTitle(false)
            setShowArrowRightIcon(false)
            setItemNameTitleVisible(false)
        }
        this.layoutThirdTitle?.isClickable = false
        val bean = dataBean.list
        // For a null or empty list, the card keeps only the bare, non-clickable title from the
        // reset above.
        if (!bean.isNullOrEmpty()) {
            this.layoutThirdTitle?.isClickable = true
            //设置更多样式
            thirdTitleDelegate?.apply {
                setShowMoreServiceTitle(true)
                setShowArrowRightIcon(true)
                setItemNameTitleVisible(true)
            }
            // SINGLE shows only the first entry. Icon and title are set only when non-empty, so a
            // blank value keeps what the single view already shows.
            val singleBean = bean[0]
            when (dataBean.type) {
                ThirdType.SINGLE -> {
                    layoutSingle?.visibility = View.VISIBLE
                    thirdTitleDelegate?.setBackGroundHeight()
                    if (!singleBean.icon.isNullOrEmpty()) {
                        singleItemDelegate?.setIconImageViewAlexa(singleBean.icon)
                    }
                    singleItemDelegate?.setShowBadge(singleBean.isDiscounts)
                    singleItemDelegate?.setBadgeName(singleBean.badgeTextName)
                    if (!singleBean.title.isNullOrEmpty()) {
                        singleItemDelegate?.setItemNameViewAlexa(singleBean.title)
                    }

                    // The single row's listener is replaced on every update, so it always opens
                    // the bean currently shown.
                    layoutSingle?.setOnClickListener {
                        if (ThirdServiceUtils.isTemporaryUser()) {
                            ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
                        } else {
                            ThirdServiceUtils.jumpThirdService(singleBean, itemView.context)
                        }
                    }
                }
                ThirdType.MORE -> {
                    layoutMulti?.visibility = View.VISIBLE
                    thirdTitleDelegate?.setBackGroundHeight()
                    // At most the first eight services are shown, so the grid holds at most two
                    // rows of four.
                    val models = if (bean.size > 8) {
                        bean.subList(0, 8)
                    } else bean
                    val size = models.size
                    // 4个 1X4   6个 2X3   8个 2X4
                    // 超过8个只显示前8个
                    val lineMaxCount = if (size == 4 || size == 8 || size > 6) {
                        4
                    } else if (size == 2) {
                        2
                    } else {
                        3
                    }
                    // Rows are found by ceiling division and the grid is filled to whole rows.
                    // With 5 items and 3 columns, that gives 2 rows and 6 cells, one of them a
                    // placeholder.
                    val line = size / lineMaxCount + if (size % lineMaxCount > 0) 1 else 0
                    val showChildCount = line * lineMaxCount
                    layoutMulti?.setGrid(line, lineMaxCount)

                    for (index in 0 until showChildCount) {
                        // Zero width with weight 1 makes every cell in a row equally wide; -2 is
                        // WRAP_CONTENT for the height.
                        val lineItemLayoutParams = LinearLayout.LayoutParams(
                            0, -2, 1.0f
                        )
                        val modulus = index % lineMaxCount

                        // The first column drops its left margin and the last column drops its
                        // right one, so the grid lines up with the card edges. With two columns,
                        // index 1 takes the last-column branch.
                        if (modulus == 0) {
                            lineItemLayoutParams.setMargins(
                                0,
                                paddingLR,
                                paddingLR,
                                paddingLR
                            )
                        } else if (modulus == lineMaxCount - 1) {
                            lineItemLayoutParams.setMargins(
                                paddingLR,
                                paddingLR,
                                0,
                                paddingLR
                            )
                        } else {
                            lineItemLayoutParams.setMargins(
                                paddingLR,
                                paddingLR,
                                paddingLR,
                                paddingLR
                            )
                        }

                        if (index < models.size) {
                            val dataItemBean = models[index]
                            // This local itemView shadows the holder's field. That is why the
                            // click listener below uses this.itemView to reach the holder's
                            // context.
                            val itemView = PersonalThirdPartyMultiItemViewStub(itemView.context)
                            layoutMulti?.addViewToGrid(
                                itemView,
                                lineItemLayoutParams
                            )
                            // The stub's delegate must be a View or these casts throw. A delegate
                            // that is not an IThirdPartyMultiBView still gets a click listener but
                            // no icon, badge or title.
                            val multiItemView = itemView.delegate as View
                            val multiItemDelegate = multiItemView as? IThirdPartyMultiBView
                            itemView.delegateView = itemView.delegate as View
                            PersonalThemeInjector.applyProfileThirdServiceItem(itemView.delegate as View)

                            if (!dataItemBean.icon.isNullOrEmpty()) {
                                multiItemDelegate?.setIconImageViewAlexa(dataItemBean.icon)
                            }
                            multiItemDelegate?.setBadgeName(dataItemBean.badgeTextName)
                            multiItemDelegate?.setShowBadge(dataItemBean.isDiscounts)

                            if (!dataItemBean?.title.isNullOrEmpty() && multiItemDelegate != null) {
                                multiItemDelegate.setItemNameViewAlexa(dataItemBean.title)
                            }

                            // Taps open the service and then record a tracking event. Temporary
                            // users are routed to complete their profile, and no event is recorded
                            // for them.
                            multiItemView.setOnClickListener {
                                if (ThirdServiceUtils.isTemporaryUser()) {
                                    ThirdServiceUtils.gotoCompleteUserInfoViewController(this.itemView.context)
                                } else {
                                    ThirdServiceUtils.jumpThirdService(dataItemBean, this.itemView.context)
                                    trackEvent(dataItemBean)
                                }

                            }
                        } else {
                            // 补齐网格的空白占位项
                            val morItemView = PersonalThirdPartyMultiItemViewStub(itemView.context)
                            layoutMulti?.addViewToGrid(
                                morItemView,
                                lineItemLayoutParams
                            )
                            // Placeholder cells keep the grid's spacing. Clearing the CardView
                            // background leaves them blank.
                            morItemView.delegateView = morItemView.delegate as View
                            ((morItemView.delegate as? View) as? CardView)?.background = null
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Records a tracking event only for the three known attribute keys. A null bean, or any other
     * key, returns without recording anything.
     */
    private fun trackEvent(data: SingleServiceBean?) {
        if (data == null) return

        val position = when (data.attributeKey) {
            "ECHO_SUPPORT" -> "alexa"
            "GOOGLE_HOME_SUPPORT" -> "googleAssistant"
            "SMARTTHINGS_SUPPORT" -> "smartThings"
            else -> ""
        }

        if (position.isEmpty()) return

        val params = HashMap<String, String>()
        params["position"] = position
        StatUtils.event("thing_sfsosqdgaht1ps7uh45lx1jyh5k4glkz", params)
    }

    companion object {
        const val EXTRA_SERVICE_TYPE = "extra_service_type"
        const val ACTIVITY_MORE_SERVICE = "more_service"
        private val multiplyFeature = PersonalThirdPartyMultiItemViewStub.FEATURE
        private val thirdPartViewFeature = PersonalThirdPartyViewStub.FEATURE

        /**左右外边距*/
        val outMargin = thirdPartViewFeature.getPadding(MicroContext.getApplication())

        /**小布局宽度*/
        val minWidth = if (ThingPadUtil.isPadLandScapeMode()) {
            multiplyFeature.getPadMinWidth(MicroContext.getApplication())
        } else {
            multiplyFeature.getMinWidth(MicroContext.getApplication())
        }
    }

}
