// Stand-in for a vendor Dagger module of the Hilt graph.
package com.calverex.smart.device.offlinereminder.usecase.provider;

public class UsecaseProvider {
}
