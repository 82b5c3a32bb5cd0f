// Stand-in for the vendor family bundle's observer of the first home-detail result.
package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

public abstract class GetHomeDetailFirstResultObserver {
    public abstract void onResult(HomeBean homeBean, boolean isLocalCache);
}
