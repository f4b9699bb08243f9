// Stand-in for the B4J runtime (anywheresoftware.b4a.objects.streams.File): files, streams and the
// key=value settings file.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class File {
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(startSize));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}
	}

	/** The folder the program runs from. */
	public static String getDirApp() {
		// The working directory here; in B4J, DirApp is the application's own folder.
		return System.getProperty("user.dir");
	}

	private static java.io.File file(String dir, String name) {
		return new java.io.File(dir, name);
	}

	public static boolean Exists(String dir, String name) {
		return file(dir, name).exists();
	}

	public static boolean Delete(String dir, String name) {
		return file(dir, name).delete();
	}

	public static String GetUri(String dir, String name) {
		return file(dir, name).toURI().toString();
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(new FileInputStream(file(dir, name)));
		return in;
	}

	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try (InputStream i = in) {
			i.transferTo(out);
		}
	}

	/** Reads a file of key=value lines. */
	public static Map ReadMap(String dir, String name) throws IOException {
		Map m = new Map();
		m.Initialize();
		// Splits each line at its first '=', with no escapes or # comments, unlike B4J, which
		// reads the Java properties format.
		for (String line : Files.readAllLines(file(dir, name).toPath(), StandardCharsets.UTF_8)) {
			int eq = line.indexOf('=');
			if (eq > 0)
				m.Put(line.substring(0, eq), line.substring(eq + 1));
		}
		return m;
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			lines.add(e.getKey() + "=" + e.getValue());
		Files.write(file(dir, name).toPath(), lines, StandardCharsets.UTF_8);
	}
}
