// Stand-in for the B4J runtime (anywheresoftware.b4j.objects.NodeWrapper): a wrapped JavaFX node.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
	public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
	}

	public void setVisible(boolean visible) {
		getObject().setVisible(visible);
	}

	public void RemoveNodeFromParent() {
		if (getObject().getParent() instanceof Pane)
			((Pane) getObject().getParent()).getChildren().remove(getObject());
	}

	public double getHeight() {
		return B4XViewWrapper.size((Region) getObject(), false);
	}
}
