// Stand-in for the vendor home page's guide-mask priorities.
package com.calverex.smart.homepage.mask;

public enum Priority {
    ADD_DEVICE_OR_SCENE
}
