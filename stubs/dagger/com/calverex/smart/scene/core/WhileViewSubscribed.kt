// Stand-in for the vendor scene core's sharing policy: keeps a shared flow running while a view collects it.
package com.calverex.smart.scene.core

import kotlinx.coroutines.flow.SharingStarted

val WhileViewSubscribed: SharingStarted = SharingStarted.WhileSubscribed(5_000)
