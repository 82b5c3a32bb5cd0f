// Stand-in for the vendor cell container's config group: a named group of cell types.
package com.calverex.smart.archer.api.bean;

import java.util.ArrayList;
import java.util.List;

public class ArcherConfigGroupData {
    private String name;
    private List<Items> items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public static class Items {
        private String cellType;

        public String getCellType() {
            return cellType;
        }

        public void setCellType(String cellType) {
            this.cellType = cellType;
        }
    }
}
