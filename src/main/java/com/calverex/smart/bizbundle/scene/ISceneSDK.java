package com.calverex.smart.bizbundle.scene;

/** The interface under which the scene bundle's descriptor is registered. */
public interface ISceneSDK {
}
