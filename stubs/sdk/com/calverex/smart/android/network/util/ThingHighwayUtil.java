// Stand-in for the vendor SDK's highway helper: the access token the cloud issued the logged-in account.
package com.calverex.smart.android.network.util;

import com.calverex.smart.home.sdk.SimulatedHighway;

public final class ThingHighwayUtil {
    public static String getAccessToken() {
        return SimulatedHighway.accessToken();
    }
}
