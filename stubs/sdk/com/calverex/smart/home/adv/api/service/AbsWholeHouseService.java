// Stand-in for the vendor whole-house service: whether the app runs in whole-house mode.
package com.calverex.smart.home.adv.api.service;

public abstract class AbsWholeHouseService {
    public abstract boolean isSupportWholeHouse();
}
