// Stand-in for the B4J JSON library (anywheresoftware.b4j.objects.collections.JSONParser), through org.json.
package anywheresoftware.b4j.objects.collections;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/** The array's objects as Map.MyMap, with JSON null as null. */
	public List NextArray() {
		JSONArray a = new JSONArray(text);
		List l = new List();
		l.Initialize();
		for (int i = 0; i < a.length(); i++) {
			Object o = a.get(i);
			if (o instanceof JSONObject) {
				Map.MyMap m = new Map.MyMap();
				for (String key : ((JSONObject) o).keySet()) {
					// Nested values stay org.json objects, unlike B4J, which makes Lists and Maps.
					Object v = ((JSONObject) o).get(key);
					m.put(key, v == JSONObject.NULL ? null : v);
				}
				o = m;
			}
			l.Add(o);
		}
		return l;
	}
}
