// Stand-in for a vendor type the Hilt graph binds.
package com.calverex.smart.scene.repository.api;

public interface LogRepository {
}
