// Stand-in for the B4X XUI Views B4XComboBox: a combo box of texts.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;

import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

public class b4xcombobox {
	public ComboBoxWrapper _cmbbox = new ComboBoxWrapper();

	/**
	 * The callback and event name are ignored here, so changing the selection raises no
	 * SelectedIndexChanged event, unlike B4XComboBox.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		ComboBox<Object> c = new ComboBox<Object>();
		c.setPrefSize(p.getPrefWidth(), p.getPrefHeight());
		p.getChildren().add(c);
		_cmbbox.setObject(c);
		return "";
	}

	public int _getselectedindex() {
		return _cmbbox.getObject().getSelectionModel().getSelectedIndex();
	}

	public String _setselectedindex(int index) {
		_cmbbox.getObject().getSelectionModel().select(index);
		return "";
	}

	public String _getitem(int index) {
		return String.valueOf(_cmbbox.getObject().getItems().get(index));
	}
}
