// Stand-in for the B4X XUI Views B4XDialog: shows a template over the parent pane with up to three buttons and
// completes with XUI.DialogResponse_Positive, _Negative or _Cancel.
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class b4xdialog {
	/** What a template shows in the dialog and hears when it closes. */
	public interface Template {
		Node _getpanel(b4xdialog dialog);

		void _dialogclosed(int result);
	}

	public String _mode = "";
	public boolean allowCancel;
	public String _title = "";
	private Pane parent;
	private StackPane overlay;
	private Template template;
	private BA.ResumableSub shown;

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.parent = (Pane) parent.getObject();
		return "";
	}

	public Common.ResumableSubWrapper _showtemplate(Template template, String yes, String no, String cancel) {
		this.template = template;
		shown = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
			}
		};
		HBox buttons = new HBox(10);
		buttons.setAlignment(Pos.CENTER_RIGHT);
		addButton(buttons, yes, B4XViewWrapper.XUI.DialogResponse_Positive);
		addButton(buttons, no, B4XViewWrapper.XUI.DialogResponse_Negative);
		addButton(buttons, cancel, B4XViewWrapper.XUI.DialogResponse_Cancel);
		VBox box = new VBox(10, new Label(_title), template._getpanel(this), buttons);
		box.setStyle("-fx-background-color: white; -fx-padding: 15; -fx-border-color: gray;");
		box.setMaxSize(Pane.USE_PREF_SIZE, Pane.USE_PREF_SIZE);
		overlay = new StackPane(box);
		overlay.setStyle("-fx-background-color: #00000066;");
		AnchorPane.setTopAnchor(overlay, 0.0);
		AnchorPane.setLeftAnchor(overlay, 0.0);
		AnchorPane.setRightAnchor(overlay, 0.0);
		AnchorPane.setBottomAnchor(overlay, 0.0);
		parent.getChildren().add(overlay);
		if (allowCancel)
			overlay.setOnMouseClicked(e -> {
				if (e.getTarget() == overlay)
					_close(B4XViewWrapper.XUI.DialogResponse_Cancel);
			});
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), shown);
	}

	private void addButton(HBox buttons, String text, int result) {
		if (text.isEmpty())
			return;
		Button b = new Button(text);
		b.setOnAction(e -> _close(result));
		buttons.getChildren().add(b);
	}

	public boolean _close(int result) {
		parent.getChildren().remove(overlay);
		template._dialogclosed(result);
		Common.ReturnFromResumableSub(shown, result);
		return true;
	}
}
