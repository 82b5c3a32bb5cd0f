package com.calverex.smart.bizbundle.feedback;

/** The interface under which the feedback bundle's descriptor is registered. */
public interface IFeedbackSDK {
}
