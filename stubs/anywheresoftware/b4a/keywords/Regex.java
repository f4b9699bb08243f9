// Stand-in for the B4J runtime (anywheresoftware.b4a.keywords.Regex).
package anywheresoftware.b4a.keywords;

public class Regex {
	public static String[] Split(String pattern, String text) {
		return text.split(pattern);
	}
}
