// Stand-in for the vendor activator kit's analytics: logs the events.
package com.calverex.smart.activator.ui.kit.analysis;

import android.util.Log;

public final class ThingActivatorEventPointsUploadKit {
    private static final ThingActivatorEventPointsUploadKit INSTANCE = new ThingActivatorEventPointsUploadKit();

    public static ThingActivatorEventPointsUploadKit getInstance() {
        return INSTANCE;
    }

    public void eventUpload(String eventId) {
        Log.i("ActivatorEvents", "event " + eventId);
    }

    public void eventUpload(String eventId, java.util.Map<String, Object> params) {
        Log.i("ActivatorEvents", "event " + eventId + " " + params);
    }

    public void eventEntryTypeUpload(String entryType) {
        Log.i("ActivatorEvents", "entry " + entryType);
    }

    public void searchResultPageStartEZ(String token) {
        Log.i("ActivatorEvents", "EZ scan started, token " + token);
    }

    public void clickCancelActiveContinue(int linkMode) {
        Log.i("ActivatorEvents", "pairing left, link mode " + linkMode);
    }

    public void exposeCancelActiveDialog(int linkMode) {
        Log.i("ActivatorEvents", "leave-pairing dialog shown, link mode " + linkMode);
    }
}
