// Stand-in for the vendor scene module's filter-applied subscriber.
package com.calverex.smart.scene.business.eventbus;

public interface IFilterCompleteEvent {
    void onEvent(FilterCompleteModel event);
}
