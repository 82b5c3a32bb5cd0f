package com.calverex.smart.message.base.bean;

/** An entry of the alarm list's filters: a home (type 1), a device (type 2) or an event type (type 3). */
public class SecurityFilterItemBean {
    private final int type;
    private final String id;
    private final String name;
    private boolean checked;

    public SecurityFilterItemBean(int type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public int getType() { return type; }
    public String getId() { return id; }
    public String getName() { return name; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
