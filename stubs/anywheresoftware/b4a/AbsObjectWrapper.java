// Stand-in for the B4J runtime (anywheresoftware.b4a): the base of every wrapper, holding one object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	@SuppressWarnings("unchecked")
	public static <T> AbsObjectWrapper<T> ConvertToWrapper(AbsObjectWrapper<T> wrapper, Object object) {
		wrapper.setObject((T) object);
		return wrapper;
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
