// Stand-in for the vendor media transcoder's progress listener.
package com.calverex.smart.transcode;

import com.calverex.smart.transcode.stats.TrackTransformationInfo;
import java.util.List;

public interface TransformationListener {
    void onStarted(String id);

    void onProgress(String id, float progress);

    void onCompleted(String id, List<TrackTransformationInfo> trackTransformationInfos);

    void onCancelled(String id, List<TrackTransformationInfo> trackTransformationInfos);

    void onError(String id, Throwable cause, List<TrackTransformationInfo> trackTransformationInfos);
}
