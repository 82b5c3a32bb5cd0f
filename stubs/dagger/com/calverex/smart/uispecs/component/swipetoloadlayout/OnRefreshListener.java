// Stand-in for the vendor pull-to-refresh container's refresh listener.
package com.calverex.smart.uispecs.component.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
