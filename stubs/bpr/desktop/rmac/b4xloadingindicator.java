// Stand-in for the B4X XUI Views B4XLoadingIndicator: a spinning progress indicator shown while waiting.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;

public class b4xloadingindicator {
	private ProgressIndicator indicator;

	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		indicator = new ProgressIndicator(-1);
		indicator.setPrefSize(p.getPrefWidth(), p.getPrefHeight());
		p.getChildren().add(indicator);
		return "";
	}

	public String _show() {
		if (indicator != null)
			indicator.setVisible(true);
		return "";
	}

	public String _hide() {
		if (indicator != null)
			indicator.setVisible(false);
		return "";
	}
}
