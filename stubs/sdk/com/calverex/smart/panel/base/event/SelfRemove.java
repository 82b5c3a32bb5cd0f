// Stand-in for the vendor panel event that tells open panels their device is being removed.
package com.calverex.smart.panel.base.event;

public class SelfRemove {
}
