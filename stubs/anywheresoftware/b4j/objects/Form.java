// Stand-in for the B4J runtime (anywheresoftware.b4j.objects.Form): a window over a JavaFX Stage; raises
// <event>_focuschanged(hasFocus).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Form {
	public Stage stage;
	private PaneWrapper.ConcretePaneWrapper rootPane;
	private boolean everShown;

	public void Initialize(BA ba, String eventName, double width, double height) {
		initWithStage(ba, new Stage(), width, height);
		// Only _focuschanged is raised in this stub; B4J's Form also raises other events, such as
		// _closerequest.
		stage.focusedProperty().addListener((o, was, is) -> ba.raiseEvent(this, eventName + "_focuschanged", is));
	}

	public void initWithStage(BA ba, Stage stage, double width, double height) {
		this.stage = stage;
		everShown = false;
		rootPane = new PaneWrapper.ConcretePaneWrapper();
		rootPane.setObject(new AnchorPane());
		stage.setScene(new Scene(rootPane.getObject(), width, height));
	}

	public boolean IsInitialized() {
		return stage != null;
	}

	public PaneWrapper.ConcretePaneWrapper getRootPane() {
		return rootPane;
	}

	public void SetFormStyle(String style) {
		stage.initStyle(StageStyle.valueOf(style));
	}

	public void setTitle(String title) {
		stage.setTitle(title);
	}

	public void Show() {
		everShown = true;
		stage.show();
	}

	/** Shows the form modal and returns when it is closed. */
	public void ShowAndWait() {
		if (!everShown)
			stage.initModality(Modality.APPLICATION_MODAL);
		everShown = true;
		stage.showAndWait();
	}

	public void Close() {
		stage.close();
	}

	public boolean getShowing() {
		return stage.isShowing();
	}

	public double getWindowLeft() {
		return stage.getX();
	}

	public void setWindowLeft(double x) {
		stage.setX(x);
	}

	public double getWindowTop() {
		return stage.getY();
	}

	public void setWindowTop(double y) {
		stage.setY(y);
	}

	public double getWindowWidth() {
		return stage.getWidth();
	}

	public double getWindowHeight() {
		return stage.getHeight();
	}
}
