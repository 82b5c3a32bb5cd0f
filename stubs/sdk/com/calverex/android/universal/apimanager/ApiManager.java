// Stand-in for the vendor's universal-API plugin manager (com.calverex.android.universal.apimanager): no plugin kits are here, so every method is unknown.
package com.calverex.android.universal.apimanager;

import android.content.Intent;

import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

public class ApiManager<C, P, R> {
    /** The plugin method's result: here always method-not-found. */
    public ThingPluginResult<Object> invoke(String module, String method, String params) {
        ThingPluginResult<Object> result = new ThingPluginResult<>();
        result.errorCode = TUNIPluginError.METHOD_NOT_FOUND.code;
        result.errorMsg = TUNIPluginError.METHOD_NOT_FOUND.msg + ": " + module + "." + method;
        return result;
    }

    public void onActivityResult(TUNIContext context, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(TUNIContext context, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onContainerResume(TUNIContext context) {
    }

    public void onContainerPause(TUNIContext context) {
    }

    public void onContainerDestroy(TUNIContext context) {
    }

    public void destroy(TUNIContext context) {
    }
}
