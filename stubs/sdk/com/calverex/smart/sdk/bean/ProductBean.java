// Stand-in for the vendor SDK's product bean: the product's schema.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.home.sdk.bean.SchemaBean;
import java.util.Map;

public class ProductBean {
    private SchemaInfo schemaInfo;

    public SchemaInfo getSchemaInfo() { return schemaInfo; }

    public static class SchemaInfo {
        private Map<String, SchemaBean> dpCodeSchemaMap;

        public Map<String, SchemaBean> getDpCodeSchemaMap() { return dpCodeSchemaMap; }
    }
}
