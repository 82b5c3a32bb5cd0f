// Stand-in for the vendor SDK's pipeline task: one start-up step, run when the session is ready.
package com.calverex.smart.pipelinemanager.core.task;

public abstract class AbsPipelineTask {
    public abstract void run();
}
