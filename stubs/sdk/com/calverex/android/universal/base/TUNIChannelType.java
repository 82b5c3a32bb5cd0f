// Stand-in for the vendor's universal-API channel kinds (com.calverex.android.universal.base).
package com.calverex.android.universal.base;

public enum TUNIChannelType {
    MINI_APP
}
