// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.home;

public class LoadFamilyAllRoomTags {
    public LoadFamilyAllRoomTags(com.calverex.smart.scene.repository.api.RoomRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
