/*
 * Receives the steps of associating a Bluetooth device: scan start, a chooser to launch through
 * its IntentSender, the associated device, or a failure with its reason.
 */
package com.calverex.smart.android.common.cdmbluetooth.callback;

import android.content.IntentSender;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleDevice;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleError;

public interface ICdmBleAssociationCallback {
    void onScanStarted();

    void onAssociationPending(IntentSender chooserLauncher);

    void onAssociationCreated(CdmBleDevice device);

    void onFailure(CdmBleError error, String message);
}
