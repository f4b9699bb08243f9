/*
 * UI tests for the formula list and each formula's materials, run in `@Order` sequence. `openList`
 * returns to the admin menu and closes any formula forms left open. It then rewrites formulaslist
 * and formulaskala with the given rows and opens the list. `mat` makes sure a material exists and
 * returns its row1 as text. `waitDb` waits until a query's rows, joined by "|", equal the expected
 * strings. `materials` and `pick` open a formula's materials and choose a material by name.
 */
package bpr.desktop.rmac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@Order(5)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FormulasTest {
	/** Puts these formulas (idf 1.., the first active) and these formulaskala rows on the device, opens the list. */
	static void openList(String[] names, String... kala) throws Exception {
		Ui.toAdminMenu();
		// Both forms are closed if an earlier test left them showing, so the list opens fresh.
		for (anywheresoftware.b4j.objects.Form f : new anywheresoftware.b4j.objects.Form[] { formulas_kalalist_act._form, formula_list_act.form })
			if (f.IsInitialized() && f.getShowing())
				Ui.close(f);
		Ui.execute("DELETE FROM formulaslist");
		Ui.execute("DELETE FROM formulaskala");
		for (int i = 0; i < names.length; i++)
			Ui.execute("INSERT INTO formulaslist VALUES (" + (i + 1) + ",'" + names[i] + "'," + (i == 0 ? 1 : 0) + ")");
		for (String k : kala)
			Ui.execute("INSERT INTO formulaskala(idf, idkala, repeat, target, telorance, timestop) VALUES (" + k + ")");
		Ui.opens("btn_formulalist", formula_list_act.form);
		Ui.waitUntil("formulas", () -> Ui.rows("clv1") == names.length);
	}

	/** A material's row1, added once. */
	static String mat(String name, String code) throws Exception {
		// The material is inserted only when its code is missing, so repeated calls across tests
		// return the same row1.
		if (Ui.query("SELECT row1 FROM materials WHERE code='" + code + "'").isEmpty())
			Ui.execute("INSERT INTO materials(materialname, code) VALUES ('" + name + "','" + code + "')");
		return Ui.query("SELECT row1 FROM materials WHERE code='" + code + "'").get(0);
	}

	static void waitDb(String sql, String... rows) throws Exception {
		List<String> want = Arrays.asList(rows);
		Ui.waitUntil(sql, () -> {
			try {
				// A failing query counts as "not yet", so the wait goes on instead of failing.
				return Ui.query(sql).equals(want);
			} catch (Exception e) {
				return false;
			}
		});
	}

	static String row(int i, String name) throws Exception {
		return Ui.fx(() -> Ui.text(Ui.rowView("clv1", i, name)));
	}

	@Test
	@Order(1)
	void listNumbersEveryFormulaAndShowsTheActiveGreen() throws Exception {
		Ui.toAdminMenu();
		Ui.execute("DELETE FROM formulaslist");
		// The ids are 4 and 9, but the list is expected to renumber them to 1 and 2 in order and
		// to show Beta, the active one, in green.
		Ui.execute("INSERT INTO formulaslist VALUES (4,'Alpha',0),(9,'Beta',1)");
		Ui.opens("btn_formulalist", formula_list_act.form);
		Ui.waitUntil("formulas", () -> Ui.rows("clv1") == 2);
		assertEquals("1 Alpha 2 Beta", row(0, "lbl_row") + " " + row(0, "lbl_name") + " " + row(1, "lbl_row") + " " + row(1, "lbl_name"));
		assertEquals(Color.BLACK, Ui.fx(() -> ((Label) Ui.rowView("clv1", 0, "lbl_name")).getTextFill()));
		assertEquals(Color.GREEN, Ui.fx(() -> ((Label) Ui.rowView("clv1", 1, "lbl_name")).getTextFill()));
		waitDb("SELECT idf, fname FROM formulaslist ORDER BY idf", "1|Alpha", "2|Beta");
	}

	@Test
	@Order(2)
	void addAsksTheNameAndAddsOnlyLongerThanOneCharacter() throws Exception {
		openList(new String[] { "Alpha" });
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btnadd")));
		// Cancel adds nothing and a one-character name is refused, so exactly one formula, Gamma,
		// is added.
		Ui.answerDialog(formula_list_act.form, "Delta", "CANCEL");
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btnadd")));
		Ui.answerDialog(formula_list_act.form, "X", "OK");
		Ui.click("btnadd");
		Ui.answerDialog(formula_list_act.form, "Gamma", "OK");
		Ui.waitUntil("new formula", () -> Ui.rows("clv1") == 2);
		assertEquals("Gamma", row(1, "lbl_name"));
		waitDb("SELECT idf, fname FROM formulaslist ORDER BY idf", "1|Alpha", "2|Gamma");
	}

	@Test
	@Order(3)
	void renameNeedsThreeCharacters() throws Exception {
		openList(new String[] { "Alpha", "Beta" });
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 1, "btnedit")));
		// A two-character name is refused with a notification and leaves both names unchanged.
		Ui.answerDialog(formula_list_act.form, "Be", "OK");
		Ui.waitNotification("Please Enter Operator Name.");
		assertEquals(Arrays.asList("Alpha", "Beta"), Ui.query("SELECT fname FROM formulaslist ORDER BY idf"));
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 1, "btnedit")));
		Ui.answerDialog(formula_list_act.form, "Bravo", "OK");
		waitDb("SELECT fname FROM formulaslist ORDER BY idf", "Alpha", "Bravo");
		Ui.waitUntil("renamed row", () -> Ui.rows("clv1") == 2 && Ui.text(Ui.rowView("clv1", 1, "lbl_name")).equals("Bravo"));
	}

	@Test
	@Order(4)
	void deleteAsksAndRemovesTheFormulaWithItsMaterialsTheNextKeepsItsOwn() throws Exception {
		String m = mat("Sugar", "F1");
		// Each formula gets one Sugar row; their targets of 5 and 6 tell the rows apart.
		openList(new String[] { "Alpha", "Beta" }, "1," + m + ",1,5,1,1", "2," + m + ",1,6,1,1");
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btndelete")));
		Ui.answerAlert("Do you want to Deleted ?", "No");
		// The trigger makes any delete on formulaslist fail. After the refused delete, both
		// formulaskala rows must still exist, so materials are not removed when their formula
		// stays.
		Ui.execute("CREATE TRIGGER refuse BEFORE DELETE ON formulaslist BEGIN SELECT RAISE(ABORT,'in use'); END");
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btndelete")));
		Ui.answerAlert("Do you want to Deleted ?", "Yes");
		Thread.sleep(1500);
		assertEquals(Arrays.asList("1|5.0", "2|6.0"), Ui.query("SELECT idf, target FROM formulaskala ORDER BY idf"));
		Ui.execute("DROP TRIGGER refuse");
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btndelete")));
		Ui.answerAlert("Do you want to Deleted ?", "Yes");
		// Once the trigger is dropped, deleting Alpha must leave Beta, renumbered to idf 1, with
		// its own material row also moved to idf 1.
		waitDb("SELECT idf, fname FROM formulaslist", "1|Beta");
		waitDb("SELECT idf, target FROM formulaskala", "1|6.0");
		Ui.waitUntil("list reloaded", () -> Ui.rows("clv1") == 1 && Ui.text(Ui.rowView("clv1", 0, "lbl_row")).equals("1")
				&& Ui.text(Ui.rowView("clv1", 0, "lbl_name")).equals("Beta"));
		materials(0, 1);
		// The remaining row keeps Beta's target of 6.
		assertEquals("Target : 6 - Tolerance : 1 - Repeat : 1 - Stop time : 1", row(0, "lbl_target"));
		Ui.close(formulas_kalalist_act._form);
	}

	@Test
	@Order(5)
	void activateMakesItTheOnlyActiveAndResetsTheDevice() throws Exception {
		openList(new String[] { "Alpha", "Beta" });
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 1, "btnactive")));
		// Only the second formula may be active afterwards, and the device is expected to receive
		// a restart command.
		waitDb("SELECT active FROM formulaslist ORDER BY idf", "0", "1");
		Ui.waitNotification("Restarting");
		assertEquals("restart", Ui.device1.lastCommand);
		Ui.waitUntil("Beta green", () -> Ui.rows("clv1") == 2 && ((Label) Ui.rowView("clv1", 1, "lbl_name")).getTextFill().equals(Color.GREEN)
				&& ((Label) Ui.rowView("clv1", 0, "lbl_name")).getTextFill().equals(Color.BLACK));
	}

	/** Opens the materials of formula row i and waits for n rows. */
	static void materials(int i, int n) throws Exception {
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", i, "btn_listmaterial")));
		// Both forms use a list with id clv1, so the check also requires that the clv1 found is
		// the materials form's stage.
		Ui.waitUntil("materials", () -> formulas_kalalist_act._form.getShowing() && Ui.window("clv1") == formulas_kalalist_act._form.stage
				&& Ui.rows("clv1") == n);
	}

	@Test
	@Order(6)
	void materialsButtonListsThatFormulasMaterials() throws Exception {
		String s = mat("Sugar", "F1"), t = mat("Salt", "F2");
		openList(new String[] { "Alpha", "Beta" }, "1," + s + ",1,5,1,1", "2," + t + ",3,12.5,0.5,2");
		materials(1, 1);
		// The title carries the formula's idf, which is 2 for the second row.
		assertEquals("Formula Number : 2", Ui.fx(() -> formulas_kalalist_act._form.stage.getTitle()));
		// Each list item's value must be the row object built by formulas_kalalistrec_cls.
		assertTrue(formulas_kalalist_act._clv1._getvalue(0) instanceof formulas_kalalistrec_cls);
		assertEquals("Salt (F2)", row(0, "lblmaterial"));
		assertEquals("Target : 12.5 - Tolerance : 0.5 - Repeat : 3 - Stop time : 2", row(0, "lbl_target"));
		Ui.close(formulas_kalalist_act._form);
	}

	/** Picks a material by name in the materials list the select button opens. */
	static void pick(String name) throws Exception {
		Ui.opens("selectkala", listmaterial_act._form);
		Ui.waitUntil("material " + name, () -> {
			// Scans the rows for a matching material label and clicks that row's panel; the
			// condition stays false until the row appears.
			for (int i = 0; i < Ui.rows("clv1"); i++)
				if (Ui.text(Ui.rowView("clv1", i, "lblmaterial")).equals(name)) {
					Ui.clickPanel(Ui.rowView("clv1", i, "pnl_bk"));
					return true;
				}
			return false;
		});
		// The pick is complete when the materials list has closed and the add or edit form shows
		// the name.
		Ui.waitUntil("picked", () -> !listmaterial_act._form.getShowing() && Ui.text(Ui.view("txt_name")).equals(name));
	}

	@Test
	@Order(7)
	void addMaterialToFormula() throws Exception {
		String t = mat("Salt", "F2");
		openList(new String[] { "Alpha" });
		materials(0, 0);
		Ui.opens("btnadd", formulla_addnewkala_act._f);
		pick("Salt");
		Ui.type("txt_target", "12.5", false);
		Ui.type("txt_darsad", "0.5", false);
		Ui.type("txt_repeat", "3", false);
		Ui.type("txtstoptime", "2", false);
		Ui.click("btn_save");
		Ui.waitUntil("row added", () -> !formulla_addnewkala_act._f.getShowing() && Ui.rows("clv1") == 1
				&& Ui.text(Ui.rowView("clv1", 0, "lblmaterial")).equals("Salt (F2)"));
		// repeat is stored as 3 while timestop reads back as 2.0, so the two columns keep
		// different number types.
		waitDb("SELECT idf, idkala, repeat, target, telorance, timestop FROM formulaskala", "1|" + t + "|3|12.5|0.5|2.0");
	}

	@Test
	@Order(8)
	void editMaterialOfFormula() throws Exception {
		String s = mat("Sugar", "F1"), t = mat("Salt", "F2");
		openList(new String[] { "Alpha" }, "1," + s + ",1,5,1,1");
		materials(0, 1);
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btnedit")));
		Ui.waitUntil("edit form", () -> formula_editkala_act._f.getShowing());
		// The edit form must open filled from the row: name Sugar, target 5 and repeat 1.
		assertEquals("Sugar 5 1", Ui.text("txt_name") + " " + Ui.text("txt_target") + " " + Ui.text("txt_repeat"));
		pick("Salt");
		Ui.type("txt_target", "20", false);
		Ui.type("txt_darsad", "2", false);
		Ui.type("txt_repeat", "4", false);
		Ui.type("txtstoptime", "1.5", false);
		Ui.click("btn_save");
		// The same formula row now holds Salt and the new values.
		waitDb("SELECT idf, idkala, repeat, target, telorance, timestop FROM formulaskala", "1|" + t + "|4|20.0|2.0|1.5");
		Ui.waitUntil("form closed", () -> !formula_editkala_act._f.getShowing());
	}

	@Test
	@Order(9)
	void deleteMaterialOfFormulaAfterConfirming() throws Exception {
		String s = mat("Sugar", "F1"), t = mat("Salt", "F2");
		openList(new String[] { "Alpha" }, "1," + s + ",1,5,1,1", "1," + t + ",1,6,1,1");
		materials(0, 2);
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btndelete")));
		// No keeps both rows; Yes removes the first row (Sugar) and leaves Salt's.
		Ui.answerAlert("Are you sure", "No");
		Ui.waitUntil("both kept", () -> Ui.rows("clv1") == 2);
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btndelete")));
		Ui.answerAlert("Are you sure", "Yes");
		waitDb("SELECT idkala FROM formulaskala", t);
		Ui.close(formulas_kalalist_act._form);
		Ui.close(formula_list_act.form);
	}
}
