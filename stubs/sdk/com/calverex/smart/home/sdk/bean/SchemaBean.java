// Stand-in for the vendor home SDK's data point schema entry.
package com.calverex.smart.home.sdk.bean;

public class SchemaBean {
    private final String id;
    private final String code;

    public SchemaBean(String id, String code) {
        this.id = id;
        this.code = code;
    }

    public String getId() { return id; }
    public String getCode() { return code; }
}
