// Stand-in for the vendor scene home's status-bar theme transformer, handed to the theme style service.
package com.calverex.smart.scene.home.widget.theme;

public class SceneStatusBarTransformer {
}
