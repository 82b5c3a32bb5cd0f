// Stand-in for the vendor media transcoder's per-track result.
package com.calverex.smart.transcode.stats;

public class TrackTransformationInfo {
}
