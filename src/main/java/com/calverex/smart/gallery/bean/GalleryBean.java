/*
 * Plain mutable holder for one media-store row. The gallery grid reads the media type to choose a
 * layout, the duration for videos and the image URI for thumbnails, while GalleryPickManager keys
 * picks by the id.
 */
package com.calverex.smart.gallery.bean;

import android.net.Uri;

/** An image or video of the media store, as the picker lists it. */
public class GalleryBean {
    /**
     * Picks are keyed by this value, so two beans with the same id count as one pick.
     */
    private String id;
    /**
     * The grid compares this with MediaStore's MEDIA_TYPE_VIDEO; any other value is shown as an
     * image.
     */
    private int mediaType;
    private int orientation;
    private int width;
    private int height;
    /**
     * In milliseconds: the grid divides it by 1000 before showing minutes and seconds.
     */
    private int duration;
    private int size;
    private Uri imgUri;
    private Uri videoUri;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getMediaType() { return mediaType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public Uri getImgUri() { return imgUri; }
    public void setImgUri(Uri imgUri) { this.imgUri = imgUri; }
    public Uri getVideoUri() { return videoUri; }
    public void setVideoUri(Uri videoUri) { this.videoUri = videoUri; }
}
