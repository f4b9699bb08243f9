// Stand-in for the B4J runtime (anywheresoftware.b4j.objects.DialogResponse): what a message box answers.
package anywheresoftware.b4j.objects;

public class DialogResponse {
	public static final int POSITIVE = -1;
	public static final int CANCEL = -3;
	public static final int NEGATIVE = -2;
}
