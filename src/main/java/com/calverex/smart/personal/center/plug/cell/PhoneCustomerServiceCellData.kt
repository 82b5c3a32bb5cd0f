package com.calverex.smart.personal.center.plug.cell

import com.alibaba.fastjson.JSONObject

/** The cloud's customer-service phones ({"countryCode", "phoneNumber"} each) and whether their remark shows. */
class PhoneCustomerServiceCellData {
    var phoneList: ArrayList<JSONObject> = ArrayList()
    var remarkChecked: Boolean = false
}
