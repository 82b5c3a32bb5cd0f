// Stand-in for the vendor SDK's cloud API response status.
package com.calverex.smart.android.network.http;

public class BusinessResponse {
    private final String errorCode;
    private final String errorMsg;
    private boolean formCache;

    public BusinessResponse(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** True when the answer came from the highway's cache rather than the cloud. */
    public boolean isFormCache() {
        return formCache;
    }

    public void setFormCache(boolean formCache) {
        this.formCache = formCache;
    }
}
