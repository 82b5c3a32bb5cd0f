// Stand-in for the vendor scene core's condition kinds (the one the built code names).
package com.calverex.scene.core.enumerate;

public enum CondType {
    EXPR_MATCH(7);

    private final int type;

    CondType(int type) { this.type = type; }

    public int getType() { return type; }
}
