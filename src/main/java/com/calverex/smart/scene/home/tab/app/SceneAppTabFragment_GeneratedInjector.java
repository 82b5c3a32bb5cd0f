/*
 * Declares the one entry point through which dependencies are injected into a SceneAppTabFragment.
 */
package com.calverex.smart.scene.home.tab.app;

public interface SceneAppTabFragment_GeneratedInjector {
    void injectSceneAppTabFragment(SceneAppTabFragment sceneAppTabFragment);
}
