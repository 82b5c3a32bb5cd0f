// Stand-in for the vendor cell container's control that a cell asks to bind it again.
package com.calverex.smart.archer.api;

import com.calverex.smart.archer.api.cell.IArcherCell;

public interface IArcherContainerControl {
    void updateCell(IArcherCell cell);
}
