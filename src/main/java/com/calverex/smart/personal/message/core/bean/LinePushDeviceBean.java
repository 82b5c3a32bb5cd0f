package com.calverex.smart.personal.message.core.bean;

/**
 * A device of a home that can push its messages, and whether the user chose it.
 */
public class LinePushDeviceBean {
    private String devId;
    private String name;
    private boolean checked;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
