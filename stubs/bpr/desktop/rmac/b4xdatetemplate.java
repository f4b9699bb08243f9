// Stand-in for the B4X XUI Views B4XDateTemplate: a month calendar between the min and max year; picking a day
// closes the dialog with that date.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.time.LocalDate;
import java.time.ZoneId;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class b4xdatetemplate implements b4xdialog.Template {
	public int _minyear;
	public int _maxyear;
	private LocalDate date = LocalDate.now();

	public String _initialize(BA ba) {
		return "";
	}

	/** The chosen day, in ticks. */
	public long _getdate() {
		return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	public Node _getpanel(b4xdialog dialog) {
		ComboBox<Integer> year = new ComboBox<Integer>();
		for (int y = _minyear; y <= _maxyear; y++)
			year.getItems().add(y);
		ComboBox<Integer> month = new ComboBox<Integer>();
		for (int m = 1; m <= 12; m++)
			month.getItems().add(m);
		year.setValue(date.getYear());
		month.setValue(date.getMonthValue());
		GridPane days = new GridPane();
		Runnable fill = () -> {
			days.getChildren().clear();
			LocalDate first = LocalDate.of(year.getValue(), month.getValue(), 1);
			int column = first.getDayOfWeek().getValue() % 7;
			for (int d = 1; d <= first.lengthOfMonth(); d++, column++) {
				LocalDate day = first.withDayOfMonth(d);
				Button b = new Button(String.valueOf(d));
				b.setOnAction(e -> {
					date = day;
					dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
				});
				days.add(b, column % 7, column / 7);
			}
		};
		year.valueProperty().addListener(o -> fill.run());
		month.valueProperty().addListener(o -> fill.run());
		fill.run();
		return new VBox(8, new HBox(8, year, month), days);
	}

	public void _dialogclosed(int result) {
	}
}
