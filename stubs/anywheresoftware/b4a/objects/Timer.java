// Stand-in for the B4J runtime (anywheresoftware.b4a.objects.Timer): raises <event>_tick on the JavaFX thread.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

public class Timer {
	private static final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "Timer");
		t.setDaemon(true);
		return t;
	});
	private BA ba;
	private String eventName;
	private long interval;
	private ScheduledFuture<?> ticks;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventName;
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		if (ticks != null)
			ticks.cancel(false);
		ticks = null;
		if (enabled)
			ticks = clock.scheduleAtFixedRate(() -> Platform.runLater(() -> {
				if (ticks != null)
					ba.raiseEvent(this, eventName + "_tick");
			}), interval, interval, TimeUnit.MILLISECONDS);
	}
}
