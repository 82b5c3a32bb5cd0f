// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.construct.guide;

public final class ConstructGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.construct.guide.ConstructGuideViewModel";
}
