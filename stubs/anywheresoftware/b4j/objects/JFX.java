// Stand-in for the B4J runtime (anywheresoftware.b4j.objects.JFX): message boxes, colours, fonts and the
// desktop's browser.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

public class JFX {
	public static final Alert.AlertType MSGBOX_CONFIRMATION = Alert.AlertType.CONFIRMATION;
	public static final Alert.AlertType MSGBOX_WARNING = Alert.AlertType.WARNING;
	public final Paints Colors = new Paints();
	public final DialogResponse DialogResponse = new DialogResponse();

	/**
	 * Only Green and Black exist here; B4J's fx.Colors also offers others, such as Red and White.
	 */
	public static class Paints {
		public final Paint Green = Color.GREEN;
		public final Paint Black = Color.BLACK;
	}

	public static class FontWrapper extends AbsObjectWrapper<Font> {
	}

	private static Alert alert(Form owner, String message, String title, Alert.AlertType type) {
		Alert a = new Alert(type, message);
		a.setTitle(title);
		a.setHeaderText(null);
		if (owner != null && owner.stage != null)
			a.initOwner(owner.stage);
		return a;
	}

	public static void Msgbox(Form owner, String message, String title) {
		alert(owner, message, title, Alert.AlertType.INFORMATION).showAndWait();
	}

	/** Answers DialogResponse.POSITIVE, NEGATIVE or CANCEL; an empty button text leaves that button out. */
	public static int Msgbox2(Form owner, String message, String title, String positive, String cancel, String negative,
			Alert.AlertType icon) {
		Alert a = alert(owner, message, title, icon);
		a.getButtonTypes().clear();
		ButtonType yes = new ButtonType(positive, ButtonData.OK_DONE);
		ButtonType no = new ButtonType(negative, ButtonData.NO);
		for (ButtonType b : new ButtonType[] { yes, new ButtonType(cancel, ButtonData.CANCEL_CLOSE), no })
			if (!b.getText().isEmpty())
				a.getButtonTypes().add(b);
		ButtonType answer = a.showAndWait().orElse(null);
		return answer == yes ? anywheresoftware.b4j.objects.DialogResponse.POSITIVE
				: answer == no ? anywheresoftware.b4j.objects.DialogResponse.NEGATIVE
						: anywheresoftware.b4j.objects.DialogResponse.CANCEL;
	}

	/** Hands the address or file URI to the desktop's browser or default application. */
	public void ShowExternalDocument(String uri) {
		FxBA.application.getHostServices().showDocument(uri);
	}
}
