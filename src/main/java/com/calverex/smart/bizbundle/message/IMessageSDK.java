package com.calverex.smart.bizbundle.message;

/** The interface under which the message bundle's descriptor is registered. */
public interface IMessageSDK {
}
