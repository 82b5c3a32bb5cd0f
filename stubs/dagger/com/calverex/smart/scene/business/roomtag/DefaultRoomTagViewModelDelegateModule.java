// Stand-in for a vendor Dagger module of the Hilt graph.
package com.calverex.smart.scene.business.roomtag;

public class DefaultRoomTagViewModelDelegateModule {
}
