// Stand-in for the vendor family bundle's observer of the current home's shift.
package com.calverex.smart.commonbiz.api.family;

public interface OnFamilyChangeObserver {
    void onFamilyShift(long familyId, String familyName);
}
