/*
 * UI tests for the admin menu whose methods run in `@Order` sequence. Each test first calls
 * `Ui.toAdminMenu`, then drives controls by id. It checks the forms that open, the notifications,
 * `Ui.device1`'s fields and database rows. One test swaps `adminmenu_act._jfx` and restores it in
 * a finally block; another replaces `setting_act._filechooser` and writes `firmware.bin` to the
 * working directory. The password test restores the stored admin password at its end so later test
 * classes can still log in.
 */
package bpr.desktop.rmac;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;


import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@Order(3)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AdminMenuTest {
	@Test
	@Order(1)
	void buttonsOpenTheirForms() throws Exception {
		Ui.toAdminMenu();
		// Buttons and forms are paired by index. Each button is expected to open the form at the
		// same position, and that form is closed before the next button is tried.
		String[] buttons = { "btn_addmaterial", "btn_changepw", "btn_formulalist", "btn_report", "btneditoperator", "editmaterial" };
		Form[] forms = { additem_act._form, changepw_act._form, formula_list_act.form, report_act._form, selectoperator_act._form,
				listmaterial_act._form };
		for (int i = 0; i < buttons.length; i++) {
			Ui.opens(buttons[i], forms[i]);
			Ui.close(forms[i]);
		}
	}

	@Test
	@Order(2)
	void weightIsPolledWhileTheMenuHasFocus() throws Exception {
		Ui.toAdminMenu();
		// The first value must show while the menu has focus. The second one, set while the
		// password form is on top, must not.
		Ui.device1.weight = "12.5";
		Ui.waitUntil("weight", () -> Ui.text(Ui.view("txt_currentweight")).equals("12.5"));
		Ui.opens("btn_changepw", changepw_act._form);
		Ui.device1.weight = "99";
		// Gives the display 1.5 s in which it could change; still reading 12.5 means the weight
		// was not updated while the menu lacked focus.
		Thread.sleep(1500);
		assertEquals("12.5", Ui.text("txt_currentweight"));
		Ui.close(changepw_act._form);
		// Once the password form closes, the pending value 99 is expected to appear.
		Ui.waitUntil("weight again", () -> Ui.text(Ui.view("txt_currentweight")).equals("99"));
	}

	@Test
	@Order(3)
	void deviceCommandsReachTheDeviceAndAreConfirmed() throws Exception {
		Ui.toAdminMenu();
		Ui.click("btnresetapp");
		Ui.waitNotification("Restarting");
		assertEquals("restart", Ui.device1.lastCommand);
		// Built in the same yyyy/MM/dd form as the first 10 characters of `device1.date`, so both
		// compare equal on the same day.
		String today = new SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
		Ui.click("btnsetdate");
		Ui.waitNotification("Set Date & Time");
		assertEquals(today, Ui.device1.date.substring(0, 10));
		Ui.click("cleanprintermem");
		Ui.waitNotification("Wait 5 seconds ...");
		assertEquals("clearjobs", Ui.device1.lastCommand);
	}

	@Test
	@Order(4)
	void openBrowserAndUpdateHandTheDeviceAddressToTheDesktop() throws Exception {
		Ui.toAdminMenu();
		List<String> opened = new ArrayList<String>();
		JFX desktop = adminmenu_act._jfx;
		// A JFX whose ShowExternalDocument records each URI instead of opening it; the finally
		// block puts the original back for later tests.
		adminmenu_act._jfx = new JFX() {
			@Override
			public void ShowExternalDocument(String uri) {
				opened.add(uri);
			}
		};
		try {
			Ui.click("btnopenbrowser");
			Ui.click("update");
			Ui.waitUntil("both addresses", () -> opened.size() == 2);
		} finally {
			adminmenu_act._jfx = desktop;
		}
		// The two device addresses are expected in click order: the browser button's first, then
		// the update button's.
		assertEquals(List.of("Http://127.0.0.1:51044", "Http://127.0.0.1:51045"), opened);
	}

	@Test
	@Order(5)
	void settingsSendCommandsAndUploadTheChosenFirmware() throws Exception {
		Ui.toAdminMenu();
		// A 4-byte firmware file, and a chooser override that returns its absolute path without
		// showing a dialog.
		Path firmware = Files.write(Paths.get("firmware.bin"), new byte[] { 1, 2, 3, 4 });
		setting_act._filechooser = new FileChooserWrapper() {
			@Override
			public String ShowOpen(Form owner) {
				return firmware.toAbsolutePath().toString();
			}
		};
		Ui.fx(() -> login_act._show());
		// Logging in with the built-in administrator account is expected to open the settings
		// form, recognised here by its btnquite button.
		Ui.login("administrator", "89113010");
		Ui.waitUntil("settings", () -> Ui.window("btnquite") != null);
		Ui.device1.weight = "7";
		Ui.waitUntil("weight", () -> Ui.text(Ui.view("txt_currentweight")).equals("7"));
		// The later conditions look for each command's reply text in `shown`.
		List<String> shown = Ui.texts("txt_currentweight");
		Ui.click("btn_reset");
		Ui.waitUntil("reset reply", () -> shown.contains("Restarting"));
		Ui.click("btnquite");
		Ui.waitUntil("quit reply", () -> shown.contains("Quit"));
		Ui.click("btnupdate");
		Ui.waitNotification("Success: Uploaded firmware.bin (4 bytes)");
		Ui.waitUntil("update reply", () -> shown.contains("Updating with firmware.bin"));
		// The uploaded copy must hold exactly the 4 bytes that were written.
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, Files.readAllBytes(Ui.device1.uploads.resolve("firmware.bin")));
		Ui.close(setting_act._form);
		Ui.close(login_act._f1);
	}

	@Test
	@Order(6)
	void changePasswordNeedsTwoEqualEntries() throws Exception {
		Ui.toAdminMenu();
		Ui.opens("btn_changepw", changepw_act._form);
		Ui.type("txt_pw1", "secret1", false);
		Ui.type("txt_pw2", "secret2", false);
		Ui.click("btn_save");
		// Mismatched entries must leave the stored password unchanged after half a second.
		Thread.sleep(500);
		assertEquals(List.of("admin1234"), Ui.query("select pw from users where username='admin'"));
		Ui.type("txt_pw2", "secret1", false);
		Ui.click("btn_save");
		// Equal entries give the save confirmation, and the form must then close.
		Ui.answerAlert("Save Changes...", "OK");
		Ui.waitUntil("form closed", () -> !changepw_act._form.getShowing());
		Ui.fx(() -> login_act._show());
		// The old password must now be refused and the new one accepted.
		Ui.login("admin", "admin1234");
		Ui.answerAlert("Error: wrong user name or password", "OK");
		Ui.close(adminmenu_act._form);
		Ui.login("admin", "secret1");
		Ui.waitUntil("admin menu", () -> Ui.window("btn_addmaterial") != null);
		// Puts the original password back in the database for later tests.
		Ui.execute("update users set pw='admin1234' where username='admin'");
	}
}
