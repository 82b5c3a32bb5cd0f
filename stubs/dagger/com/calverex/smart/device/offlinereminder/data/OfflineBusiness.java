// Stand-in for a vendor class the Hilt graph builds.
package com.calverex.smart.device.offlinereminder.data;

public class OfflineBusiness {}
