// Stand-in for the vendor SDK's room of a home.
package com.calverex.smart.home.sdk.bean;

public class RoomBean {
    private final long id;
    private final String name;

    public RoomBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() { return id; }
    public String getName() { return name; }
}
