// Stand-in for the vendor's V8 runtime (com.thing.smart.v8, a J2V8 fork), handing scripts on to Rhino.
package com.thing.smart.v8;

import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class V8 extends V8Object {
    private static final ContextFactory FACTORY = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setInterpretedMode(true);
            return cx;
        }
    };
    /** Rhino has rest parameters but no spread in calls: obj.f(a, ...b) runs as obj.f.apply(obj, [a].concat(b)). */
    private static final Pattern CALL_SPREAD = Pattern.compile(
        "([A-Za-z_$][\\w$]*(?:\\.[A-Za-z_$][\\w$]*)*)\\.([A-Za-z_$][\\w$]*)\\(([^()]*?)\\.\\.\\.([A-Za-z_$][\\w$]*)\\)");

    final ScriptableObject scope;
    private boolean runtimeReleased;

    private V8(String globalAlias) {
        super(null, null);
        v8 = this;
        scope = run(cx -> cx.initStandardObjects());
        object = scope;
        if (globalAlias != null) ScriptableObject.putProperty(scope, globalAlias, scope);
    }

    public static V8 createV8Runtime() {
        return new V8(null);
    }

    public static V8 createV8Runtime(String globalAlias) {
        return new V8(globalAlias);
    }

    @Override
    public boolean isReleased() {
        return runtimeReleased;
    }

    @Override
    public void release() {
        // Only sets a flag, so the Rhino scope keeps working afterwards, unlike J2V8, where
        // release frees the native runtime and any later use of that runtime throws.
        runtimeReleased = true;
    }

    public Object executeScript(String script, String scriptName, int lineNumber) {
        return run(cx -> toJava(cx.evaluateString(scope, downLevel(script), scriptName, lineNumber, null)));
    }

    public Object executeScript(String script) {
        return executeScript(script, "script", 1);
    }

    public void executeVoidScript(String script, String scriptName, int lineNumber) {
        executeScript(script, scriptName, lineNumber);
    }

    public void executeVoidScript(String script) {
        executeScript(script, "script", 1);
    }

    public boolean executeBooleanScript(String script, String scriptName, int lineNumber) {
        // Any result is coerced to a boolean here, while J2V8 throws V8ResultUndefined when the
        // script's result is not a boolean.
        return run(cx -> Context.toBoolean(cx.evaluateString(scope, downLevel(script), scriptName, lineNumber, null)));
    }

    public String executeStringScript(String script, String scriptName, int lineNumber) {
        Object value = executeScript(script, scriptName, lineNumber);
        // Any non-null result is turned into its string form here, while J2V8 throws
        // V8ResultUndefined when the script's result is not a string.
        return value == null ? null : value.toString();
    }

    public V8Object executeObjectScript(String script, String scriptName, int lineNumber) {
        Object value = executeScript(script, scriptName, lineNumber);
        // A result that is not an object gives null here, while J2V8 throws V8ResultUndefined
        // instead.
        return value instanceof V8Object ? (V8Object) value : null;
    }

    /** A new empty script object or array in this runtime. */
    public V8Object newObject() {
        return run(cx -> new V8Object(this, cx.newObject(scope)));
    }

    public V8Object newArray() {
        return run(cx -> new V8Object(this, cx.newArray(scope, 0)));
    }

    static String downLevel(String script) {
        if (script == null || !script.contains("...")) return script;
        Matcher m = CALL_SPREAD.matcher(script);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String receiver = m.group(1);
            String leading = m.group(3).trim();
            if (leading.endsWith(",")) leading = leading.substring(0, leading.length() - 1);
            String args = leading.isEmpty() ? m.group(4) : "[" + leading + "].concat(" + m.group(4) + ")";
            m.appendReplacement(out, Matcher.quoteReplacement(receiver + "." + m.group(2) + ".apply(" + receiver + ", " + args + ")"));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Runs the block in a Rhino context on the calling thread; pending promise jobs run when the outermost block ends. */
    <T> T run(Function<Context, T> block) {
        boolean outermost = Context.getCurrentContext() == null;
        // The context is entered on whichever thread calls this, with no locker check, unlike
        // J2V8, which throws when a runtime is used from a thread that does not hold its locker.
        Context cx = FACTORY.enterContext();
        try {
            T result = block.apply(cx);
            if (outermost) cx.processMicrotasks();
            return result;
        } finally {
            Context.exit();
        }
    }

    Object toJs(Context cx, Object value) {
        if (value == null) return null;
        if (value instanceof V8Object) return ((V8Object) value).object;
        if (value instanceof String || value instanceof Boolean || value instanceof Integer || value instanceof Double) return value;
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Character) return value.toString();
        if (value instanceof Map) {
            Scriptable obj = cx.newObject(scope);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                ScriptableObject.putProperty(obj, String.valueOf(e.getKey()), toJs(cx, e.getValue()));
            }
            return obj;
        }
        if (value instanceof List || value.getClass().isArray()) {
            Object[] items = value instanceof List ? ((List<?>) value).toArray() : new Object[Array.getLength(value)];
            if (!(value instanceof List)) for (int i = 0; i < items.length; i++) items[i] = Array.get(value, i);
            for (int i = 0; i < items.length; i++) items[i] = toJs(cx, items[i]);
            return cx.newArray(scope, items);
        }
        return Context.javaToJS(value, scope);
    }

    Object toJava(Object value) {
        if (value == null || value instanceof Undefined) return null;
        if (value instanceof NativeJavaObject) return ((NativeJavaObject) value).unwrap();
        if (value instanceof CharSequence) return value.toString();
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE && !(d == 0 && 1 / d < 0)) return (int) d;
            return d;
        }
        if (value instanceof Scriptable) return new V8Object(this, (Scriptable) value);
        return value;
    }

    /** The script arguments as the Java parameters, or null when they don't fit the types. */
    Object[] toParameters(Object[] args, Class<?>[] types) {
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (i == types.length - 1 && type == Object[].class) {
                int rest = Math.max(0, args.length - i);
                Object[] tail = new Object[rest];
                for (int k = 0; k < rest; k++) tail[k] = toJava(args[i + k]);
                out[i] = tail;
                return out;
            }
            Object arg = i < args.length ? args[i] : null;
            boolean absent = arg == null || arg instanceof Undefined;
            if (type == int.class || type == Integer.class) {
                if (!(arg instanceof Number)) { if (type == int.class) return null; out[i] = null; continue; }
                out[i] = ((Number) arg).intValue();
            } else if (type == long.class || type == Long.class) {
                if (!(arg instanceof Number)) return null;
                out[i] = ((Number) arg).longValue();
            } else if (type == double.class || type == Double.class) {
                if (!(arg instanceof Number)) return null;
                out[i] = ((Number) arg).doubleValue();
            } else if (type == boolean.class || type == Boolean.class) {
                out[i] = Context.toBoolean(arg);
            } else if (type == String.class) {
                if (absent) out[i] = null;
                else if (arg instanceof CharSequence || arg instanceof ConsString) out[i] = arg.toString();
                else return null;
            } else if (V8Object.class.isAssignableFrom(type)) {
                if (absent) out[i] = null;
                else if (arg instanceof Scriptable) out[i] = new V8Object(this, (Scriptable) arg);
                else return null;
            } else {
                out[i] = toJava(arg);
            }
        }
        return out;
    }
}
