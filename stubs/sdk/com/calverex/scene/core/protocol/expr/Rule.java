// Stand-in for the vendor scene core's condition rule: one comparison of a data point.
package com.calverex.scene.core.protocol.expr;

import java.util.List;

public interface Rule {
    List<Object> getExpr();
}
