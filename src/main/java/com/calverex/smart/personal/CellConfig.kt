/*
 * Decides whether the help, message and customer service cells should appear. Each check passes a
 * link key and a router URI to PersonalCore.dynamicLinkConfig and returns the isShow flag of the
 * result.
 */
package com.calverex.smart.personal

import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.config.PersonalLinkConfig

class CellConfig {
    companion object{

        fun showHelpCell():Boolean{
            // Without help center support this returns false and never looks up the link config.
            if(!PersonalCore.isSupportHelpCenter()){
                return false
            }
            return PersonalCore.dynamicLinkConfig(
                PersonalLinkConfig.HELP_CENTER,
                RouterConstants.getUri("helpCenter")
            ).isShow
        }

        fun showMessageCell():Boolean{
           return PersonalCore.dynamicLinkConfig(
                PersonalLinkConfig.MESSAGE_CENTER,
                RouterConstants.getUri("messageCenter")
            ).isShow
        }

        fun showCustomerServiceCell():Boolean{
            return PersonalCore.dynamicLinkConfig(
                PersonalLinkConfig.CUSTOMER_SERVICE,
                RouterConstants.getUri("customerService")
            ).isShow
        }
    }
}
