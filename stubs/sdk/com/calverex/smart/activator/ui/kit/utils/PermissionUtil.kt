// Stand-in for the vendor SDK's permission helper: answers a location request from the permissions the app holds.
package com.calverex.smart.activator.ui.kit.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener

object PermissionUtil {
    private val LOCATION = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Grants when the app holds fine location; otherwise denies. [hit] tells whether the request needed asking. */
    @JvmStatic
    fun requestLocationPermission(
        context: Context, tag: String, force: Boolean, listener: PermissionUIListener,
        dismissListener: PermissionUIDismissListener, hit: (Boolean) -> Unit
    ) {
        val granted = LOCATION.filter { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        hit(granted.size < LOCATION.size)
        if (Manifest.permission.ACCESS_FINE_LOCATION in granted) listener.onGranted(granted, granted.size == LOCATION.size)
        else listener.onDenied(LOCATION - granted.toSet())
    }

    @JvmStatic
    fun dismissPermission() {
    }
}
