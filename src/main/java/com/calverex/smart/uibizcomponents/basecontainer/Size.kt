package com.calverex.smart.uibizcomponents.basecontainer

/** A parsed size string: its mode, its value in px and, for RANGE, its bounds in px. */
data class Size(val mode: SizeMode, val value: Float, val range: Pair<Float, Float>)
