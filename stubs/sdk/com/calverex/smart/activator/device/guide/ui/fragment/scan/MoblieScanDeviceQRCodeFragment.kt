// Stand-in for the vendor's QR-code pairing guide fragment: shows its title.
package com.calverex.smart.activator.device.guide.ui.fragment.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.stencil.base.fragment.BaseFragment

class MoblieScanDeviceQRCodeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = TITLE }

    companion object {
        const val TITLE = "Scan the device's QR code"

        fun newInstance(mobileDevType: Int) = MoblieScanDeviceQRCodeFragment().apply {
            arguments = Bundle().apply { putInt("config_mode", mobileDevType) }
        }
    }
}
