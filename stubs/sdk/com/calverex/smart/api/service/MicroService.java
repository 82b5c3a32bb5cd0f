// Stand-in for the vendor SDK's base class of micro services.
package com.calverex.smart.api.service;

public abstract class MicroService {
}
