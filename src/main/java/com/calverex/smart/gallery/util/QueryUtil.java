package com.calverex.smart.gallery.util;

import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryUtil {
    private static final String VIDEO_MIME = "video/mp4";

    /**
     * The arguments of GalleryLoader's selections, in their placeholders' order: the media types (with the video mime
     * type and longest duration when videos show), the album's bucket id unless it is "-1" or empty, then the video
     * media type and the image mime types when any are given.
     */
    public static String[] getSelectionAlbumArgsForeMediaType(Boolean isShowImage, Boolean isShowVideo, String buckId,
                                                              ArrayList<String> imgTypes, int videoMaxLengthMs) {
        List<String> args = new ArrayList<>();
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        if (isShowImage && !isShowVideo) {
            args.add(image);
        } else if (!isShowImage && isShowVideo) {
            Collections.addAll(args, video, VIDEO_MIME, String.valueOf(videoMaxLengthMs));
        } else {
            Collections.addAll(args, image, video, VIDEO_MIME, String.valueOf(videoMaxLengthMs));
        }
        if (!"-1".equals(buckId) && !TextUtils.isEmpty(buckId)) args.add(buckId);
        if (imgTypes != null && !imgTypes.isEmpty()) {
            args.add(video);
            args.addAll(imgTypes);
        }
        return args.toArray(new String[0]);
    }

    /** "?,?,?" for three values. */
    public static String genQueryHolder(int count) {
        return TextUtils.join(",", Collections.nCopies(count, "?"));
    }
}
