// Stand-in for the vendor theme's named dimensions: none is named by the built code.
package com.calverex.smart.theme.config.type;

public enum DimenType {
}
