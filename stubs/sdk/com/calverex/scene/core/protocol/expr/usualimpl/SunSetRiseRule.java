// Stand-in for the vendor scene core's sunrise/sunset rule kinds.
package com.calverex.scene.core.protocol.expr.usualimpl;

public class SunSetRiseRule {
    public enum SunType { SUNRISE, SUNSET }
}
