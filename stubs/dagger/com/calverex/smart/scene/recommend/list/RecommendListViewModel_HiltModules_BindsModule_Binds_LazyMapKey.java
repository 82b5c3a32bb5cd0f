// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.recommend.list;

public final class RecommendListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.recommend.list.RecommendListViewModel";
}
