// Stand-in for the B4X B4JTextFlow class: builds a TextFlow of texts, each with its own font and colour.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.JFX;

import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class b4jtextflow {
	private final TextFlow flow = new TextFlow();
	private Text last;

	public String _initialize(BA ba) {
		return "";
	}

	public b4jtextflow _append(String text) {
		last = new Text(text);
		flow.getChildren().add(last);
		return this;
	}

	public b4jtextflow _setfont(JFX.FontWrapper font) {
		last.setFont(font.getObject());
		return this;
	}

	/** The colour as ARGB. */
	public b4jtextflow _settextcolor(int color) {
		last.setFill(Color.rgb(color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff, (color >>> 24) / 255.0));
		return this;
	}

	public B4XViewWrapper _createtextflow() {
		B4XViewWrapper v = new B4XViewWrapper();
		v.setObject(flow);
		return v;
	}
}
