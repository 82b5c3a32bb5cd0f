package com.calverex.smart.bizbundle.ota;

/** The interface under which the ota bundle's descriptor is registered. */
public interface IOtaSDK {
}
