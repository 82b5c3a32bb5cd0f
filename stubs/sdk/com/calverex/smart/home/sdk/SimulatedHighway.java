// Stand-in for the vendor cloud's highway token service and the user plugin that asks it: tokens per logged-in account.
package com.calverex.smart.home.sdk;

import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.sdk.user.api.IUserHighwayPlugin;
import com.calverex.smart.sdk.api.IThingDataCallback;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** A token is issued to the logged-in account and replaces its earlier one; without a session the request fails. */
public final class SimulatedHighway implements IThingUserAggregationPlugin, IUserHighwayPlugin {
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    @Override
    public IUserHighwayPlugin getUserHighwayManager() {
        return this;
    }

    @Override
    public void requestHighwayToken(IThingDataCallback<String> callback) {
        String account = SimulatedCloud.user;
        if (account == null) {
            callback.onError("USER_SESSION_INVALID", "Not logged in");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(account, token);
        callback.onSuccess(token);
    }

    /** The logged-in account's token, or null before it asked for one. */
    public static String accessToken() {
        String account = SimulatedCloud.user;
        return account == null ? null : tokens.get(account);
    }
}
