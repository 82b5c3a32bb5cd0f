// Stand-in for the vendor V8 runtime's object utilities: Java maps and lists to script objects and arrays.
package com.thing.smart.v8.utils;

import com.thing.smart.v8.V8;
import com.thing.smart.v8.V8Object;
import java.util.List;
import java.util.Map;

public final class V8ObjectUtils {
    private V8ObjectUtils() {
    }

    /** A map becomes a script object and a list an array, all the way down; other values stay. */
    public static Object getV8Result(V8 v8, Object value) {
        if (value instanceof Map) {
            V8Object object = v8.newObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.add(String.valueOf(entry.getKey()), entry.getValue() == null ? null : getV8Result(v8, entry.getValue()));
            }
            return object;
        }
        if (value instanceof List) {
            V8Object array = v8.newArray();
            for (Object item : (List<?>) value) array.push(item == null ? null : getV8Result(v8, item));
            return array;
        }
        return value;
    }
}
