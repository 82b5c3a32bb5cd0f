// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.recommend.detail;

public final class RecommendDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel";
}
