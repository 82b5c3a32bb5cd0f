// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.construct.effectscope;

public class SceneEffectScopeSettingFragment extends androidx.fragment.app.Fragment {
}
