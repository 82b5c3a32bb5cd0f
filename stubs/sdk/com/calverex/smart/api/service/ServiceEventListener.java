// Stand-in for the vendor SDK's listener for services that no bundle provides.
package com.calverex.smart.api.service;

public interface ServiceEventListener {
    void onFaild(String serviceName);
}
