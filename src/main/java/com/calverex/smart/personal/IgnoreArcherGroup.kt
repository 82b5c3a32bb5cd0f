package com.calverex.smart.personal

import com.calverex.smart.archer.api.bean.ArcherConfigGroupData

/** A configured group that takes no original group's place in the merge. */
class IgnoreArcherGroup : ArcherConfigGroupData()
