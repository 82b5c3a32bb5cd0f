// Stand-in for the vendor SDK's product bean: whether the product has a Wi-Fi module, and its schema.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.home.sdk.bean.SchemaBean;
import java.util.Map;

public class ProductBean {
    private boolean wifi;
    private SchemaInfo schemaInfo;

    public boolean hasWifi() { return wifi; }
    public void setWifi(boolean wifi) { this.wifi = wifi; }
    public SchemaInfo getSchemaInfo() { return schemaInfo; }

    public static class SchemaInfo {
        private Map<String, SchemaBean> dpCodeSchemaMap;

        public Map<String, SchemaBean> getDpCodeSchemaMap() { return dpCodeSchemaMap; }
    }
}
