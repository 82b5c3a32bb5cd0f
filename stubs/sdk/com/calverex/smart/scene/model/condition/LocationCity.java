// Stand-in for the vendor scene model's city found for a location.
package com.calverex.smart.scene.model.condition;

public class LocationCity {
    private String cityId;
    private String city;

    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
}
