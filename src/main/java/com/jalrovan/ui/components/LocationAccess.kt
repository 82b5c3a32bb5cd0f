package com.jalrovan.ui.components

/** Whether location can be used: ready, permission needed, permission blocked, or location switched off. */
enum class LocationAccess {
    READY,
    NEEDS_PERMISSION,
    BLOCKED,
    /**
     * Device location setting is off, which is separate from permission.
     */
    LOCATION_OFF,
}
