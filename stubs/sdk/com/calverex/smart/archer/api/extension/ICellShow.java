// Stand-in for the vendor cell container's show rule that a plug-in hands in for a cell type.
package com.calverex.smart.archer.api.extension;

public interface ICellShow {
}
