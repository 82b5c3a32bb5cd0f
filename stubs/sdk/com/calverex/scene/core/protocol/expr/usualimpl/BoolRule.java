// Stand-in for the vendor scene core's rule that a boolean data point equals a value.
package com.calverex.scene.core.protocol.expr.usualimpl;

import com.calverex.scene.core.enumerate.ExprType;
import com.calverex.scene.core.protocol.expr.Rule;
import java.util.Arrays;
import java.util.List;

public class BoolRule implements Rule {
    private final List<Object> expr;

    private BoolRule(List<Object> expr) { this.expr = expr; }

    public static BoolRule newInstance(String dpId, boolean value, ExprType type) {
        return new BoolRule(Arrays.asList("$dp" + dpId, "==", value));
    }

    @Override
    public List<Object> getExpr() { return expr; }
}
