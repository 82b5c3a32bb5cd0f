// Stand-in for the vendor panel event that asks the panel for another screen orientation.
package com.calverex.smart.panel.base.event;

public class PanelOrientationEventModel {
    public final int orientation;

    public PanelOrientationEventModel(int orientation) {
        this.orientation = orientation;
    }
}
