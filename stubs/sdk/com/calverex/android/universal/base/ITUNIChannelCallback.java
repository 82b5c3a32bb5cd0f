// Stand-in for the vendor's universal-API result callback (com.calverex.android.universal.base).
package com.calverex.android.universal.base;

public interface ITUNIChannelCallback<T> {
    void invoke(T result);
}
