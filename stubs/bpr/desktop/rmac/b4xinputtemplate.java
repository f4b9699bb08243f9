// Stand-in for the B4X XUI Views B4XInputTemplate: a title and a text field; Enter is OK.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

public class b4xinputtemplate implements b4xdialog.Template {
	public LabelWrapper _lbltitle = new LabelWrapper();
	public String _text = "";
	private TextField field;

	public String _initialize(BA ba) {
		_lbltitle.setObject(new Label());
		field = new TextField();
		return "";
	}

	/**
	 * Unlike B4XInputTemplate, a _text set before showing does not appear in the field.
	 */
	public Node _getpanel(b4xdialog dialog) {
		field.setOnAction(e -> dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive));
		return new VBox(8, _lbltitle.getObject(), field);
	}

	public void _dialogclosed(int result) {
		if (result == B4XViewWrapper.XUI.DialogResponse_Positive)
			_text = field.getText();
	}
}
