// Stand-in for the vendor SDK's family (home) service contract.
package com.calverex.smart.commonbiz.bizbundle.family.api;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsBizBundleFamilyService extends MicroService {
    public void shiftCurrentFamily(long familyId, String curName) {
    }

    public abstract long getCurrentHomeId();
}
