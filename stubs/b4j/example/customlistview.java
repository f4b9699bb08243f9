// Stand-in for the B4X CustomListView class: a scrolling list of panels, each with a value.
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;

import java.util.ArrayList;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class customlistview {
	private final VBox items = new VBox();
	private final ArrayList<Object> values = new ArrayList<Object>();

	/**
	 * The callback and event name are ignored here, so clicking a panel raises no ItemClick event,
	 * unlike CustomListView, which raises it.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		ScrollPane scroll = new ScrollPane(items);
		scroll.setFitToWidth(true);
		scroll.setPrefSize(p.getPrefWidth(), p.getPrefHeight());
		p.getChildren().add(scroll);
		return "";
	}

	public String _clear() {
		items.getChildren().clear();
		values.clear();
		return "";
	}

	public String _add(B4XViewWrapper panel, Object value) {
		items.getChildren().add((Node) panel.getObject());
		values.add(value);
		return "";
	}

	public String _resizeitem(int index, int height) {
		Region r = (Region) items.getChildren().get(index);
		r.setMinHeight(height);
		r.setPrefHeight(height);
		return "";
	}

	public int _getsize() {
		return values.size();
	}

	public Object _getvalue(int index) {
		return values.get(index);
	}
}
