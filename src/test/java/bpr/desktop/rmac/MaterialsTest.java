/*
 * UI tests for adding, listing and editing materials, run in `@Order` sequence. Each test starts
 * at the admin menu. The tests share database state: the first saves Sugar, the second adds Salt
 * as row 2, and the third edits that row. Each step checks the checks on the entries, the focus
 * moves on Enter, and the rows left in the materials table.
 */
package bpr.desktop.rmac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;


import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@Order(4)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MaterialsTest {
	@Test
	@Order(1)
	void addMaterialChecksItsEntriesAndSavesOnTheDevice() throws Exception {
		Ui.toAdminMenu();
		Ui.opens("btn_addmaterial", additem_act._form);
		// A two-character name is refused; Enter on a valid name must move focus into the item
		// code view.
		Ui.type("txt_name", "ab", false);
		Ui.click("btn_save");
		Ui.waitNotification("Please Enter material Name.");
		Ui.type("txt_name", "Sugar", true);
		Ui.waitUntil("code focused", () -> Ui.window("txt_itemcode").getScene().getFocusOwner().getParent() == Ui.view("txt_itemcode"));
		// Enter on an empty code must show a notification instead of saving.
		Ui.type("txt_itemcode", "", true);
		Ui.waitNotification("Please Enter Pakeges number .");
		// The trigger rejects code '0', and the database's own error text is expected in an alert.
		// The trigger is dropped again afterwards.
		Ui.execute("CREATE TRIGGER refuse BEFORE INSERT ON materials WHEN NEW.code='0' BEGIN SELECT RAISE(ABORT,'code 0 is taken'); END");
		Ui.type("txt_itemcode", "0", true);
		Ui.waitUntil("refusal", () -> Ui.alert() != null && Ui.alert().getContentText().contains("code 0 is taken"));
		Ui.answerAlert(Ui.fx(() -> Ui.alert().getContentText()), "OK");
		Ui.execute("DROP TRIGGER refuse");
		Ui.type("txt_itemcode", "S-100", true);
		Ui.answerAlert("Save Setting...", "OK");
		Ui.waitUntil("form closed", () -> !additem_act._form.getShowing());
		// Exactly one row is expected, so the refused insert left nothing behind.
		assertEquals(List.of("Sugar|S-100"), Ui.query("select materialname, code from materials"));
	}

	@Test
	@Order(2)
	void listShowsEveryMaterialAndClickingARowPicksIt() throws Exception {
		Ui.toAdminMenu();
		Ui.execute("INSERT INTO materials(materialname, code) VALUES ('Salt','S-200')");
		Ui.opens("editmaterial", listmaterial_act._form);
		Ui.waitUntil("two rows", () -> Ui.rows("clv1") == 2);
		// The second row is numbered 2 and shows name and code in separate labels.
		assertEquals("2 Salt S-200", Ui.fx(() -> Ui.text(Ui.rowView("clv1", 1, "lbl_row")) + " "
				+ Ui.text(Ui.rowView("clv1", 1, "lblmaterial")) + " " + Ui.text(Ui.rowView("clv1", 1, "lblcode"))));
		// Clicking a row's panel must close the list and leave that material, with row1 2, in
		// `_selected_material`.
		Ui.clickPanel(Ui.fx(() -> Ui.rowView("clv1", 1, "pnl_bk")));
		Ui.waitUntil("list closed", () -> !listmaterial_act._form.getShowing());
		assertEquals("Salt", listmaterial_act._selected_material.materialname);
		assertEquals(2, listmaterial_act._selected_material.Row1);
	}

	@Test
	@Order(3)
	void editChecksItsEntriesThenUpdatesTheRowAndReloads() throws Exception {
		Ui.toAdminMenu();
		Ui.opens("editmaterial", listmaterial_act._form);
		Ui.waitUntil("rows", () -> Ui.rows("clv1") == 2);
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 1, "btnedit")));
		Ui.waitUntil("edit form", () -> editmaterial_act._form.getShowing());
		assertEquals("Salt", Ui.text("txt_name"));
		// An empty code is refused. The valid edit must then update row 2 and reload the list,
		// which stays open.
		Ui.type("txt_itemcode", "", true);
		Ui.waitNotification("Please Enter material code .");
		Ui.type("txt_name", "Sea salt", false);
		Ui.type("txt_itemcode", "S-201", true);
		Ui.waitUntil("edit form closed", () -> !editmaterial_act._form.getShowing());
		Ui.waitUntil("list reloaded", () -> Ui.rows("clv1") == 2 && Ui.text(Ui.rowView("clv1", 1, "lblmaterial")).equals("Sea salt"));
		assertEquals(List.of("Sea salt|S-201"), Ui.query("select materialname, code from materials where row1=2"));
		assertTrue(Ui.fx(() -> listmaterial_act._form.getShowing()));
		Ui.close(listmaterial_act._form);
	}
}
