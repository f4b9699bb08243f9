// Stand-in for the B4J jPOI library (anywheresoftware.b4j.objects.PoiFontWrapper).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.apache.poi.ss.usermodel.Font;

public class PoiFontWrapper extends AbsObjectWrapper<Font> {
	public void Initialize(PoiWorkbookWrapper workbook) {
		setObject(workbook.getObject().createFont());
	}
}
