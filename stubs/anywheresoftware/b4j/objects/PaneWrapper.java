// Stand-in for the B4J runtime (anywheresoftware.b4j.objects.PaneWrapper): a pane that loads layouts.
// LoadLayout reads /<name>.fxml, binds each view named x to the field _x of the module or class, builds the
// custom views (a Pane whose properties name its customType, or a field of such a type) and hooks the events:
// button x_click, pane x_mouseclicked.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

public class PaneWrapper {
	public static class ConcretePaneWrapper extends NodeWrapper<Pane> {
		public void Initialize(BA ba, String eventName) {
			// The event name is ignored, so a pane made in code raises no events, unlike B4J's
			// Pane.
			setObject(new AnchorPane());
		}

		public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
			// The duration is ignored and the layout is set at once, whereas B4J animates over
			// that many milliseconds.
			getObject().relocate(left, top);
			getObject().setPrefSize(width, height);
			getObject().resize(width, height);
		}

		public void LoadLayout(BA ba, String name) throws Exception {
			FXMLLoader loader = new FXMLLoader(PaneWrapper.class.getResource("/" + name + ".fxml"));
			Pane layout = loader.load();
			getObject().getChildren().add(layout);
			AnchorPane.setTopAnchor(layout, 0.0);
			AnchorPane.setLeftAnchor(layout, 0.0);
			AnchorPane.setRightAnchor(layout, 0.0);
			AnchorPane.setBottomAnchor(layout, 0.0);
			Object target = ba.target();
			Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
			for (java.util.Map.Entry<String, Object> e : loader.getNamespace().entrySet())
				if (e.getValue() instanceof Node)
					bind(ba, target, cls, e.getKey().toLowerCase(), (Node) e.getValue());
		}

		private static void bind(BA ba, Object target, Class<?> cls, String name, Node node) throws Exception {
			Field field = null;
			try {
				field = cls.getField("_" + name);
			} catch (NoSuchFieldException e) {
			}
			Object holder = target instanceof Class ? null : target;
			String custom = (String) node.getProperties().get("customType");
			Class<?> view = custom != null ? customClass(custom) : field != null ? field.getType() : Object.class;
			if (hasMethod(view, "_designercreateview")) {
				Object v = view.getConstructor().newInstance();
				view.getMethod("_initialize", BA.class, Object.class, String.class).invoke(v, ba, target, name);
				LabelWrapper lbl = new LabelWrapper();
				lbl.setObject(new Label(String.valueOf(node.getProperties().getOrDefault("text", ""))));
				Map props = new Map();
				props.Initialize();
				props.getObject().putAll(node.getProperties());
				view.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(v, node, lbl, props);
				if (field != null)
					field.set(holder, v);
				return;
			}
			if (field != null && AbsObjectWrapper.class.isAssignableFrom(field.getType())) {
				@SuppressWarnings("unchecked")
				AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) field.getType().getConstructor().newInstance();
				w.setObject(node);
				field.set(holder, w);
			}
			if (node instanceof ButtonBase)
				((ButtonBase) node).setOnAction(e -> ba.raiseEvent(node, name + "_click"));
			else if (node instanceof Pane)
				node.setOnMouseClicked(e -> {
					NodeWrapper.MouseEventWrapper m = new NodeWrapper.MouseEventWrapper();
					m.setObject(e);
					ba.raiseEvent(node, name + "_mouseclicked", m);
				});
		}

		private static Class<?> customClass(String name) throws ClassNotFoundException {
			try {
				return Class.forName("bpr.desktop.rmac." + name);
			} catch (ClassNotFoundException e) {
				return Class.forName("b4j.example." + name);
			}
		}

		private static boolean hasMethod(Class<?> cls, String name) {
			for (java.lang.reflect.Method m : cls.getMethods())
				if (m.getName().equals(name))
					return true;
			return false;
		}
	}
}
