// Stand-in for the B4J runtime (anywheresoftware.b4a.keywords.Common): the keywords the program calls,
// among them Wait For, Sleep and the "complete" event of resumable subs.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();

	/** A resumable sub parked by Wait For until its sender raises the event. */
	private static class Waiter {
		String event;
		Object sender;
		BA ba;
		BA.ResumableSub rsub;
	}

	private static final java.util.List<Waiter> waiters = new ArrayList<Waiter>();

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		Waiter w = new Waiter();
		w.event = event.toLowerCase();
		w.sender = sender instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) sender).getObject() : sender;
		w.ba = ba;
		w.rsub = rsub;
		synchronized (waiters) {
			waiters.add(w);
		}
	}

	/**
	 * Raises the event from sender on the JavaFX thread: the resumable sub that waits for it resumes with value;
	 * when none waits, orElse runs.
	 */
	public static void raiseLater(String event, Object sender, Object value, Runnable orElse) {
		Platform.runLater(() -> {
			Waiter found = null;
			synchronized (waiters) {
				for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
					Waiter w = it.next();
					if (w.sender == sender && w.event.equals(event)) {
						found = w;
						it.remove();
						break;
					}
				}
			}
			if (found != null)
				resume(found.rsub, found.ba, new Object[] { value });
			else if (orElse != null)
				orElse.run();
		});
	}

	private static void resume(BA.ResumableSub rsub, BA ba, Object[] result) {
		try {
			rsub.resume(ba, result);
		} catch (Exception e) {
			BA.printException(e, true);
		}
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
		raiseLater("complete", rsub, value, null);
	}

	public static void Sleep(BA ba, BA.ResumableSub rsub, long milliseconds) {
		CompletableFuture.delayedExecutor(milliseconds, TimeUnit.MILLISECONDS)
				.execute(() -> Platform.runLater(() -> resume(rsub, ba, null)));
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return BA.callSub(component, sub);
	}

	/**
	 * Only the message is printed to standard output and logId and color are ignored, unlike B4J,
	 * which uses the color to tint the entry in the IDE's logs.
	 */
	public static void LogImpl(String logId, String message, int color) {
		System.out.println(message);
	}

	public static void LogDebug(String message) {
		System.out.println(message);
	}

	/** Desktop pixels serve as dips here, so the screen's density changes nothing. */
	public static void setDensity(double value) {
	}

	public static int DipToCurrent(int length) {
		return length;
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int codePoint) {
		return (char) codePoint;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
		return new String(data, start, length, charset);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
			boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		// The array is copied into a growable ArrayList, so adding to the list works here, unlike
		// B4J, whose ArrayToList wraps the array in a fixed-size list that throws on add or
		// remove.
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}
}
