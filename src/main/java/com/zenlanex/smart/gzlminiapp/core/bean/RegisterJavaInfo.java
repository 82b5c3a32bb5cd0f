/*
 * Pairs an instance with a list of method descriptors. A descriptor's Java name and parameter
 * types together pick one overload, and the descriptor also gives the name that scripts call it
 * by.
 */
package com.zenlanex.smart.gzlminiapp.core.bean;

import java.util.List;

/** A Java object whose methods are exposed to the script engine under javaObjectName. */
public class RegisterJavaInfo {
    public String javaObjectName;
    public Object javaObject;
    public List<RegisterMethodInfo> methods;

    /**
     * jsMethodName may differ from methodName, and parameterTypes is what tells overloads of the
     * same name apart.
     */
    public static class RegisterMethodInfo {
        public final String methodName;
        public final String jsMethodName;
        public final Class<?>[] parameterTypes;

        public RegisterMethodInfo(String methodName, String jsMethodName, Class<?>[] parameterTypes) {
            this.methodName = methodName;
            this.jsMethodName = jsMethodName;
            this.parameterTypes = parameterTypes;
        }
    }
}
