// Stand-in for the vendor's V8 object handle (com.thing.smart.v8), backed by a Rhino object.
package com.thing.smart.v8;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class V8Object {
    protected V8 v8;
    protected Scriptable object;
    private boolean released;

    V8Object(V8 v8, Scriptable object) {
        this.v8 = v8;
        this.object = object;
    }

    public V8 getRuntime() {
        return v8;
    }

    /** The Rhino object this handle stands for. */
    public Scriptable getScriptable() {
        return object;
    }

    public boolean isReleased() {
        return released || (v8 != null && v8 != this && v8.isReleased());
    }

    public void release() {
        // Only sets a flag, so get, add and call still work on a released handle, unlike J2V8,
        // where using a released object throws an IllegalStateException.
        released = true;
    }

    public V8Object twin() {
        return new V8Object(v8, object);
    }

    public boolean isUndefined() {
        return object == null;
    }

    public boolean isFunction() {
        return object instanceof Function;
    }

    public boolean isArray() {
        return object instanceof NativeArray;
    }

    public int length() {
        return object instanceof NativeArray ? (int) ((NativeArray) object).getLength() : 0;
    }

    public boolean contains(String key) {
        return object != null && ScriptableObject.hasProperty(object, key);
    }

    public String[] getKeys() {
        return v8.run(cx -> {
            Object[] ids = object.getIds();
            String[] keys = new String[ids.length];
            for (int i = 0; i < ids.length; i++) keys[i] = String.valueOf(ids[i]);
            return keys;
        });
    }

    /** The property as a Java value: primitives, String, V8Object for objects and functions, null for undefined. */
    public Object get(String key) {
        // Undefined comes back as null in this stub, where J2V8 returns its Undefined value.
        return v8.run(cx -> v8.toJava(ScriptableObject.getProperty(object, key)));
    }

    public Object get(int index) {
        return v8.run(cx -> v8.toJava(ScriptableObject.getProperty(object, index)));
    }

    public V8Object getObject(String key) {
        Object value = get(key);
        return value instanceof V8Object ? (V8Object) value : null;
    }

    public V8Object add(String key, Object value) {
        v8.run(cx -> {
            ScriptableObject.putProperty(object, key, v8.toJs(cx, value));
            return null;
        });
        return this;
    }

    public V8Object push(Object value) {
        v8.run(cx -> {
            ScriptableObject.putProperty(object, length(), v8.toJs(cx, value));
            return null;
        });
        return this;
    }

    /** Calls this object as a function with the given receiver and arguments; the result as a Java value. */
    public Object call(V8Object receiver, Object... args) {
        return v8.run(cx -> {
            Object[] jsArgs = new Object[args == null ? 0 : args.length];
            for (int i = 0; i < jsArgs.length; i++) jsArgs[i] = v8.toJs(cx, args[i]);
            Scriptable thisObj = receiver != null && receiver.object != null ? receiver.object : v8.scope;
            return v8.toJava(((Callable) object).call(cx, v8.scope, thisObj, jsArgs));
        });
    }

    public Object executeFunction(String name, Object... args) {
        V8Object function = getObject(name);
        if (function == null || !function.isFunction()) throw new IllegalStateException(name + " is not a function");
        return function.call(this, args);
    }

    /**
     * Exposes a Java method to the script as a function under jsFunctionName. Several methods
     * registered under one name are tried in order of registration; the first whose parameters
     * take the arguments is called. A last parameter of type Object[] takes the remaining arguments.
     */
    public V8Object registerJavaMethod(Object javaObject, String methodName, String jsFunctionName, Class<?>[] parameterTypes) {
        final Method method;
        try {
            method = javaObject.getClass().getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
        v8.run(cx -> {
            Object existing = ScriptableObject.getProperty(object, jsFunctionName);
            JavaMethodFunction function = existing instanceof JavaMethodFunction
                ? (JavaMethodFunction) existing : new JavaMethodFunction(v8, jsFunctionName);
            function.add(javaObject, method);
            ScriptableObject.putProperty(object, jsFunctionName, function);
            return null;
        });
        return this;
    }

    @Override
    public String toString() {
        return object == null ? "undefined" : v8.run(cx -> Context.toString(object));
    }

    /** A script function that calls registered Java methods. */
    static final class JavaMethodFunction extends org.mozilla.javascript.BaseFunction {
        private final V8 v8;
        private final String name;
        private final List<Object> targets = new ArrayList<>();
        private final List<Method> methods = new ArrayList<>();

        JavaMethodFunction(V8 v8, String name) {
            this.v8 = v8;
            this.name = name;
        }

        void add(Object target, Method method) {
            targets.add(target);
            methods.add(method);
        }

        @Override
        public String getFunctionName() {
            return name;
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            for (int m = 0; m < methods.size(); m++) {
                Object[] javaArgs = v8.toParameters(args, methods.get(m).getParameterTypes());
                if (javaArgs == null) continue;
                try {
                    return v8.toJs(cx, methods.get(m).invoke(targets.get(m), javaArgs));
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw Context.throwAsScriptRuntimeEx(e.getCause());
                } catch (IllegalAccessException e) {
                    throw Context.throwAsScriptRuntimeEx(e);
                }
            }
            throw ScriptRuntimeErrors.typeError(name + ": no registered method takes these arguments");
        }
    }

    static final class ScriptRuntimeErrors {
        static RuntimeException typeError(String message) {
            return org.mozilla.javascript.ScriptRuntime.typeError(message);
        }
    }
}
