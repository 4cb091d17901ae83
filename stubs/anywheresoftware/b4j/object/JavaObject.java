// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4j.object;

import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

/** Wraps any Java object (or a Class, for static calls) and calls its methods by reflection. */
public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the current context (the activity). */
    public JavaObject InitializeContext(BA ba) {
        setObject(BA.context());
        return this;
    }

    /** Wraps a class, so RunMethod calls its static methods. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classForName(className));
        return this;
    }

    /** Calls the public method with that name and a matching argument list. */
    public Object RunMethod(String methodName, Object[] args) throws Exception {
        if (args == null)
            args = new Object[0];
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(methodName) || !matches(m.getParameterTypes(), args))
                continue;
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            if (!Modifier.isPublic(m.getDeclaringClass().getModifiers())) {
                try {
                    m.setAccessible(true);
                } catch (RuntimeException e) {
                    // keep going: the call may still be allowed
                }
            }
            try {
                return m.invoke(isStatic ? null : target, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw BA.asRuntime(e);
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + methodName + " with " + args.length + " argument(s)");
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = wrap(types[i]);
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
                return false;
        }
        return true;
    }

    private static Class<?> wrap(Class<?> t) {
        if (!t.isPrimitive())
            return t;
        if (t == boolean.class) return Boolean.class;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        if (t == char.class) return Character.class;
        if (t == byte.class) return Byte.class;
        if (t == short.class) return Short.class;
        return Void.class;
    }

    /** Loads a class; nested classes may be written with dots (a.b.Outer.Inner). */
    private static Class<?> classForName(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    /**
     * A proxy of the interface whose every call raises <eventName>_Event(MethodName, Args) on ba's
     * target and returns the sub's result (returnValue when that is null). Off the main thread the
     * event is posted and returnValue is returned at once.
     */
    public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue)
            throws ClassNotFoundException {
        Class<?> iface = classForName(interfaceName);
        final String event = eventName.toLowerCase() + "_event";
        InvocationHandler handler = new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals"))
                        return proxy == args[0];
                    if (method.getName().equals("hashCode"))
                        return System.identityHashCode(proxy);
                    return "JavaObject event proxy (" + event + ")";
                }
                final Object[] params = new Object[] {method.getName(), args == null ? new Object[0] : args};
                Object result;
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    result = ba.raiseEvent(null, event, params);
                } else {
                    BA.post(new Runnable() {
                        public void run() {
                            ba.raiseEvent(null, event, params);
                        }
                    }, 0);
                    result = null;
                }
                if (result == null)
                    result = returnValue;
                return convert(result, method.getReturnType());
            }
        };
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, handler);
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == void.class)
            return null;
        if (!type.isPrimitive())
            return type.isInstance(value) ? value : null;
        if (type == boolean.class)
            return value instanceof Boolean ? value : Boolean.FALSE;
        if (type == char.class)
            return value instanceof Character ? value : Character.valueOf((char) 0);
        double d = value instanceof Number ? ((Number) value).doubleValue() : 0;
        if (type == int.class) return (int) d;
        if (type == long.class) return (long) d;
        if (type == float.class) return (float) d;
        if (type == short.class) return (short) d;
        if (type == byte.class) return (byte) d;
        return d;
    }
}
