// Stand-in for the vendor activity-push service's home tabs.
package com.calverex.smart.activitypush.api;

public enum AdTabEnum {
    SMART_SCENE
}
