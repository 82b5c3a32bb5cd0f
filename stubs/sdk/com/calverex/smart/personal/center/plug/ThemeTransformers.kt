// Stand-ins for the personal center's home-theme transformers: what the theme service gets for each themed part.
package com.calverex.smart.personal.center.plug

import android.content.res.ColorStateList
import android.widget.TextView
import com.calverex.smart.home.theme.api.transformer.Transformer

class StatusBarEnterTransformer : Transformer

class ToolbarTransformer : Transformer

class HeadIconTransformer(val view: TextView, val color: ColorStateList) : Transformer

class HeadTransformer(
    val nickname: TextView, val tel: TextView,
    val nameColor: ColorStateList, val telColor: ColorStateList
) : Transformer
