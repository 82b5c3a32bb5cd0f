/*
 * Six constraint anchors: four edges and the two centre lines.
 */
package com.calverex.smart.uibizcomponents.basecontainer

enum class ConstraintSide { LEFT, RIGHT, TOP, BOTTOM, CENTERX, CENTERY }
