// Stand-in for the vendor activator kit's resume capability of a use case.
package com.calverex.smart.activator.core.kit.active.resumeactive;

public interface IDeviceActiveResumeExt {
    void resumeActive(ThingResumeActiveBuilder resumeActiveBean);
}
