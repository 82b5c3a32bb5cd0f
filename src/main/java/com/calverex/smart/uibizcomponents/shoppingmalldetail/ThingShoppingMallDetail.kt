/*
 * Renders a product detail card as a base-container view with five subcomponents, keyed A to E,
 * for the image, stock label, title, current price and original price. The nullable fields are
 * tagged by key for the container, and afterSubcomponentAdd adjusts the original-price view when
 * the container reports it. Construction runs the super constructor first, then the describer and
 * view initializers, then theme binding, so the describer already exists when themeBind receives
 * this.
 */
package com.calverex.smart.uibizcomponents.shoppingmalldetail

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.shoppingmalldetail.api.IThingMallDetailDescriber
import com.calverex.smart.uibizcomponents.shoppingmalldetail.api.IThingMallDetailView
import com.calverex.smart.uibizcomponents.shoppingmalldetail.bean.ThingMallDetailViewDescriber
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTextView

class ThingShoppingMallDetail : UIBizCmpBaseContainer, IThingMallDetailView {
    /**
     * 商品主图
     */
    @SubComponent(key = "A")
    internal var imageView: ThingSimpleDraweeView? = null

    /**
     * 库存标签
     */
    @SubComponent(key = "B")
    internal var stockLabelView: ThingTextView? = null

    /**
     * 商品标题
     */
    @SubComponent(key = "C")
    internal var titleView: ThingTextView? = null

    /**
     * 商品价格
     */
    @SubComponent(key = "D")
    internal var priceView: ThingTextView? = null

    /**
     * 商品原价
     */
    @SubComponent(key = "E")
    internal var oldPriceView: ThingTextView? = null

    /**
     * 组件名
     */
    override fun getComponentName(): String =
        COMPONENT_NAME

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        ThingUiBizThemeConfig.themeBind(this)
    }

    override var describer: IThingMallDetailDescriber? = ThingMallDetailViewDescriber(this)

    override var view: View = this

    override fun afterSubcomponentAdd(name: String, view: View) {
        // Replaces the paint's flags with strike-through alone. This runs on every callback,
        // whatever name arrives, so it takes effect as soon as oldPriceView is non-null.
        oldPriceView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // 给oldPrice设置限制的宽度
        if ("E" == name) {
            // Width 0 is MATCH_CONSTRAINT, so the old price is sized by its constraints with a
            // floor of 1 px. The cast throws if the view holds another LayoutParams type.
            // Assigning the params back makes the view lay out again.
            val oldPriceParams = view.layoutParams as ConstraintLayout.LayoutParams?
            oldPriceParams?.width = 0
            oldPriceParams?.matchConstraintMinWidth = 1
            view.layoutParams = oldPriceParams
        }
    }

    companion object {
        const val COMPONENT_NAME = "shoppingMallDetail"
    }
}
