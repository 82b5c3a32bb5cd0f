/*
 * Implements IThingMallDetailDescriber by writing each value straight into the matching view of a
 * ThingShoppingMallDetail card; each call touches one view, and the class keeps no state of its
 * own.
 */
package com.calverex.smart.uibizcomponents.shoppingmalldetail.bean

import com.calverex.smart.uibizcomponents.shoppingmalldetail.ThingShoppingMallDetail
import com.calverex.smart.uibizcomponents.shoppingmalldetail.api.IThingMallDetailDescriber

/** Fills the card's sub-components; a sub-component that the layout lacks is skipped. */
class ThingMallDetailViewDescriber(private val card: ThingShoppingMallDetail) : IThingMallDetailDescriber {
    override fun setImageUrl(url: String?) {
        card.imageView?.setImageURI(url)
    }

    override fun setStockLabel(label: CharSequence?) {
        // A null label is passed on to the view, not ignored.
        card.stockLabelView?.text = label
    }

    override fun setTitle(title: CharSequence?) {
        card.titleView?.text = title
    }

    override fun setPrice(price: CharSequence?) {
        card.priceView?.text = price
    }

    override fun setOldPrice(oldPrice: CharSequence?) {
        card.oldPriceView?.text = oldPrice
    }
}
