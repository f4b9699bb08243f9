// Stand-in for the B4J runtime (anywheresoftware.b4a.objects.B4AException): wraps the last exception.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
}
