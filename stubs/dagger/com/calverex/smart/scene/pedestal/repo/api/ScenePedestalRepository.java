// Stand-in for a vendor type the Hilt graph binds.
package com.calverex.smart.scene.pedestal.repo.api;

public interface ScenePedestalRepository<A> {
}
