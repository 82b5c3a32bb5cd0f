// Stand-in for the vendor scene core's expression subjects (the one the built code names).
package com.calverex.scene.core.enumerate;

public enum ExprType {
    DEVICE
}
