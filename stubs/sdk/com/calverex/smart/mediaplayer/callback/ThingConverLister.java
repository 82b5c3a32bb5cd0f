// Stand-in for the vendor media player's conversion listener.
package com.calverex.smart.mediaplayer.callback;

public abstract class ThingConverLister {
    public abstract void onComplete(boolean isSuccess);

    public void onComplete(boolean isSuccess, String[] filePaths, int imagesNum) {
    }

    public abstract void onError(int errCode, String msg);
}
