// Stand-in for the vendor scene core's data point comparison rule.
package com.calverex.scene.core.protocol.expr.usualimpl;

import java.util.Arrays;
import java.util.List;

public class ValueRule implements com.calverex.scene.core.protocol.expr.Rule {
    private final List<Object> expr;

    private ValueRule(List<Object> expr) {
        this.expr = expr;
    }

    public static ValueRule newInstance(String dpId, String op, int value) {
        return new ValueRule(Arrays.asList("$dp" + dpId, op, value));
    }

    public static ValueRule newInstance(String dpId, String op, int value, com.calverex.scene.core.enumerate.ExprType type) {
        return newInstance(dpId, op, value);
    }

    @Override
    public List<Object> getExpr() { return expr; }
}
