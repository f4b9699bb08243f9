// Stand-in for the B4J jPOI library (anywheresoftware.b4j.objects.PoiRowWrapper).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.apache.poi.ss.usermodel.Row;

public class PoiRowWrapper extends AbsObjectWrapper<Row> {
	public PoiCellWrapper CreateCellString(int column, String value) {
		PoiCellWrapper c = new PoiCellWrapper();
		c.setObject(getObject().createCell(column));
		c.getObject().setCellValue(value);
		return c;
	}

	/** The row height in points. */
	public void setHeight(int height) {
		getObject().setHeightInPoints(height);
	}
}
