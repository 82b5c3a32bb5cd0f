// Stand-in for the vendor camera bundle's media types of a message.
package com.calverex.smart.video.bean;

public enum MediaType {
    IMAGE, VIDEO
}
