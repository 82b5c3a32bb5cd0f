// Stand-in for the vendor SDK's user highway manager (com.calverex.sdk.user.api): asks the cloud for a highway token.
package com.calverex.sdk.user.api;

import com.calverex.smart.sdk.api.IThingDataCallback;

public interface IUserHighwayPlugin {
    void requestHighwayToken(IThingDataCallback<String> callback);
}
