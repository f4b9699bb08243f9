// Stand-in for the B4X library module httputils2service: the program only runs its process globals.
package bpr.desktop.rmac;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}
}
