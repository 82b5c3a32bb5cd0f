// Stand-in for the vendor cell container's cell annotation: the name a cell is listed under in the cell table.
package com.calverex.smart.archer.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ArcherCell {
    String name();

    CellType type() default CellType.DEFAULT;
}
