/*
 * UI tests for the operators form, run in `@Order` sequence on rows that carry over between tests.
 * The first test resets the table to two operators. The second adds a third and checks that a user
 * whose name differs only in case is refused. The third renames id 1, the fourth activates id 3,
 * and the fifth checks the device shift box. `open` counts the table's rows before opening, so
 * every test expects one list row per database row. `relogin` switches users through the login
 * form.
 */
package bpr.desktop.rmac;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.Parent;
import javafx.scene.control.ComboBox;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@Order(6)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OperatorsTest {
	/** Opens the operators form from the admin menu and waits for one row per operator on the device. */
	static void open() throws Exception {
		Ui.toAdminMenu();
		// Counted before the form opens, so the wait knows how many rows to expect.
		int n = Ui.query("select id from oprators").size();
		Ui.opens("btneditoperator", selectoperator_act._form);
		Ui.waitUntil(n + " rows", () -> Ui.rows("clv1") == n);
	}

	static String row(int i) throws Exception {
		return Ui.fx(() -> Ui.text(Ui.rowView("clv1", i, "lbl_id")) + "|" + Ui.text(Ui.rowView("clv1", i, "lbl_name")) + "|"
				+ Ui.text(Ui.rowView("clv1", i, "lbl_active")));
	}

	static void relogin(String user, String pw) throws Exception {
		Ui.close(adminmenu_act._form);
		Ui.fx(() -> login_act._show());
		Ui.login(user, pw);
		Ui.waitUntil("admin menu", () -> adminmenu_act._form.getShowing() && Ui.window("btn_addmaterial") != null);
	}

	@Test
	@Order(1)
	void listShowsEveryOperatorWithItsState() throws Exception {
		Ui.toAdminMenu();
		Ui.execute("DELETE FROM oprators");
		// One inactive and one active operator, so both lbl_active texts are checked.
		Ui.execute("INSERT INTO oprators(id, opratorname, shift, active) VALUES (1, 'Ali', 'A', 0), (2, 'Mina', 'B', 1)");
		open();
		assertEquals("1|Ali|don't Active", row(0));
		assertEquals("2|Mina|Active", row(1));
		Ui.close(selectoperator_act._form);
	}

	@Test
	@Order(2)
	void adminAddsAnOperatorOthersAreDenied() throws Exception {
		open();
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btnadd")));
		Ui.answerDialog(selectoperator_act._form, "Sara", "OK");
		Ui.waitUntil("3 rows", () -> Ui.rows("clv1") == 3);
		assertEquals("3|Sara|don't Active", row(2));
		// The new operator is expected with id 3, shift A and active 0, the columns being
		// id|name|shift|active.
		assertEquals(List.of("3|Sara|A|0"), Ui.query("select * from oprators where id=3"));
		Ui.close(selectoperator_act._form);

		// A second user whose name differs from admin only in case. Adding must be refused for
		// this user: a notification, no dialog and still three rows. The test then logs back in as
		// admin.
		Ui.execute("INSERT INTO users VALUES ('Admin', 'pw2')");
		relogin("Admin", "pw2");
		open();
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btnadd")));
		Ui.waitNotification("Access Denide.");
		assertEquals(null, Ui.fx(() -> Ui.dialog(selectoperator_act._form)));
		assertEquals(3, Ui.query("select id from oprators").size());
		Ui.close(selectoperator_act._form);
		relogin("admin", "admin1234");
	}

	@Test
	@Order(3)
	void renameNeedsThreeCharacters() throws Exception {
		open();
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btnedit")));
		// A two-character name is refused and the stored name is unchanged.
		Ui.answerDialog(selectoperator_act._form, "Al", "OK");
		Ui.waitNotification("Please Enter Operator Name.");
		assertEquals(List.of("Ali"), Ui.query("select opratorname from oprators where id=1"));
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 0, "btnedit")));
		Ui.answerDialog(selectoperator_act._form, "Reza", "OK");
		Ui.waitUntil("renamed row", () -> Ui.rows("clv1") == 3 && Ui.text(Ui.rowView("clv1", 0, "lbl_name")).equals("Reza"));
		assertEquals(List.of("1|Reza", "2|Mina", "3|Sara"), Ui.query("select id, opratorname from oprators order by id"));
		Ui.close(selectoperator_act._form);
	}

	@Test
	@Order(4)
	void activateLeavesOnlyThatOperatorActive() throws Exception {
		open();
		Ui.click(Ui.fx(() -> Ui.rowView("clv1", 2, "btnactive")));
		Ui.waitUntil("active row", () -> Ui.rows("clv1") == 3 && Ui.text(Ui.rowView("clv1", 2, "lbl_active")).equals("Active"));
		assertEquals("2|Mina|don't Active", row(1));
		// Activating the third row must clear the active flag of every other operator.
		assertEquals(List.of("1|0", "2|0", "3|1"), Ui.query("select id, active from oprators order by id"));
		Ui.close(selectoperator_act._form);
	}

	@Test
	@Order(5)
	void shiftBoxShowsAndSetsTheDevicesShift() throws Exception {
		// The device reports shift B before the form opens, and the combo box must show it.
		Ui.device1.shift = "B";
		open();
		ComboBox<Object> box = Ui.fx(() -> Ui.find(Ui.view("cmb_shift"), ComboBox.class));
		Ui.waitUntil("shift B", () -> "B".equals(box.getValue()));
		Ui.fx(() -> {
			box.getSelectionModel().select("C");
			return null;
		});
		// btnadd is looked up inside pnladd because each list row has its own btnadd; clicking it
		// must set the device's shift to C.
		Ui.click(Ui.fx(() -> ((Parent) Ui.view("pnladd")).lookup("#btnadd")));
		Ui.waitNotification("Set actice shift");
		assertEquals("C", Ui.device1.shift);
		Ui.close(selectoperator_act._form);
	}
}
