// Stand-in for a vendor Dagger module of the Hilt graph.
package com.calverex.smart.scene.core.di;

public class AppModule {
}
