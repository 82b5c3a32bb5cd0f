// Stand-in for a vendor type the Hilt graph binds.
package com.calverex.smart.scene.repository.db;

public interface SceneDataBase {
}
