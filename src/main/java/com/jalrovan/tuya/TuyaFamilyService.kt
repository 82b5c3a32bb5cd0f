/*
 * Remembers the family id from each switch and reports it back as the current home id.
 */
package com.jalrovan.tuya

import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService

class TuyaFamilyService : AbsBizBundleFamilyService() {
    /**
     * Stays 0 until shiftCurrentFamily is first called.
     */
    private var homeId: Long = 0

    override fun shiftCurrentFamily(familyId: Long, curName: String?) {
        super.shiftCurrentFamily(familyId, curName)
        homeId = familyId
    }

    override fun getCurrentHomeId(): Long = homeId
}
