// Stand-in for the B4J runtime (anywheresoftware.b4j.objects.ProgressIndicatorWrapper).
package anywheresoftware.b4j.objects;

import javafx.scene.control.ProgressBar;

public class ProgressIndicatorWrapper {
	public static class ProgressBarWrapper extends NodeWrapper<ProgressBar> {
		public void setProgress(double value) {
			getObject().setProgress(value);
		}
	}
}
