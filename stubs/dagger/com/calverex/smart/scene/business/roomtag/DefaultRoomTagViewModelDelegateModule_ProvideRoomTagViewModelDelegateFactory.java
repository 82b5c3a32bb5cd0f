// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.business.roomtag;

public final class DefaultRoomTagViewModelDelegateModule_ProvideRoomTagViewModelDelegateFactory {
    /**
     * Unlike a Dagger-generated factory, which passes the module and its inputs to the module's
     * own provide method, this stub ignores all four arguments and returns a new empty delegate on
     * each call.
     */
    public static com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate provideRoomTagViewModelDelegate(DefaultRoomTagViewModelDelegateModule p0, com.calverex.smart.scene.core.domain.home.LoadFamilyAllRoomTags p1, com.calverex.smart.scene.core.domain.home.RefreshFamilyAllRoomTags p2, kotlinx.coroutines.CoroutineScope p3) {
        return new com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate() {
        };
    }
}
