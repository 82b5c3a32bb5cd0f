// Stand-in for the vendor toast styles (the one the built code names).
package com.calverex.smart.widget.common.toast.api;

public enum ThingCommonToastStyleEnum {
    ERROR
}
