// Stand-in for the vendor SDK's scene-home start-up pipeline.
package com.calverex.smart.scene.home;

import com.calverex.smart.pipelinemanager.core.task.AbsPipelineTask;

public class SceneHomePipeLine extends AbsPipelineTask {
    @Override
    public void run() {
    }
}
