// Stand-in for the B4J jPOI library (anywheresoftware.b4j.objects.PoiCellWrapper).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.apache.poi.ss.usermodel.Cell;

public class PoiCellWrapper extends AbsObjectWrapper<Cell> {
	public void setCellStyle(PoiCellStyleWrapper style) {
		getObject().setCellStyle(style.getObject());
	}
}
