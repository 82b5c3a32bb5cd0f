// Stand-in for the vendor SDK's device share plugin.
package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingDeviceSharePlugin {
    Share getShareInstance();

    interface Share {
        void removeReceivedDevShare(String devId, IResultCallback callback);
    }
}
