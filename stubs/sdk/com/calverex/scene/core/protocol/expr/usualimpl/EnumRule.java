// Stand-in for the vendor scene core's rule that an enum data point equals a value.
package com.calverex.scene.core.protocol.expr.usualimpl;

import com.calverex.scene.core.enumerate.ExprType;
import com.calverex.scene.core.protocol.expr.Rule;
import java.util.Arrays;
import java.util.List;

public class EnumRule implements Rule {
    private final List<Object> expr;

    private EnumRule(List<Object> expr) { this.expr = expr; }

    public static EnumRule newInstance(String dpId, String value, ExprType type) {
        return new EnumRule(Arrays.asList("$dp" + dpId, "==", value));
    }

    @Override
    public List<Object> getExpr() { return expr; }
}
