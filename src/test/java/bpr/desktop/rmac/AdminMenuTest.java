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

import javafx.application.Platform;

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
		Ui.device1.weight = "12.5";
		Ui.waitUntil("weight", () -> Ui.text(Ui.view("txt_currentweight")).equals("12.5"));
		Ui.opens("btn_changepw", changepw_act._form);
		Ui.device1.weight = "99";
		Thread.sleep(1500);
		assertEquals("12.5", Ui.text("txt_currentweight"));
		Ui.close(changepw_act._form);
		Ui.waitUntil("weight again", () -> Ui.text(Ui.view("txt_currentweight")).equals("99"));
	}
}
