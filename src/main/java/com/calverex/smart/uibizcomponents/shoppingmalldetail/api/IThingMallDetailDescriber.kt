package com.calverex.smart.uibizcomponents.shoppingmalldetail.api

/** Fills a product's detail card: image, stock label, title, price and former price. */
interface IThingMallDetailDescriber {
    fun setImageUrl(url: String?)

    fun setStockLabel(label: CharSequence?)

    fun setTitle(title: CharSequence?)

    fun setPrice(price: CharSequence?)

    fun setOldPrice(oldPrice: CharSequence?)
}
