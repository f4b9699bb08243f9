/*
 * Drives the program's report window end to end. Each test seeds device1's report table, opens the
 * report from the admin menu, picks a date range and a grouping, and checks the listed sums and
 * counts, the sub-report of one material, or the .xls export. The export tests put a recording
 * Desktop in place of the form's JFX and restore it in finally. Each test closes the forms it
 * opened, so the next one starts again from the admin menu.
 */
package bpr.desktop.rmac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import anywheresoftware.b4j.objects.JFX;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@Order(7)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ReportsTest {
	/** The desktop: records the document it is asked to open. */
	static class Desktop extends JFX {
		/**
		 * It is reset on the test thread and read by conditions that Ui.waitUntil runs on the
		 * JavaFX thread, so it is volatile.
		 */
		volatile String opened;

		@Override
		public void ShowExternalDocument(String uri) {
			// The URI is only recorded, so no external program opens the file.
			opened = uri;
		}
	}

	/**
	 * A relative path, so the file lands in the working directory; export deletes it before each
	 * export so that only a freshly written file is read.
	 */
	static final File XLS = new File("BPR_Report.xls");
	/**
	 * These are the grouping-0 rows for March 5 to 7: Sugar 1 + 20 = 21 over 2 rows, and Salt 300
	 * + 4000 = 4,300 over 2 rows. The Salt rows of 03/08 and 03/04 fall outside the range.
	 */
	static final String[] BY_MATERIAL = { " Sum Weight : 21.0 gr|Count : 2", " Sum Weight : 4,300.0 gr|Count : 2" };

	/** Gives device1 its weighings (2024/03/05..07: Sugar, id 1, twice; Salt, id 2, twice; Salt once on each side) and opens the report. */
	static void openReport() throws Exception {
		Ui.toAdminMenu();
		// Clearing the table first means each test sums these six rows and nothing left from an
		// earlier test.
		Ui.execute("DELETE FROM report");
		// The two out-of-range Salt rows carry large weights, so any leak across either edge of
		// the range shows at once in a sum.
		Ui.execute("INSERT INTO report(row, weight, target, materialname, materialcode, shiftdate, time1, operaor, shift, formulaid)"
				+ " VALUES (1, 1, 1, 'Sugar', 'S1', '2024/03/05', '08:00:00', 'ali', 'A', 1),"
				+ " (1, 20, 20, 'Sugar', 'S1', '2024/03/06', '09:00:00', 'reza', 'B', 2),"
				+ " (2, 300, 310, 'Salt', 'S2', '2024/03/06', '10:00:00', 'reza', 'B', 1),"
				+ " (2, 4000, 4100, 'Salt', 'S2', '2024/03/07', '11:00:00', 'ali', 'B', 2),"
				+ " (2, 50000, 1, 'Salt', 'S2', '2024/03/08', '12:00:00', 'ali', 'A', 1),"
				+ " (2, 600000, 1, 'Salt', 'S2', '2024/03/04', '13:00:00', 'ali', 'A', 1)");
		Ui.opens("btn_report", report_act._form);
	}

	@SuppressWarnings("unchecked")
	static void pickDate(String button, int year, int month, int day) throws Exception {
		Ui.click(button);
		Ui.waitUntil("date dialog", () -> Ui.dialog(report_act._form) != null);
		Ui.fx(() -> {
			Object[] combos = Ui.dialog(report_act._form).lookupAll(".combo-box").toArray();
			((ComboBox<Integer>) combos[0]).setValue(year);
			((ComboBox<Integer>) combos[1]).setValue(month);
			return null;
		});
		Ui.answerDialog(report_act._form, null, String.valueOf(day));
		// Waiting for the close keeps a following pickDate from finding this dialog still open.
		Ui.waitUntil("date dialog closed", () -> Ui.dialog(report_act._form) == null);
	}

	/**
	 * The date buttons show the picked date as their caption, for example "2024/03/05".
	 */
	static String caption(swiftbutton b) throws Exception {
		return Ui.fx(() -> ((Label) b._xlbl.getObject()).getText());
	}

	/** Lists the report in the given grouping and waits for these rows (sum|count, in any order). */
	static void list(int grouping, String... rows) throws Exception {
		Ui.fx(() -> report_act._b4xcombobox1._setselectedindex(grouping));
		Ui.click("swiftbutton1");
		Ui.waitUntil("rows " + String.join(", ", rows), () -> {
			List<String> seen = new ArrayList<String>();
			for (int i = 0; i < Ui.rows("clv1"); i++)
				seen.add(Ui.text(Ui.rowView("clv1", i, "lbl_target")) + "|" + Ui.text(Ui.rowView("clv1", i, "lblcount")));
			// Both sides are sorted, so row order does not matter, but duplicates and the row
			// count do.
			return seen.stream().sorted().toList().equals(Stream.of(rows).sorted().toList());
		});
	}

	static void listMarch5To7() throws Exception {
		pickDate("btn_ofdate", 2024, 3, 5);
		pickDate("btn_todate", 2024, 3, 7);
		list(0, BY_MATERIAL);
	}

	/** Clicks Salt's row in the report and waits for the sub-report to have loaded. */
	static void openSaltSubReport() throws Exception {
		// Row 0 is used if its material label ends with "Salt", otherwise row 1. This relies on
		// exactly two rows being listed, as with BY_MATERIAL.
		Node row = Ui.fx(() -> Ui.rowView("clv1", Ui.text(Ui.rowView("clv1", 0, "lblmaterial")).endsWith("Salt") ? 0 : 1, "pnl_bk"));
		Ui.clickPanel(row);
		Ui.waitUntil("sub-report", () -> subreport_act._form.getShowing());
		// Loading is over once the ProgressIndicator inside b4xloadingindicator1 is hidden.
		Ui.waitUntil("sub-report loaded", () -> !Ui.find(Ui.view("b4xloadingindicator1"), ProgressIndicator.class).isVisible());
	}

	/** Exports the list and checks the file (header row, then the rows as regular expressions) and that it was opened. */
	static void export(Desktop desktop, String header, String... rows) throws Exception {
		XLS.delete();
		// Clearing this lets the wait below see only this export's open.
		desktop.opened = null;
		Ui.click("export2exel");
		Ui.waitUntil("opened", () -> desktop.opened != null);
		// The program must open the very file it wrote, given as a file URI of its absolute path.
		assertEquals(XLS.getAbsoluteFile().toURI().toString(), desktop.opened);
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(XLS))) {
			// getLastRowNum is zero-based and row 0 is the header, so it equals the number of data
			// rows; two rows give 2.
			assertEquals(rows.length, wb.getSheetAt(0).getLastRowNum());
			for (Row r : wb.getSheetAt(0)) {
				List<String> cells = new ArrayList<String>();
				for (Cell c : r) {
					cells.add(c.getStringCellValue());
					CellStyle s = c.getCellStyle();
					// The header row is exempt; every data cell needs a double border on all four
					// sides.
					assertTrue(r.getRowNum() == 0 || Stream.of(s.getBorderTop(), s.getBorderBottom(), s.getBorderLeft(), s.getBorderRight())
							.allMatch(b -> b == BorderStyle.DOUBLE));
				}
				String line = String.join(";", cells);
				// The cells are joined by ";" and matched as a whole-string regex. Row 0 is
				// matched against the header and row n against rows[n-1].
				assertTrue(line.matches(r.getRowNum() == 0 ? header : rows[r.getRowNum() - 1]), line);
			}
		}
	}

	@Test
	@Order(1)
	void dateButtonsTakeTheDayPickedInTheDialog() throws Exception {
		openReport();
		pickDate("btn_ofdate", 2024, 3, 5);
		assertEquals("2024/03/05", caption(report_act._btn_ofdate));
		Ui.click("btn_ofdate");
		// Cancelling must leave the caption as it was.
		Ui.answerDialog(report_act._form, null, "CANCEL");
		Ui.waitUntil("date dialog closed", () -> Ui.dialog(report_act._form) == null);
		assertEquals("2024/03/05", caption(report_act._btn_ofdate));
		pickDate("btn_todate", 2024, 3, 7);
		assertEquals("2024/03/07", caption(report_act._btn_todate));
		Ui.close(report_act._form);
	}

	@Test
	@Order(2)
	void reportSumsAndCountsEachGroupInTheRange() throws Exception {
		// Otherwise the dates picked in the previous test would stay in these static fields, and
		// the first listing would not raise the alert.
		report_act._fromdate = report_act._todate = ""; // as after the program's start
		openReport();
		Ui.click("swiftbutton1");
		Ui.answerAlert("Please Select Valid date", "OK");
		listMarch5To7();
		// Grouping 1 matches grouping by formulaid: id 1 gives 1 + 300 = 301 and id 2 gives 20 +
		// 4000 = 4,020.
		list(1, " Sum Weight : 301.0 gr|Count : 2", " Sum Weight : 4,020.0 gr|Count : 2");
		// Grouping 2 matches operaor: ali gives 1 + 4000 = 4,001 and reza gives 20 + 300 = 320.
		list(2, " Sum Weight : 4,001.0 gr|Count : 2", " Sum Weight : 320.0 gr|Count : 2");
		// Grouping 3 matches shift: A has Sugar's 1 alone, and B gives 20 + 300 + 4000 = 4,320
		// over 3 rows.
		list(3, " Sum Weight : 1.0 gr|Count : 1", " Sum Weight : 4,320.0 gr|Count : 3");
		Ui.close(report_act._form);
	}

	@Test
	@Order(3)
	void rowOpensTheWeighingsOfItsMaterial() throws Exception {
		openReport();
		listMarch5To7();
		openSaltSubReport();
		// All Salt rows were inserted with row = 2, which the title shows.
		assertEquals("Report Row No:2", Ui.text("lbl_title"));
		assertEquals(2, Ui.fx(() -> Ui.rows("clv1")));
		String[] names = { "lbl_row", "lblmaterial", "lbl_target", "lbldate", "lbltime" };
		// Rows are numbered from 1 and weights shown with grouping and one decimal, while the
		// export below writes 300 and 4000.
		String[][] shown = { { "1", " Material name : Salt", " Weight : 300.0 gr - Target : 310.0 gr", "2024/03/06", "10:00:00" },
				{ "2", " Material name : Salt", " Weight : 4,000.0 gr - Target : 4,100.0 gr", "2024/03/07", "11:00:00" } };
		for (int i = 0; i < 2; i++)
			for (int n = 0; n < names.length; n++) {
				// Copies the loop indices into effectively final locals so the lambda can use
				// them.
				int row = i, name = n;
				assertEquals(shown[i][n], Ui.fx(() -> Ui.text(Ui.rowView("clv1", row, names[name]))));
			}
		Ui.close(subreport_act._form);
		Ui.close(report_act._form);
	}

	@Test
	@Order(4)
	void reportExportsToExcel() throws Exception {
		Desktop desktop = new Desktop();
		// The original is kept so the finally block can restore it for later tests.
		JFX was = report_act._jfx;
		report_act._jfx = desktop;
		try {
			openReport();
			Ui.click("export2exel");
			// Exporting before anything is listed gives only this notification.
			Ui.waitNotification("Report as empty.");
			listMarch5To7();
			// [56] lets Sugar's exported date be either of its two days; weights are exported
			// without decimals.
			export(desktop, "ردیف;کدکالا;نام متریال;جمع توزین;تاریخ;تعداد توزین", "1;S1;Sugar;21;2024/03/0[56];2",
					"2;S2;Salt;4300;2024/03/0[67];2");
		} finally {
			report_act._jfx = was;
			Ui.close(report_act._form);
		}
	}

	@Test
	@Order(5)
	void subReportExportsToExcel() throws Exception {
		Desktop desktop = new Desktop();
		JFX was = subreport_act._jfx;
		subreport_act._jfx = desktop;
		try {
			openReport();
			listMarch5To7();
			openSaltSubReport();
			export(desktop, "ردیف;کدکالا;نام متریال;وزن;تاریخ;ساعت", "1;S2;Salt;300;2024/03/06;10:00:00", "2;S2;Salt;4000;2024/03/07;11:00:00");
			Ui.close(subreport_act._form);
			// This removes every Salt row, so the reopened sub-report lists nothing to export.
			Ui.execute("DELETE FROM report WHERE row = 2");
			openSaltSubReport();
			// A notification left from an earlier export could otherwise satisfy the wait below.
			Ui.waitUntil("older notifications gone", () -> !Ui.notifications().contains("Report as empty."));
			Ui.click("export2exel");
			Ui.waitNotification("Report as empty.");
		} finally {
			subreport_act._jfx = was;
			Ui.close(subreport_act._form);
			Ui.close(report_act._form);
		}
	}

	@Test
	@Order(6)
	void severalHundredRowsExportBeyondTheStylesAnXlsHolds() throws Exception {
		Desktop desktop = new Desktop();
		JFX report = report_act._jfx, sub = subreport_act._jfx;
		// Both forms share the one recording desktop.
		report_act._jfx = subreport_act._jfx = desktop;
		try {
			openReport();
			Ui.execute("INSERT INTO report(row, weight, target, materialname, materialcode, shiftdate, time1, operaor, shift, formulaid)"
					+ " WITH RECURSIVE n(i) AS (SELECT 3 UNION ALL SELECT i + 1 FROM n WHERE i < 700)"
					+ " SELECT 2, i, i, 'Salt', 'S2', '2024/03/06', '10:00:00', 'ali', 'A', i FROM n");
			pickDate("btn_ofdate", 2024, 3, 5);
			pickDate("btn_todate", 2024, 3, 7);
			Ui.fx(() -> report_act._b4xcombobox1._setselectedindex(1));
			Ui.click("swiftbutton1");
			Ui.waitUntil("700 rows", () -> report_act._clv1._getsize() == 700);
			// Every row matches ".*", so only the row count and the borders are checked.
			export(desktop, ".*", Collections.nCopies(700, ".*").toArray(new String[0]));
			Ui.fx(() -> report_act._b4xcombobox1._setselectedindex(0));
			Ui.click("swiftbutton1");
			// Back to grouping by material, which gives two rows: Sugar and Salt.
			Ui.waitUntil("by material", () -> report_act._clv1._getsize() == 2);
			openSaltSubReport();
			Ui.waitUntil("700 rows", () -> subreport_act._clv1._getsize() == 700);
			export(desktop, ".*", Collections.nCopies(700, ".*").toArray(new String[0]));
		} finally {
			report_act._jfx = report;
			subreport_act._jfx = sub;
			Ui.close(subreport_act._form);
			Ui.close(report_act._form);
		}
	}
}
