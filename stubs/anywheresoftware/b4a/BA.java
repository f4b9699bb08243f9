// Stand-in for the B4J runtime (anywheresoftware.b4a.BA): finds a module's or class's subs by name and
// raises events on them, and holds the helpers that the generated code calls.
package anywheresoftware.b4a;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BA {
	public static String packageName;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public HashMap<String, Method> htSubs;
	public final String className;
	/** The class instance whose subs handle the events, or null for a static module. */
	public final Object eventsTarget;
	private Throwable lastException;

	public BA(String packageName, String className, Object eventsTarget) {
		BA.packageName = packageName;
		this.className = className;
		this.eventsTarget = eventsTarget;
	}

	public interface SubDelegator {
		public static final Object SubNotFound = new Object();

		public Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** The state machine of a resumable sub: Wait For, Sleep and the "complete" event resume it. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = subsOf(cls);
	}

	/** The methods named _sub of a class, by sub name in lower case. */
	public static HashMap<String, Method> subsOf(Class<?> cls) {
		HashMap<String, Method> subs = new HashMap<String, Method>();
		for (Method m : cls.getMethods())
			if (m.getName().startsWith("_"))
				subs.put(m.getName().substring(1).toLowerCase(), m);
		return subs;
	}

	/** The module class, or the class instance, that this BA raises its events on. */
	public Object target() {
		try {
			return eventsTarget != null ? eventsTarget : Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase());
		if (m == null || m.getParameterCount() != params.length)
			return null;
		senderHolder.set(sender);
		return invoke(m, eventsTarget, params);
	}

	/** Calls the sub on a module class or a class instance; a missing sub is skipped. */
	public static Object callSub(Object component, String sub, Object... params) {
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		Method m = subsOf(cls).get(sub.toLowerCase());
		if (m == null || m.getParameterCount() != params.length)
			return null;
		return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : component, params);
	}

	private static Object invoke(Method m, Object target, Object[] params) {
		try {
			return m.invoke(target, params);
		} catch (InvocationTargetException e) {
			printException(e.getCause(), true);
		} catch (IllegalAccessException e) {
			printException(e, true);
		}
		return null;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setLastException(Throwable e) {
		lastException = e;
	}

	public Throwable getLastException() {
		return lastException;
	}

	public static void printException(Throwable e, boolean details) {
		e.printStackTrace();
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	/** The index of the first value equal to test (numbers compare by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (test != null && test.equals(values[i]))
				return i;
		}
		return -1;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static String TypeToString(Object o, boolean recursive) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			try {
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
