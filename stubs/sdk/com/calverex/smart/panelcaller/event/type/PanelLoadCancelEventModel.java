// Stand-in for the vendor panel SDK's "panel load cancelled" event.
package com.calverex.smart.panelcaller.event.type;

public class PanelLoadCancelEventModel {
}
