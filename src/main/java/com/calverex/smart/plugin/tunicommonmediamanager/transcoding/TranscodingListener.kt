/*
 * Turns transcoding callbacks into calls on two caller-supplied lambdas. A completed
 * transformation passes the target path with code 0 to success. An error passes a message with
 * code 2 to fail. Start and cancel are only logged and progress is ignored, so a cancelled job
 * calls neither lambda.
 */
package com.calverex.smart.plugin.tunicommonmediamanager.transcoding

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.transcode.TransformationListener
import com.calverex.smart.transcode.stats.TrackTransformationInfo

class TranscodingListener internal constructor(
    private val success: (String, Int) -> Unit,
    private val targetVideoFilePath: String,
    private val fail: (String, Int) -> Unit
) : TransformationListener {
    override fun onStarted(id: String) {
        L.i("MediaTranscodingWrapper", "clipVideo $id, start")
    }

    override fun onProgress(id: String, progress: Float) {
    }

    override fun onCompleted(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
        L.i("MediaTranscodingWrapper", "clipVideo $id, complete success")
        // The path reported is the one fixed at construction; the track info list is not
        // consulted.
        success(targetVideoFilePath, 0)
    }

    override fun onCancelled(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
        L.i("MediaTranscodingWrapper", "clipVideo $id, cancel")
    }

    override fun onError(
        id: String,
        cause: Throwable?,
        trackTransformationInfos: List<TrackTransformationInfo>?
    ) {
        L.i("MediaTranscodingWrapper", "clipVideo $id, error,$cause")
        fail("transcoding error,$cause", 2)
    }
}
