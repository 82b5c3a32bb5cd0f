// Stand-in for the vendor scene module's event sent when a list filter is applied.
package com.calverex.smart.scene.business.eventbus;

public class FilterCompleteModel {
}
