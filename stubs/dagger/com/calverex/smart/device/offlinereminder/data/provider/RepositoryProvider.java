// Stand-in for a vendor Dagger module of the Hilt graph.
package com.calverex.smart.device.offlinereminder.data.provider;

public class RepositoryProvider {
}
