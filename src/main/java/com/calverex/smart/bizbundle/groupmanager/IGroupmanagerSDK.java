package com.calverex.smart.bizbundle.groupmanager;

/** The interface under which the groupmanager bundle's descriptor is registered. */
public interface IGroupmanagerSDK {
}
