// Stand-in for the B4X library module dateutils: the program only runs its process globals.
package b4j.example;

public class dateutils {
	public static String _process_globals() {
		return "";
	}
}
