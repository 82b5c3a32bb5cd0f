// Stand-in for the vendor cell container's data that a bound cell hands back.
package com.calverex.smart.archer.api.bean;

public interface IThingBaseData {
}
