// Stand-in for the vendor large-screen listener: told when the safe screen size changes.
package com.calverex.basic;

public interface ISafeSizeScreenOnChangeListener {
    void onSafeSizeScreenChange(int[] size, int[] size2);
}
