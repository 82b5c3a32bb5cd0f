// Stand-in for the vendor common library's image loading extensions: hands on to Glide.
package com.calverex.smart.common.ktx.imageviewktx

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.load(res: Int) {
    Glide.with(context).load(res).into(this)
}

fun ImageView.load(url: String) {
    Glide.with(context).load(url).into(this)
}
