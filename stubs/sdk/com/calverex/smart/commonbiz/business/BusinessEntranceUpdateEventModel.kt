// Stand-in for the vendor business-entry event: the entrances the cloud shows have changed.
package com.calverex.smart.commonbiz.business

class BusinessEntranceUpdateEventModel(val isHasUpdate: Boolean)
