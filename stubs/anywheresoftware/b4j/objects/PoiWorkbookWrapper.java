// Stand-in for the B4J jPOI library (anywheresoftware.b4j.objects.PoiWorkbookWrapper): an Excel workbook, through Apache POI's HSSF.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;

public class PoiWorkbookWrapper extends AbsObjectWrapper<Workbook> {
	/** A new .xls workbook; the program never asks for .xlsx. */
	public void InitializeNew(boolean xlsx) {
		// xlsx is ignored here; jPOI creates an .xlsx workbook when it is true.
		setObject(new HSSFWorkbook());
	}

	public void AddSheet(String name, int index) {
		getObject().createSheet(name);
		getObject().setSheetOrder(name, index);
	}

	public PoiSheetWrapper GetSheet(int index) {
		PoiSheetWrapper s = new PoiSheetWrapper();
		s.setObject(getObject().getSheetAt(index));
		return s;
	}

	public void Save(String dir, String name) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
			getObject().write(out);
		}
	}

	public void Close() throws IOException {
		getObject().close();
	}
}
