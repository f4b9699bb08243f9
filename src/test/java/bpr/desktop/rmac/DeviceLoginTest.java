/*
 * UI tests for the splash device list and the login form, run in `@Order` sequence. They depend on
 * each other: the second test leaves the login form open, and the next three log in on it.
 * `devices()` reads the live items of the device combo box, so tests can both remove entries and
 * wait for them to reappear.
 */
package bpr.desktop.rmac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@Order(2)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DeviceLoginTest {
	static ObservableList<Object> devices() {
		// Returns the combo box's own item list, so changes made to it alter what the form shows.
		return main._devicelist._cmbbox.getObject().getItems();
	}

	@Test
	@Order(1)
	void splashListsBothDevicesAndRefreshScansAgain() throws Exception {
		Ui.start();
		Ui.waitUntil("both devices", () -> devices().contains("SN1001") && devices().contains("SN1002"));
		for (int i = 0; i < 2; i++) {
			// Both serials are removed and refresh must add them back; the loop checks that a
			// second refresh works as well.
			Ui.fx(() -> devices().removeAll("SN1001", "SN1002"));
			Ui.click("btnrefresh");
			Ui.waitUntil("both devices again", () -> devices().contains("SN1001") && devices().contains("SN1002"));
		}
	}

	@Test
	@Order(2)
	void selectDeviceSavesItsLinkAndOpensLogin() throws Exception {
		Ui.start();
		Ui.fx(() -> {
			// With the selection cleared and the user name saved to setting.dat, the first click
			// must raise the "Select Device" alert, and the login form must later show the saved
			// name.
			main._devicelist._cmbbox.getObject().getSelectionModel().clearSelection();
			return mycode._writesetting("setting.dat", "username", "admin");
		});
		Ui.click("selectdevice");
		Ui.answerAlert("Select Device from list", "OK");
		Ui.fx(() -> main._devicelist._setselectedindex(devices().indexOf("SN1001")));
		Ui.click("selectdevice");
		Ui.waitUntil("login form", () -> Ui.window("txt_usename") != null);
		assertEquals("admin", Ui.text("txt_usename"));
		assertTrue(Ui.fx(() -> Ui.window("devicelist") == null));
		// The chosen device's address is expected to be written to setting.dat under "link".
		assertEquals("Http://127.0.0.1:51044", Ui.fx(() -> mycode._readsetting("setting.dat", "link", "")));
	}

	@Test
	@Order(3)
	void wrongPasswordShowsTheDevicesError() throws Exception {
		// Runs on the login form that the previous test left open.
		Ui.login("admin", "wrong");
		Ui.answerAlert("Error: wrong user name or password", "OK");
	}

	@Test
	@Order(4)
	void builtInAdministratorOpensSettings() throws Exception {
		// The built-in administrator account is typed here with a capital A, and the settings form
		// must still open.
		Ui.login("Administrator", "89113010");
		Ui.waitUntil("settings form", () -> Ui.window("btnquite") != null);
		Ui.fx(() -> {
			Ui.window("btnquite").close();
			return null;
		});
	}

	@Test
	@Order(5)
	void enterMovesToPasswordThenLogsInWithProgress() throws Exception {
		AtomicBoolean progressShown = new AtomicBoolean();
		Ui.fx(() -> {
			// compareAndSet(false, is) turns the flag true the first time the progress stage shows
			// and never turns it back.
			mycode._progressdialog._form.stage.showingProperty().addListener((o, was, is) -> progressShown.compareAndSet(false, is));
			return null;
		});
		Ui.type("txt_usename", "admin", true);
		// Enter in the user name field must move focus to the password TextField.
		Ui.waitUntil("password focused", () -> Ui.window("txt_password").getScene().getFocusOwner() == Ui.find(Ui.view("txt_password"), javafx.scene.control.TextField.class));
		Ui.type("txt_password", "admin1234", true);
		Ui.waitUntil("admin menu", () -> Ui.window("btn_addmaterial") != null);
		assertTrue(progressShown.get());
		// The password must not be kept in setting.dat; reading it gives the default "".
		assertEquals("", Ui.fx(() -> mycode._readsetting("setting.dat", "pw", "")));
		assertTrue(Ui.fx(() -> !mycode._progressdialog._form.getShowing() && Ui.window("txt_usename") == null));
	}
}
