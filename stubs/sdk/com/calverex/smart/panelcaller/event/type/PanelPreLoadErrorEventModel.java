// Stand-in for the vendor panel SDK's "panel preload failed" event: carries the failure's text, which the loading page shows.
package com.calverex.smart.panelcaller.event.type;

public class PanelPreLoadErrorEventModel {
    private final String message;

    public PanelPreLoadErrorEventModel(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
