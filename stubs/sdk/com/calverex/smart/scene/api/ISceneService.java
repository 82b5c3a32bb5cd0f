// Stand-in for the vendor scene SDK's scene service: the graph only passes it on to its repositories.
package com.calverex.smart.scene.api;

public interface ISceneService {
}
