package bpr.desktop.rmac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.Node;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(1)
class StartTest {
	@Test
	void splashShowsDeviceListAndMadeWithLove() throws Exception {
		Ui.start();
		assertTrue(Ui.fx(() -> Ui.view("devicelist").isVisible()));
		String line = Ui.fx(() -> {
			StringBuilder sb = new StringBuilder();
			for (Node t : Ui.find(Ui.view("madewithlove1"), TextFlow.class).getChildren())
				sb.append(((Text) t).getText()).append(((Text) t).getFont().getFamily()).append(';');
			return sb.toString();
		});
		// Each run is recorded as its text, its font family and ";": plain text in System around
		// one FontAwesome glyph.
		assertEquals("Made with System;\uf004FontAwesome; in B4XSystem;", line);
	}
}
