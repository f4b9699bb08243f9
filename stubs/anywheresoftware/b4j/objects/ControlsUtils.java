// Stand-in for the B4J jControlsUtils library (anywheresoftware.b4j.objects.ControlsUtils): notifications.
package anywheresoftware.b4j.objects;

import javafx.animation.PauseTransition;
import javafx.scene.control.Label;
import javafx.stage.Popup;
import javafx.stage.Window;
import javafx.util.Duration;

public class ControlsUtils {
	/** A small popup at the bottom of the focused window that goes away after the given seconds. */
	public void ShowNotification(String title, String text, int seconds) {
		Window owner = Window.getWindows().stream().filter(Window::isFocused).findFirst()
				.orElse(Window.getWindows().stream().filter(Window::isShowing).findFirst().orElse(null));
		if (owner == null)
			return;
		Label l = new Label(title.isEmpty() ? text : title + "\n" + text);
		l.setStyle("-fx-background-color: #333333cc; -fx-text-fill: white; -fx-padding: 10; -fx-background-radius: 5;");
		Popup p = new Popup();
		p.getContent().add(l);
		p.show(owner, owner.getX() + 20, owner.getY() + owner.getHeight() - 80);
		PauseTransition t = new PauseTransition(Duration.seconds(seconds));
		t.setOnFinished(e -> p.hide());
		t.play();
	}
}
