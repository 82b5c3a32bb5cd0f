// Stand-in for the vendor cell container's cell contract: whether the cell shows.
package com.calverex.smart.archer.api.cell

interface IArcherCell {
    suspend fun show(): Boolean = true
}
