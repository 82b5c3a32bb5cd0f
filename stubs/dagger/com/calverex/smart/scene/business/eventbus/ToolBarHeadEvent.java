// Stand-in for the vendor scene module's toolbar event subscriber.
package com.calverex.smart.scene.business.eventbus;

public interface ToolBarHeadEvent {
    void onEvent(ToolBarHeadModel event);
}
