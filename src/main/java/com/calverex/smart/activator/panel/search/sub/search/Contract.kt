/*
 * Declares what the search presenter can tell its screen: a found device's card with its place and
 * the running total, a new count, a failure message, the scan error, and a restart of the scan.
 */
package com.calverex.smart.activator.panel.search.sub.search

import android.graphics.Rect
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean

/** The sub-device search screen as its presenter drives it. */
interface Contract {
    interface View {
        fun showScanResult(configBean: DeviceScanConfigBean, rect: Rect?, totalSize: Int)

        fun updateScanTotalCount(count: Int)

        fun showScanFailureMsg(errMsg: String)

        fun showScanError()

        fun startScanAgain()
    }
}
