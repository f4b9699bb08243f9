// Stand-in for the B4X SwiftButton library: a button whose caption is the label _xlbl; raises <event>_click.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

public class swiftbutton {
	public B4XViewWrapper _xlbl = new B4XViewWrapper();
	private BA ba;
	private String eventName;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		Label caption = new Label(lbl.getText());
		Button b = new Button();
		b.setGraphic(caption);
		b.setPrefSize(p.getPrefWidth(), p.getPrefHeight());
		b.setOnAction(e -> ba.raiseEvent(this, eventName + "_click"));
		p.getChildren().add(b);
		_xlbl.setObject(caption);
		return "";
	}
}
