// Stand-in for the vendor cell container's cell base: the view it makes and binds, its page's life cycle, its container.
package com.calverex.smart.archer.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import com.calverex.smart.archer.api.bean.IThingBaseData;
import com.calverex.smart.archer.api.cell.IArcherCell;

public abstract class AbsBaseArcherCell implements IArcherCell {
    private IArcherContainerControl containerControl;

    public IArcherContainerControl getContainerControl() {
        return containerControl;
    }

    public void setContainerControl(IArcherContainerControl containerControl) {
        this.containerControl = containerControl;
    }

    /** Asks the container to bind this cell again. */
    public void updateCell() {
        containerControl.updateCell(this);
    }

    public abstract View onCreateView(ViewGroup parent);

    public abstract IThingBaseData onBindView(View view);

    public void onCreate(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
