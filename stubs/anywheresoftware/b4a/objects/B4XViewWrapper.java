// Stand-in for the B4J XUI library (anywheresoftware.b4a.objects.B4XViewWrapper): a cross-platform view over a
// JavaFX node, and XUI with its dialog results and the FontAwesome font.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4j.objects.JFX;

import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Cancel = -3;
		public static final int DialogResponse_Negative = -2;

		/** FontAwesome 4, from the font-awesome webjar. */
		public static JFX.FontWrapper CreateFontAwesome(float size) {
			JFX.FontWrapper f = new JFX.FontWrapper();
			f.setObject(javafx.scene.text.Font.loadFont(
					XUI.class.getResourceAsStream("/META-INF/resources/webjars/font-awesome/4.7.0/fonts/fontawesome-webfont.ttf"),
					size));
			return f;
		}
	}

	private Node node() {
		return (Node) getObject();
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper v = new B4XViewWrapper();
		v.setObject(((Pane) getObject()).getChildren().get(index));
		return v;
	}

	public void AddView(Object view, double left, double top, double width, double height) {
		((Pane) getObject()).getChildren().add((Node) view);
		B4XViewWrapper v = new B4XViewWrapper();
		v.setObject(view);
		v.SetLayoutAnimated(0, left, top, width, height);
	}

	/**
	 * The duration is ignored and the layout is applied at once, unlike B4XView.SetLayoutAnimated
	 * in XUI, which animates to the new layout over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		node().relocate(left, top);
		if (node() instanceof Region) {
			((Region) node()).setPrefSize(width, height);
			((Region) node()).resize(width, height);
		}
	}

	/** A region's laid-out size, or its preferred size before it is laid out. */
	public static double size(Region r, boolean width) {
		double laidOut = width ? r.getWidth() : r.getHeight();
		return laidOut > 0 ? laidOut : Math.max(0, width ? r.getPrefWidth() : r.getPrefHeight());
	}

	public double getWidth() {
		return size((Region) getObject(), true);
	}

	public double getHeight() {
		return size((Region) getObject(), false);
	}

	public Object getTag() {
		return node().getUserData();
	}

	public void setTag(Object tag) {
		node().setUserData(tag);
	}

	public void setText(String text) {
		if (getObject() instanceof TextInputControl)
			((TextInputControl) getObject()).setText(text);
		else
			((Labeled) getObject()).setText(text);
	}

	public JFX.FontWrapper getFont() {
		JFX.FontWrapper f = new JFX.FontWrapper();
		f.setObject(((Labeled) getObject()).getFont());
		return f;
	}

	public double getTextSize() {
		return ((Labeled) getObject()).getFont().getSize();
	}

	/** The text colour as ARGB. */
	public int getTextColor() {
		Color c = (Color) ((Labeled) getObject()).getTextFill();
		return (int) Math.round(c.getOpacity() * 255) << 24 | (int) Math.round(c.getRed() * 255) << 16
				| (int) Math.round(c.getGreen() * 255) << 8 | (int) Math.round(c.getBlue() * 255);
	}
}
