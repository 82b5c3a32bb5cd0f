package com.calverex.smart.personal.message.core.bean;

/**
 * The home that a device or a scene belongs to, as the cloud answers it.
 */
public class FamilyGroupBean {
    private long id;
    private String name;
    private boolean sharing;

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

    /** Whether the home is shared with the user rather than the user's own. */
    public boolean isSharing() {
        return sharing;
    }
}
