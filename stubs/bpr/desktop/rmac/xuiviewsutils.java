// Stand-in for the B4X library module xuiviewsutils: the program only runs its process globals.
package bpr.desktop.rmac;

public class xuiviewsutils {
	public static String _process_globals() {
		return "";
	}
}
