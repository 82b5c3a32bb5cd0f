// Stand-in for the vendor scene module's geofence helper: the geofences that the current home's automations watch.
package com.calverex.smart.scene.business.util

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.NormalScene

object MapUtil {
    /** Geofence conditions have this entity type. */
    private const val ENTITY_TYPE_GEOFENCE = 10

    /** Ids of the automations whose geofences are watched. */
    @JvmField
    val geofences: MutableSet<String> = LinkedHashSet()

    fun removeAllGeofence() {
        geofences.clear()
    }

    /** Watches the geofences of the current home's automations again. */
    fun resetGeofence() {
        ThingHomeSdk.getSceneServiceInstance().getSimpleSceneAll(RelationUtil.getRelationId(), object : IResultCallback<List<NormalScene>> {
            override fun onSuccess(result: List<NormalScene>?) {
                geofences.clear()
                result.orEmpty().filter { scene -> scene.conditions.orEmpty().any { it.entityType == ENTITY_TYPE_GEOFENCE } }
                    .mapTo(geofences) { it.id }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
            }
        })
    }

    /** Watches the geofences of a saved scene that has any, and stops watching them when it has none. */
    fun reportPermissionAndLatlon(scene: NormalScene?, removed: Boolean) {
        val id = scene?.id ?: return
        if (!removed && scene.conditions.orEmpty().any { it.entityType == ENTITY_TYPE_GEOFENCE }) geofences.add(id) else geofences.remove(id)
    }
}
