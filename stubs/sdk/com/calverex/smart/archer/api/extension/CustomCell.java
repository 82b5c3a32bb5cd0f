// Stand-in for the vendor cell container's named cell instance (a cell the config lists by type).
package com.calverex.smart.archer.api.extension;

import com.calverex.smart.archer.api.AbsBaseArcherCell;

public class CustomCell {
    private final String name;
    private final AbsBaseArcherCell cell;

    public CustomCell(String name, AbsBaseArcherCell cell) {
        this.name = name;
        this.cell = cell;
    }

    public String getName() {
        return name;
    }

    public AbsBaseArcherCell getCell() {
        return cell;
    }
}
