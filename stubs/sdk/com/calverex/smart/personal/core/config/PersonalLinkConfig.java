// Stand-in for the vendor personal-center core's link config keys.
package com.calverex.smart.personal.core.config;

public final class PersonalLinkConfig {
    public static final String FAMILY_MANAGER = "familyManager";
    public static final String MESSAGE_CENTER = "messageCenter";
    public static final String HELP_CENTER = "helpCenter";
    public static final String CUSTOMER_SERVICE = "customerService";
    public static final String SETTING = "setting";
    public static final String MORE_SERVICE = "moreService";
}
