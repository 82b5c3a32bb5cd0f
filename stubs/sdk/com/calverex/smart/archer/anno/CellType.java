// Stand-in for the vendor cell container's cell kinds.
package com.calverex.smart.archer.anno;

public enum CellType {
    DEFAULT
}
