// Stand-in for the vendor SDK's Wi-Fi list query of a multi-mode device.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

/**
 * Query with public fields; its Builder fills one instance, so build returns that same object and
 * later setter calls change it.
 */
public class MultiModeQueryBuilder {
    public interface PlugPlayListener {
        void onPlugPlay(DeviceBean deviceBean, int code, String msg, Object configError);
    }

    public long homeId;
    public long timeout;
    public ScanDeviceBean scanDeviceBean;
    public String token;
    public boolean needActive;
    public PlugPlayListener plugPlayListener;

    public static class Builder {
        private final MultiModeQueryBuilder query = new MultiModeQueryBuilder();

        public Builder setHomeId(long homeId) { query.homeId = homeId; return this; }
        public Builder setTimeout(long timeout) { query.timeout = timeout; return this; }
        public Builder setScanDeviceBean(ScanDeviceBean bean) { query.scanDeviceBean = bean; return this; }
        public Builder setToken(String token) { query.token = token; return this; }
        public Builder setNeedActive(boolean needActive) { query.needActive = needActive; return this; }
        public Builder setPlugPlayListener(PlugPlayListener listener) { query.plugPlayListener = listener; return this; }
        public MultiModeQueryBuilder build() { return query; }
    }
}
