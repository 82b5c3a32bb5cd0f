// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.condition.member;

public final class LockMemberViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.condition.member.LockMemberViewModel";
}
