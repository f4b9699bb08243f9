package bpr.desktop.rmac;

import static org.junit.jupiter.api.Assertions.assertTrue;

import device.Device;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import anywheresoftware.b4j.objects.Form;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.stage.Popup;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Test helper: starts two device stand-ins and the program through main.main once per JVM, and drives its windows
 * as a person would, by the names the layouts give the views.
 */
public class Ui {
	public static Device device1, device2;
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started)
			return;
		started = true;
		for (String f : new String[] { "setting.dat", "dev1.db", "dev2.db", "BPR_Report.xls" })
			new File(f).delete();
		device1 = Device.start("127.0.0.1", "SN1001", "dev1.db");
		device2 = Device.start("127.0.0.2", "SN1002", "dev2.db");
		Platform.setImplicitExit(false);
		Thread app = new Thread(() -> main.main(new String[0]), "app");
		app.setDaemon(true);
		app.start();
		while (anywheresoftware.b4j.objects.FxBA.application == null)
			Thread.sleep(50);
		waitUntil("splash", () -> window("devicelist") != null);
	}

	/** Runs on the JavaFX thread and waits for the result. */
	public static <T> T fx(Callable<T> call) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<T>();
		Platform.runLater(() -> {
			try {
				f.complete(call.call());
			} catch (Throwable e) {
				f.completeExceptionally(e);
			}
		});
		return f.get();
	}

	public static void waitUntil(String what, Supplier<Boolean> condition) throws Exception {
		for (int i = 0; i < 150; i++) {
			if (fx(() -> condition.get()))
				return;
			Thread.sleep(100);
		}
		assertTrue(false, "timed out waiting for " + what);
	}

	/** The top-most showing window that holds a view of that name. */
	public static Stage window(String name) {
		List<Window> windows = new ArrayList<Window>(Window.getWindows());
		for (int i = windows.size() - 1; i >= 0; i--)
			if (windows.get(i) instanceof Stage && windows.get(i).isShowing()
					&& windows.get(i).getScene().lookup("#" + name) != null)
				return (Stage) windows.get(i);
		return null;
	}

	public static Node view(String name) {
		Stage s = window(name);
		return s == null ? null : s.getScene().lookup("#" + name);
	}

	/** A row's view: rows are the list's panels named pnl_bk. */
	public static Node rowView(String list, int row, String name) {
		return ((Parent) view(list)).lookupAll("#pnl_bk").toArray(new Node[0])[row].lookup("#" + name);
	}

	public static int rows(String list) {
		Node l = view(list);
		return l == null ? -1 : ((Parent) l).lookupAll("#pnl_bk").size();
	}

	/** Clicks a button, or the button inside a custom view, without waiting for what it opens. */
	public static void click(Node n) {
		Platform.runLater(() -> find(n, ButtonBase.class).fire());
	}

	public static void click(String name) throws Exception {
		waitUntil(name, () -> view(name) != null);
		click(fx(() -> view(name)));
	}

	/** Opens a form from a click and waits for it; close closes it again. */
	public static void opens(String button, Form form) throws Exception {
		click(button);
		waitUntil(button + " form", () -> form.getShowing());
	}

	public static void close(Form form) throws Exception {
		fx(() -> {
			form.Close();
			return null;
		});
	}

	/** Every text a text field shows from now on. */
	public static List<String> texts(String name) throws Exception {
		List<String> seen = java.util.Collections.synchronizedList(new ArrayList<String>());
		fx(() -> {
			find(view(name), TextInputControl.class).textProperty().addListener((o, was, is) -> seen.add(is));
			return null;
		});
		return seen;
	}

	/** Clicks a pane, such as a list row's pnl_bk, without waiting for what it opens. */
	public static void clickPanel(Node panel) {
		Platform.runLater(() -> Event.fireEvent(panel, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1, false,
				false, false, false, true, false, false, false, false, false, null)));
	}

	/** The b4xdialog showing over a form, or null. */
	public static Parent dialog(Form form) {
		List<Node> c = form.getRootPane().getObject().getChildren();
		return c.get(c.size() - 1) instanceof StackPane ? (Parent) c.get(c.size() - 1) : null;
	}

	/** Types into the b4xdialog over a form (nothing when text is null) and presses one of its buttons. */
	public static void answerDialog(Form form, String text, String button) throws Exception {
		waitUntil("dialog", () -> dialog(form) != null);
		fx(() -> {
			if (text != null)
				find(dialog(form), TextInputControl.class).setText(text);
			for (Node b : dialog(form).lookupAll(".button"))
				if (b instanceof ButtonBase && ((ButtonBase) b).getText().equals(button))
					((ButtonBase) b).fire();
			return null;
		});
	}

	/** Types into a text field and, with enter, presses Enter in it. */
	public static void type(String name, String text, boolean enter) throws Exception {
		waitUntil(name, () -> view(name) != null);
		Platform.runLater(() -> {
			TextInputControl t = find(view(name), TextInputControl.class);
			t.setText(text);
			if (enter && t instanceof javafx.scene.control.TextField)
				((javafx.scene.control.TextField) t).fireEvent(new javafx.event.ActionEvent());
		});
	}

	public static String text(Node n) {
		Object t = n instanceof TextInputControl || n instanceof Labeled ? n : find(n, TextInputControl.class);
		return t instanceof Labeled ? ((Labeled) t).getText() : ((TextInputControl) t).getText();
	}

	public static String text(String name) throws Exception {
		return fx(() -> text(view(name)));
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Node n, Class<T> type) {
		if (type.isInstance(n))
			return (T) n;
		if (n instanceof Parent)
			for (Node c : ((Parent) n).getChildrenUnmodifiable()) {
				T t = find(c, type);
				if (t != null)
					return t;
			}
		return null;
	}

	/** The texts of the notifications showing now. */
	public static String notifications() {
		StringBuilder sb = new StringBuilder();
		for (Window w : Window.getWindows())
			if (w instanceof Popup && w.isShowing())
				for (Node n : ((Popup) w).getContent())
					sb.append(((Label) n).getText()).append('\n');
		return sb.toString();
	}

	public static void waitNotification(String text) throws Exception {
		waitUntil("notification " + text, () -> notifications().contains(text));
	}

	public static DialogPane alert() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane)
				return (DialogPane) w.getScene().getRoot();
		return null;
	}

	/** Waits for a message box, checks its text and presses its button. */
	public static void answerAlert(String text, String button) throws Exception {
		waitUntil("message " + text, () -> alert() != null && alert().getContentText().equals(text));
		Platform.runLater(() -> {
			for (Node b : alert().lookupAll(".button"))
				if (((ButtonBase) b).getText().equals(button))
					((ButtonBase) b).fire();
		});
		waitUntil("message closed", () -> alert() == null);
	}

	/** The rows of a query on device1's database, each as its columns joined by "|". */
	public static List<String> query(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:dev1.db");
				Statement s = c.createStatement();
				ResultSet r = s.executeQuery(sql)) {
			while (r.next()) {
				StringBuilder sb = new StringBuilder();
				for (int i = 1; i <= r.getMetaData().getColumnCount(); i++)
					sb.append(i > 1 ? "|" : "").append(r.getString(i));
				rows.add(sb.toString());
			}
		}
		return rows;
	}

	public static void execute(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:dev1.db"); Statement s = c.createStatement()) {
			s.executeUpdate(sql);
		}
	}

	/** Picks device SN1001 on the splash and logs in; the admin menu is then showing. */
	public static void toAdminMenu() throws Exception {
		start();
		if (fx(() -> window("btn_addmaterial")) != null)
			return;
		waitUntil("device SN1001", () -> main._devicelist._cmbbox.getObject().getItems().contains("SN1001"));
		fx(() -> {
			main._devicelist._setselectedindex(main._devicelist._cmbbox.getObject().getItems().indexOf("SN1001"));
			return null;
		});
		click("selectdevice");
		login("admin", "admin1234");
		waitUntil("admin menu", () -> window("btn_addmaterial") != null);
	}

	public static void login(String user, String password) throws Exception {
		type("txt_usename", user, false);
		type("txt_password", password, false);
		click("swiftbutton1");
	}
}
