// Stand-in for the B4J runtime (anywheresoftware.b4a): what every class instance of the program extends.
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
