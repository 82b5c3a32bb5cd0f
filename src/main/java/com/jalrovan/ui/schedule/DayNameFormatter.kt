package com.jalrovan.ui.schedule

// Maps a 1-based day number to its name.
internal object DayNameFormatter : Function1<kotlin.Int, CharSequence> {
    override fun invoke(
        iso: kotlin.Int,
    ): CharSequence {
        // An iso of 1 maps to DAY_NAMES[0]; values outside the array's range throw.
        return DAY_NAMES[iso - 1]
    }
}
