/*
 * Shows a modal window listing the report records for one row number and date range, fetched from
 * the server, and can export them to an .xls file. _show loads the layout, sets the title and
 * calls _load_list, then blocks in ShowAndWait while the list fills. _load_list runs a resumable
 * sub that sends a query to "/SqlQuery", parses the JSON array reply and adds one
 * subreport_rec_cls item per element to _clv1. _exporttoexcel later reads each item's material
 * back from _clv1. The caller must set _rowno, _startdate and _enddate before _show, because the
 * title and the query read them.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PoiCellStyleWrapper;
import anywheresoftware.b4j.objects.PoiCellWrapper;
import anywheresoftware.b4j.objects.PoiFontWrapper;
import anywheresoftware.b4j.objects.PoiRowWrapper;
import anywheresoftware.b4j.objects.PoiSheetWrapper;
import anywheresoftware.b4j.objects.PoiWorkbookWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.customlistview;
import b4j.example.dateutils;

public class subreport_act {
	public static subreport_act mostCurrent = new subreport_act();
	/**
	 * Module-wide runtime context; Sleep, WaitFor, form setup and the resumable sub all receive
	 * it.
	 */
	public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.subreport_act", null);

	static {
		ba.loadHtSubs(subreport_act.class);
		// in shell mode the module is created through events
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.subreport_act", ba);
		}
	}

	public static Common __c = null;
	/**
	 * Row number, start date and end date are joined as text into the SQL query; _process_globals
	 * resets them to empty.
	 */
	public static String _rowno = "";
	public static String _startdate = "";
	public static String _enddate = "";
	public static JFX _jfx = null;
	public static Form _form = null;
	public static customlistview _clv1 = null;
	public static LabelWrapper _lbl_title = null;
	public static b4xloadingindicator _b4xloadingindicator1 = null;
	public static dateutils _dateutils = null;
	public static cssutils _cssutils = null;
	public static main _main = null;
	public static adminmenu_act _adminmenu_act = null;
	public static formula_list_act _formula_list_act = null;
	public static formulas_kalalist_act _formulas_kalalist_act = null;
	public static formulla_addnewkala_act _formulla_addnewkala_act = null;
	public static additem_act _additem_act = null;
	public static changepw_act _changepw_act = null;
	public static editmaterial_act _editmaterial_act = null;
	public static formula_editkala_act _formula_editkala_act = null;
	public static listmaterial_act _listmaterial_act = null;
	public static login_act _login_act = null;
	public static mycode _mycode = null;
	public static report_act _report_act = null;
	public static selectoperator_act _selectoperator_act = null;
	public static setting_act _setting_act = null;
	public static xuiviewsutils _xuiviewsutils = null;
	public static httputils2service _httputils2service = null;

  public static Class<?> getObject() {
		return subreport_act.class;
	}
	
/**
 * Gives every data cell double borders on all four sides, centred text both ways, wrapping and no
 * rotation, using a default font created from the same workbook.
 */
public static PoiCellStyleWrapper  _createcellstyle(PoiWorkbookWrapper _wb) throws Exception{
PoiFontWrapper _f1 = null;
PoiCellStyleWrapper _cs = null;
_f1 = new PoiFontWrapper();
_cs = new PoiCellStyleWrapper();
_f1.Initialize(_wb);
_cs.Initialize(_wb);
_cs.SetFont(_f1);
_cs.setBorderBottom(_cs.BORDER_DOUBLE);
_cs.setBorderLeft(_cs.BORDER_DOUBLE);
_cs.setBorderTop(_cs.BORDER_DOUBLE);
_cs.setBorderRight(_cs.BORDER_DOUBLE);
_cs.setHorizontalAlignment(_cs.HORIZONTAL_CENTER);
_cs.setVerticalAlignment(_cs.VERTICAL_CENTER);
_cs.setWrapText(__c.True);
_cs.setRotation((short) 0);
return _cs;
}
/**
 * Exports only when the list holds at least one item; an empty list shows a notification and
 * writes no file.
 */
public static String  _export2exel_click() throws Exception{
if (_clv1._getsize()>0) { 
_exporttoexcel();
 }else {
_mycode._shownotification("Report as empty.");
 };
return "";
}
/**
 * resume(ba, null) runs the sub only as far as its first Sleep, so this call returns at once and
 * loading goes on later from the event loop.
 */
public static void  _load_list(String _az,String _ta) throws Exception{
ResumableSub_load_list rsub = new ResumableSub_load_list(null,_az,_ta);
rsub.resume(ba, null);
}
// Queries the report rows on the server and fills the list with them.
public static class ResumableSub_load_list extends BA.ResumableSub {
/**
 * _load_list passes null as parent; every member reached through it is static, so Java resolves
 * those accesses without dereferencing the null.
 */
public ResumableSub_load_list(subreport_act parent,String _az,String _ta) {
this.parent = parent;
this._az = _az;
this._ta = _ta;
}
subreport_act parent;
String _az;
String _ta;
Map _m = null;
String _query = "";
sendobject_cls _seo = null;
boolean _res = false;
JSONParser _js = null;
List _lst = null;
int _i = 0;
subreport_rec_cls _rec = null;
/**
 * Loop step and last index are fields so the loop keeps its place between separate resume calls.
 */
int step19;
int limit19;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and either breaks to run it now or returns to suspend until
    // Sleep or WaitFor calls resume again.
    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// Suspends here; resume is called again after about 500 ms and continues at state 17.
Common.Sleep(ba, this, 500);
this.state = 17;
return;

case 17:
this.state = 1;
_mycode._shownotification("Please Wait...");
parent._clv1._clear();
// The request is a map with an apikey entry and the SQL text under query.
_m = new Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_query = ("SELECT * FROM `report` WHERE `shiftdate`>='"+parent._startdate+"' AND `shiftdate`<='"+parent._enddate+"' AND row="+parent._rowno);
_m.Put((Object)("query"),(Object)(_query));
parent._b4xloadingindicator1._show();
_seo = new sendobject_cls();
_seo._initialize(ba,subreport_act.getObject());
// Suspends until the object returned by _sendobject raises complete; its boolean comes back as
// result[0] in state 18.
Common.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlQuery"));
this.state = 18;
return;

case 18:
this.state = 1;
_res = (Boolean) result[0];
// The indicator is hidden before the result is checked, so it goes away on failure too.
parent._b4xloadingindicator1._hide();
if (true) break;

case 1:
this.state = 16;
// Success goes to parsing (state 3), failure to logging the raw response (state 15); both paths
// end at state 16.
if (_res) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
// With catchState 12, any exception while parsing or adding items jumps to state 12, which logs
// it; items already added stay in the list.
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
_js = new JSONParser();
_js.Initialize(_seo._response);
_lst = new List();
// The reply must be a top-level JSON array whose elements are objects mapping column names to
// values.
_lst = _js.NextArray();
if (true) break;

case 7:
this.state = 10;
step19 = 1;
// An empty array gives limit -1, so state 19 goes straight to state 10 and the list stays empty.
limit19 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 19:
this.state = 10;
if ((step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19)) this.state = 9;
if (true) break;

case 20:
this.state = 19;
_i = ((int)(0 + _i + step19)) ;
if (true) break;

case 9:
this.state = 20;
_m = new Map();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_lst.Get(_i)));
_rec = new subreport_rec_cls();
_rec._initialize(ba,_i,_m);
parent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _rec._getpanel().getObject()),(Object)(_rec));
// _i is also the new item's list index because the list was cleared in state 17 and items are
// appended in order; element 2 is resized at index 2.
parent._clv1._resizeitem(_i,_rec._getitemheight());
if (true) break;

case 10:
this.state = 13;
if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
Common.LogImpl("311075612",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 13:
this.state = 16;
this.catchState = 0;
if (true) break;

case 15:
this.state = 16;
Common.LogImpl("311075615",_seo._response,0);
if (true) break;

case 16:
this.state = -1;
if (true) break;
                }
            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates; otherwise the
            // loop continues at the handler state with the exception stored as LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public static void  _complete(boolean _res) throws Exception{
}
/**
 * Creates fresh view and form wrappers and empties the three query values.
 */
public static String  _process_globals() throws Exception{
_rowno = "";
_startdate = "";
_enddate = "";
_jfx = new JFX();
_form = new Form();
_clv1 = new customlistview();
_lbl_title = new LabelWrapper();
_b4xloadingindicator1 = new b4xloadingindicator();
return "";
}
/**
 * Row 0 holds six header strings; list item i goes to sheet row i+1 with i+1 as its first cell, so
 * the first record shows "1".
 */
public static String  _exporttoexcel() throws Exception{
PoiWorkbookWrapper _wb = null;
PoiSheetWrapper _sheet = null;
PoiRowWrapper _r = null;
mycode._material_ _m = null;
int _i = 0;
PoiRowWrapper _rw = null;
PoiCellWrapper _itemcell = null;
String _filename = "";
_wb = new PoiWorkbookWrapper();
_wb.InitializeNew(__c.False);
// one style for every cell: the .xls format holds only about 4000 styles
PoiCellStyleWrapper _cs = _createcellstyle(_wb);
_wb.AddSheet("report",0);
_sheet = new PoiSheetWrapper();
_sheet = _wb.GetSheet((int) (0));
// Right to left, so column 0 appears at the right edge of the sheet.
_sheet.setRightToLeft(__c.True);
_r = new PoiRowWrapper();
_r = _sheet.CreateRow((int) (0));
// Header cells get no style; only data cells use _cs.
_r.CreateCellString((int) (0),"\u0631\u062f\u06cc\u0641");
_r.CreateCellString((int) (1),"\u06a9\u062f\u06a9\u0627\u0644\u0627");
_r.CreateCellString((int) (2),"\u0646\u0627\u0645 \u0645\u062a\u0631\u06cc\u0627\u0644");
_r.CreateCellString((int) (3),"\u0648\u0632\u0646");
_r.CreateCellString((int) (4),"\u062a\u0627\u0631\u06cc\u062e");
_r.CreateCellString((int) (5),"\u0633\u0627\u0639\u062a");
_r.setHeight(__c.DipToCurrent(25));
{
final int step16 = 1;
final int limit16 = (int) (_clv1._getsize()-1);
_i = (int) (0) ;
for (;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16);_i = ((int)(0 + _i + step16))) {
// Each list value was stored by _load_list as a subreport_rec_cls; the cast fails for any other
// type.
_m = ((subreport_rec_cls)(_clv1._getvalue(_i)))._getmaterial();
_rw = new PoiRowWrapper();
_rw = _sheet.CreateRow((int) (_i+1));
_rw.setHeight(__c.DipToCurrent(25));
_itemcell = new PoiCellWrapper();
_itemcell = _rw.CreateCellString((int) (0),BA.NumberToString(_i+1));
_itemcell.setCellStyle(_cs);
// Widths are in units of 1/256 of a character, so 2000 is about 7.8 characters and 4000 about
// 15.6; they are set again on every row with the same values.
_sheet.SetColumnWidth((int) (0),(int) (2000));
_itemcell = new PoiCellWrapper();
_itemcell = _rw.CreateCellString((int) (1),_m.itemcode);
_itemcell.setCellStyle(_cs);
_sheet.SetColumnWidth((int) (1),(int) (4000));
_itemcell = new PoiCellWrapper();
_itemcell = _rw.CreateCellString((int) (2),_m.materialname);
_itemcell.setCellStyle(_cs);
_sheet.SetColumnWidth((int) (2),(int) (4000));
_itemcell = new PoiCellWrapper();
// Weight is written as a string cell, not a numeric one.
_itemcell = _rw.CreateCellString((int) (3),BA.NumberToString(_m.weight));
_itemcell.setCellStyle(_cs);
_sheet.SetColumnWidth((int) (3),(int) (4000));
_itemcell = new PoiCellWrapper();
_itemcell = _rw.CreateCellString((int) (4),_m.date1);
_itemcell.setCellStyle(_cs);
_sheet.SetColumnWidth((int) (4),(int) (4000));
_itemcell = new PoiCellWrapper();
_itemcell = _rw.CreateCellString((int) (5),_m.time1);
_itemcell.setCellStyle(_cs);
_sheet.SetColumnWidth((int) (5),(int) (4000));
 }
};
_filename = "BPR_Report.xls";
// The file name is fixed, so an earlier export is deleted and replaced.
if (File.Exists(File.getDirApp(),_filename)) { 
File.Delete(File.getDirApp(),_filename);
 };
_wb.Save(File.getDirApp(),_filename);
// Save has already written the file, so it can be opened before the workbook is closed.
_jfx.ShowExternalDocument(File.GetUri(File.getDirApp(),_filename));
_wb.Close();
return "";
}
public static String  _show() throws Exception{
_form.Initialize(ba,"f1",600,600);
_form.getRootPane().LoadLayout(ba,"subReport_lyr");
DateTime.setDateFormat("yyyy/MM/dd");
_lbl_title.setText("Report Row No:"+_rowno);
// Returns right away; ShowAndWait then blocks until the window closes while the list fills.
_load_list(_startdate,_enddate);
_form.ShowAndWait();
return "";
}
}
