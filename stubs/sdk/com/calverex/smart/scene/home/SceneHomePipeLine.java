// Stand-in for the vendor SDK's scene-home start-up pipeline.
package com.calverex.smart.scene.home;

public class SceneHomePipeLine {
    public void run() {
    }
}
