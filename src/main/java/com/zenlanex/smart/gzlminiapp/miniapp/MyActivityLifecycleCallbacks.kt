package com.zenlanex.smart.gzlminiapp.miniapp

/** The lifecycle-callbacks base whose callbacks do nothing unless overridden: the panel SDK's. */
typealias MyActivityLifecycleCallbacks = com.calverex.smart.panelcaller.MyActivityLifecycleCallbacks
