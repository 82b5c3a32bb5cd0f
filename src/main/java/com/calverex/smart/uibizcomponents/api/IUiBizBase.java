/*
 * Anything that reports a UI-biz component name, as one String.
 */
package com.calverex.smart.uibizcomponents.api;

public interface IUiBizBase {
    String getComponentName();
}
