// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One BA per module or class instance: it routes events raised by views, libraries and the
 * runtime to the subs of its target (methods named "_" + lower-case sub name), and holds the
 * pending Wait For registrations of that target.
 */
public class BA {
    /** The activity that hosts the app (set by the main activity). */
    public static Activity activity;
    /** The BA of the main activity; activity-level events (permission results) are raised on it. */
    public static BA activityBA;
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static Handler handler;

    public final Object eventsTarget;
    public final String className;
    public BA processBA;
    public HashMap<String, Method> htSubs;
    private final ArrayList<Object[]> waitFors = new ArrayList<Object[]>();

    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.processBA = parentBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    /** The context for views and intents: the host activity, else the application. */
    public static Context context() {
        return activity != null ? activity : applicationContext;
    }

    /** Posts work to the main looper, after whatever already waits there. */
    public static void post(Runnable r, long delayMs) {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(r, delayMs);
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase());
    }

    /** Registers rs to resume when event is raised on this BA (from senderFilter, if not null). */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        waitFors.add(new Object[] {event.toLowerCase(), rs, senderFilter});
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Resumes the first sub that waits for this event (and sender), else calls the target's sub of
     * that name. A missing sub is ignored unless throwErrorIfMissing.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        String name = event.toLowerCase();
        for (int i = 0; i < waitFors.size(); i++) {
            Object[] w = waitFors.get(i);
            if (w[0].equals(name) && (w[2] == null || w[2] == sender)) {
                waitFors.remove(i);
                try {
                    ((ResumableSub) w[1]).resume(this, params);
                } catch (Exception e) {
                    throw asRuntime(e);
                }
                return null;
            }
        }
        Method m = htSubs == null ? null : htSubs.get(name);
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + name + " was not found in " + className);
            return null;
        }
        senderHolder.set(sender);
        try {
            return m.invoke(eventsTarget, params);
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    public static RuntimeException asRuntime(Throwable e) {
        if (e instanceof InvocationTargetException)
            e = ((InvocationTargetException) e).getTargetException();
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static int switchObjectToInt(Object value, Object... options) {
        for (int i = 0; i < options.length; i++) {
            if (value == null ? options[i] == null : value.equals(options[i]))
                return i;
        }
        return -1;
    }

    /** Numbers print as B4X does: integral values without ".0". */
    public static String NumberToString(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        return String.valueOf(o).charAt(0);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    /** Text of a B4X "Type" instance, used by their toString. */
    public static String TypeToString(Object o, boolean isB4XType) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
                continue;
            if (!first)
                sb.append(", ");
            first = false;
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                sb.append(f.getName()).append("=?");
            }
        }
        return sb.append(']').toString();
    }

    /** A sub that can pause at Sleep or Wait For: resume runs states until it returns; -1 ends it. */
    public abstract static class ResumableSub {
        public int state;
        public boolean completed;
        public Object returnValue;
        /** The BA and sub that wait for this one's "complete" event, if any. */
        public BA waitingBA;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }
}
