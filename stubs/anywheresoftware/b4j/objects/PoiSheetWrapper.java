// Stand-in for the B4J jPOI library (anywheresoftware.b4j.objects.PoiSheetWrapper).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.apache.poi.ss.usermodel.Sheet;

public class PoiSheetWrapper extends AbsObjectWrapper<Sheet> {
	public void setRightToLeft(boolean rightToLeft) {
		getObject().setRightToLeft(rightToLeft);
	}

	public PoiRowWrapper CreateRow(int index) {
		PoiRowWrapper r = new PoiRowWrapper();
		r.setObject(getObject().createRow(index));
		return r;
	}

	public void SetColumnWidth(int column, int width) {
		getObject().setColumnWidth(column, width);
	}
}
