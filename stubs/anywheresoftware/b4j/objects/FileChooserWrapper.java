// Stand-in for the B4J runtime (anywheresoftware.b4j.objects.FileChooserWrapper): the open-file dialog.
package anywheresoftware.b4j.objects;

import javafx.stage.FileChooser;

public class FileChooserWrapper {
	private FileChooser chooser;

	public void Initialize() {
		chooser = new FileChooser();
	}

	/** The chosen file's path, or "" when none was chosen. */
	public String ShowOpen(Form owner) {
		java.io.File f = chooser.showOpenDialog(owner.stage);
		return f == null ? "" : f.getAbsolutePath();
	}
}
