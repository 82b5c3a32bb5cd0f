// Stand-in for the vendor SDK's base type of cloud API requests; every request here is an ApiParams.
package com.calverex.smart.android.network;

public abstract class ThingApiParams {
}
