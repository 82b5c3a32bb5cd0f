// Stand-in for the vendor SDK's user plugin (com.calverex.sdk.user.api): its highway token manager.
package com.calverex.sdk.user.api;

public interface IThingUserAggregationPlugin {
    IUserHighwayPlugin getUserHighwayManager();
}
