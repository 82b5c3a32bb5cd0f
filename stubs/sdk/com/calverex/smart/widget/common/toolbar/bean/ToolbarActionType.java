// Stand-in for the vendor toolbar's action kinds.
package com.calverex.smart.widget.common.toolbar.bean;

public enum ToolbarActionType {
    Icon
}
