// Stand-in for the vendor business-entry kinds.
package com.calverex.smart.commonbiz.business

enum class BusinessEntryType { ENTRY_TYPE_ANY_CUSTOM_MINI_APP_CARDS }
