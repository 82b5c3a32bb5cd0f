// Stand-in for the vendor panel SDK's "panel preload failed" event.
package com.calverex.smart.panelcaller.event.type;

public class PanelPreLoadErrorEventModel {
}
