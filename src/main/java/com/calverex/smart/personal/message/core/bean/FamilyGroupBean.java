package com.calverex.smart.personal.message.core.bean;

/**
 * The home that a device or a scene belongs to, as the cloud answers it.
 */
public class FamilyGroupBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
