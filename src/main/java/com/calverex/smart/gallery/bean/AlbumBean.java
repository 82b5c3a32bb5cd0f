package com.calverex.smart.gallery.bean;

import android.net.Uri;

/** An album (media store bucket): its id, name, item count and the cover of its newest item. */
public class AlbumBean {
    public final String bucketId;
    public final String bucketName;
    public final int count;
    public final Uri coverUri;

    public AlbumBean(String bucketId, String bucketName, int count, Uri coverUri) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.count = count;
        this.coverUri = coverUri;
    }
}
