// Stand-in for the B4X XUI Views B4XFloatTextField: a text field (a password field when the layout says
// password=true) whose hint is the designer text; Enter raises <event>_enterpressed.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;

public class b4xfloattextfield {
	private BA ba;
	private String eventName;
	private TextField field;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		field = "true".equals(props.Get("password")) ? new PasswordField() : new TextField();
		field.setPromptText(lbl.getText());
		field.setPrefSize(p.getPrefWidth(), p.getPrefHeight());
		// Only EnterPressed is raised; B4XFloatTextField also raises TextChanged.
		field.setOnAction(e -> ba.raiseEvent(this, eventName + "_enterpressed"));
		p.getChildren().add(field);
		return "";
	}

	public String _gettext() {
		return field.getText();
	}

	public String _settext(String text) {
		field.setText(text);
		return "";
	}

	public String _requestfocusandshowkeyboard() {
		field.requestFocus();
		return "";
	}
}
