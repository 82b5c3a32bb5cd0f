// Stand-in for the vendor personal center's plain cell base: a cell that makes its own view and refreshes it on create, and on resume unless it says otherwise.
package com.calverex.smart.personal.center.plug.cell.base;

import android.content.Context;
import android.view.View;
import com.calverex.smart.archer.api.AbsBaseArcherCell;
import com.calverex.smart.archer.api.bean.IThingBaseData;

/** Java, as its Kotlin cells take the bound data both as nullable and as not null. */
public abstract class DefaultArcherCell extends AbsBaseArcherCell {

    protected boolean getJustUpdateCellOnCreate() {
        return true;
    }

    /** A plain cell hands back no data of its own. */
    @Override
    public IThingBaseData onBindView(View root) {
        return new IThingBaseData() {
        };
    }

    @Override
    public void onCreate(Context context) {
        getContainerControl().updateCell(this);
    }

    @Override
    public void onResume() {
        if (!getJustUpdateCellOnCreate()) {
            getContainerControl().updateCell(this);
        }
    }
}
