/*
 * Runs a report window in which the user picks a from-date and a to-date through a date dialog,
 * picks a grouping in a combo box, and then runs a search. The search posts a SQL aggregation
 * query over the report table to the /SqlQuery endpoint through sendobject_cls. Each grouping
 * loader clears the list and waits for the request's "complete" event. On success it parses the
 * JSON array reply and adds one report_rec_cls row per element to clv1. State lives in static
 * fields shared by all handlers: the date buttons fill _fromdate and _todate, the loaders read
 * them, and the Excel export reads clv1's items back. _show must run first, because it sets the
 * date format, the dialog and the combo items that the other handlers rely on.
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

/**
 * Holds every control and value as a static field, so the handlers and the nested resumable
 * classes reach them without an instance.
 */
public class report_act {

	 /**
	  * Resumable handler for the from-date button. State 0 shows the date dialog and returns. When
	  * the "complete" event fires, resume is called again with the dialog result and continues in
	  * state 5.
	  */
	 public static class ResumableSub_btn_ofDate_Click extends BA.ResumableSub {
		 public ResumableSub_btn_ofDate_Click(report_act parent) {
			 this.parent = parent;
		 }
		 report_act parent;
		 /**
		  * The dialog response is kept as a field so that state 1 can still compare it after the
		  * wait resumes.
		  */
		 int _result = 0;

		 @Override
		 public void resume(BA ba, Object[] result) throws Exception{
			 while (true) {
				 switch (state) {
					 case -1:
						 return;

					 case 0:
						 this.state = 1;
						 // WaitFor registers this object for the "complete" event of the dialog's
						 // result. The state is then set to 5 and the method returns, leaving the
						 // UI thread free while the dialog is open.
						 Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._datetemplate, "", "", "CANCEL"));
						 this.state = 5;
						 return;
					 case 5:
						 this.state = 1;
						 // The dialog result arrives as the first element of the event arguments.
						 _result = (Integer) result[0];
						 if (true) break;

					 case 1:
						 this.state = 4;
						 // Only a positive response, meaning the user confirmed a date, leads to
						 // state 3. Cancel or any other result goes straight to state 4 and leaves
						 // the previous date unchanged.
						 if (_result==parent._xui.DialogResponse_Positive) { 
							 this.state = 3;
						 };
						 if (true) break;

					 case 3:
						 this.state = 4;
						 // DateTime.Date formats the chosen ticks with the current date format,
						 // which _show sets to yyyy/MM/dd. The label and _fromdate therefore hold
						 // the same text: year, month and day joined by slashes.
						 parent._btn_ofdate._xlbl.setText(DateTime.Date(parent._datetemplate._getdate()));
						 // _fromdate becomes the lower shiftdate bound in the grouping queries and
						 // is checked by _isvaliddate before a search runs.
						 parent._fromdate = DateTime.Date(parent._datetemplate._getdate());
						 if (true) break;

					 case 4:
						 // Setting state -1 makes the next loop pass hit case -1 and return, which
						 // ends the handler.
						 this.state = -1;
						 if (true) break;

					 default:
						 break;
					 }
			 }
		 }
	 }
	 /**
	  * Starts the handler with a null parent. Every member reached through parent is static, so
	  * Java resolves each one by class and no NullPointerException occurs.
	  */
	 public static void  _btn_ofdate_click() throws Exception{
		 new ResumableSub_btn_ofDate_Click(null).resume(ba, null);
	 }
	 // Target of the "complete" Wait For calls
	 public static void  _complete(int _result) throws Exception{
	 }
	 /**
	  * Same flow as the from-date handler, except that a confirmed date goes to the to-date button
	  * and to _todate.
	  */
	 public static class ResumableSub_btn_toDate_Click extends BA.ResumableSub {
		 public ResumableSub_btn_toDate_Click(report_act parent) {
			 this.parent = parent;
		 }
		 report_act parent;
		 int _result = 0;

		 @Override
		 public void resume(BA ba, Object[] result) throws Exception{
			 while (true) {
				 switch (state) {
					 case -1:
						 return;

					 case 0:
						 this.state = 1;
						 Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._datetemplate, "", "", "CANCEL"));
						 this.state = 5;
						 return;
					 case 5:
						 this.state = 1;
						 _result = (Integer) result[0];
						 if (true) break;

					 case 1:
						 this.state = 4;
						 if (_result==parent._xui.DialogResponse_Positive) { 
							 this.state = 3;
						 };
						 if (true) break;

					 case 3:
						 this.state = 4;
						 parent._btn_todate._xlbl.setText(DateTime.Date(parent._datetemplate._getdate()));
						 // _todate becomes the inclusive upper shiftdate bound in the grouping
						 // queries.
						 parent._todate = DateTime.Date(parent._datetemplate._getdate());
						 if (true) break;

					 case 4:
						 this.state = -1;
						 if (true) break;

					 default:
						 break;
					 }
			 }
		 }
	 }
	 /**
	  * A null parent works here for the same reason: every field used through it is static.
	  */
	 public static void  _btn_todate_click() throws Exception{
		 new ResumableSub_btn_toDate_Click(null).resume(ba, null);
	 }
	 /**
	  * Builds one cell style tied to the given workbook. It uses a font initialized for that
	  * workbook, double lines on all four borders, text centered horizontally and vertically,
	  * wrapped text and zero rotation.
	  */
	 public static PoiCellStyleWrapper  _createborderedstyle(anywheresoftware.b4j.objects.PoiWorkbookWrapper _workbook) throws Exception{
		 anywheresoftware.b4j.objects.PoiCellStyleWrapper _style = null;
		 anywheresoftware.b4j.objects.PoiFontWrapper _font = null;
		 _style = new anywheresoftware.b4j.objects.PoiCellStyleWrapper();
		 _font = new anywheresoftware.b4j.objects.PoiFontWrapper();
		 _font.Initialize(_workbook);
		 _style.Initialize(_workbook);
		 _style.SetFont(_font);
		 _style.setBorderBottom(anywheresoftware.b4j.objects.PoiCellStyleWrapper.BORDER_DOUBLE);
		 _style.setBorderLeft(anywheresoftware.b4j.objects.PoiCellStyleWrapper.BORDER_DOUBLE);
		 _style.setBorderTop(anywheresoftware.b4j.objects.PoiCellStyleWrapper.BORDER_DOUBLE);
		 _style.setBorderRight(anywheresoftware.b4j.objects.PoiCellStyleWrapper.BORDER_DOUBLE);
		 _style.setHorizontalAlignment(anywheresoftware.b4j.objects.PoiCellStyleWrapper.HORIZONTAL_CENTER);
		 _style.setVerticalAlignment(anywheresoftware.b4j.objects.PoiCellStyleWrapper.VERTICAL_CENTER);
		 _style.setWrapText(true);
		 _style.setRotation((short) (0));
		 return _style;
	}
	/**
	 * Exports only when clv1 holds at least one row. With zero rows it shows a notification
	 * instead and writes no file.
	 */
	public static String  _export2exel_click() throws Exception{
		if (_clv1._getsize()>0) { 
			_exporttoexcel();
		}else {
			mycode._shownotification("Report as empty.");
		};
		return "";
	}
	/**
	 * Starts the formula grouping with a null parent, which works because every member used
	 * through parent is static.
	 */
	public static void  _gropbyformula() throws Exception{
		 new ResumableSub_GropByFormula(null).resume(ba, null);
	}
	/**
	 * Loads rows grouped by formulaid. It clears the list, shows the loading indicator and posts
	 * the query, then waits for "complete". On success it parses the JSON array and adds one row
	 * per element; on failure it logs the response text.
	 */
	public static class ResumableSub_GropByFormula extends BA.ResumableSub {
		public ResumableSub_GropByFormula(report_act parent) {
			this.parent = parent;
		}
		report_act parent;
		anywheresoftware.b4a.objects.collections.Map _m = null;
		String _query = "";
		/**
		 * The request helper is kept as a field so that its _response is still reachable after the
		 * wait resumes.
		 */
		sendobject_cls _sendobject1 = null;
		boolean _success = false;
		anywheresoftware.b4j.objects.collections.JSONParser _j1 = null;
		anywheresoftware.b4a.objects.collections.List _results = null;
		int _i = 0;
		report_rec_cls _rec = null;
		/**
		 * The loop step and last index are fields because the for loop is split across states 7,
		 * 18, 19 and 9 and must survive between passes.
		 */
		int step1;
		int limit1;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;

							case 0:
								this.state = 1;
								// Clearing first keeps rows from an earlier grouping out of the
								// new result. It also keeps clv1 indexes equal to _i, which
								// _resizeitem relies on.
								parent._clv1._clear();
								_m = new anywheresoftware.b4a.objects.collections.Map();
								_m.Initialize();
								_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
								// Both date bounds are inclusive, and the date texts from the date
								// buttons are placed between quotes exactly as stored. Weight is
								// summed and rows are counted for each formulaid group.
								_query = "SELECT SUM(weight) as weight,COUNT(row) as count,materialname,shiftdate,materialcode,operaor,row,formulaid FROM `report` WHERE `shiftdate`>='"+parent._fromdate+"' AND `shiftdate`<='"+parent._todate+"' GROUP BY formulaid";
								_m.Put((Object)("query"),(Object)(_query));
								parent._b4xloadingindicator1._show();
								_sendobject1 = new sendobject_cls();
								_sendobject1._initialize(ba,parent.getObject());
								// The resumed call receives a Boolean success flag as result[0],
								// which state 17 reads.
								anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_sendobject1._sendobject(_m.getObject(),"/SqlQuery")));
								this.state = 17;
								return;
							case 17:
								this.state = 1;
								_success = (Boolean) result[0];
								// The indicator is hidden right after the reply and before
								// parsing, so it disappears whether the request succeeded or
								// failed.
								parent._b4xloadingindicator1._hide();
								if (true) break;

							case 1:
								this.state = 16;
								if (_success) { 
									this.state = 3;
								}else {
									this.state = 15;
								}if (true) break;

							case 3:
								this.state = 4;
								if (true) break;

							case 4:
								this.state = 13;
								// Setting catchState to 12 means any exception thrown while
								// parsing or adding rows is caught by the outer handler and sent
								// to state 12 instead of propagating.
								this.catchState = 12;
								this.state = 6;
								if (true) break;

							case 6:
								this.state = 7;
								this.catchState = 12;
								_j1 = new anywheresoftware.b4j.objects.collections.JSONParser();
								_j1.Initialize(_sendobject1._response);
								_results = new anywheresoftware.b4a.objects.collections.List();
								// NextArray needs a JSON array at the top level of the response.
								// Any other shape throws, and state 12 logs the error.
								_results = _j1.NextArray();
								if (true) break;

							case 7:
								this.state = 10;
								this.step1 = 1;
								// For an empty array limit is -1, so the first check in state 18
								// fails and no row is added. For three elements limit is 2, and _i
								// takes the values 0, 1 and 2.
								this.limit1 = (int) (_results.getSize()-1);
								_i = (int) (0) ;
								this.state = 18;
								if (true) break;
							case 18:
								this.state = 10;
								// The step is always 1 here, so only the first clause decides. A
								// true result runs the body in state 9; a false one leaves the
								// loop through state 10.
								if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 9;
								if (true) break;
							case 19:
								this.state = 18;
								_i = ((int)(0 + _i + step1)) ;
								if (true) break;
							case 9:
								this.state = 19;
								_m = new anywheresoftware.b4a.objects.collections.Map();
								// Each array element must be a JSON object. It is wrapped as a Map
								// and passed to the row class together with its index.
								_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get(_i)));
								_rec = new report_rec_cls();
								_rec._initialize(ba,_i,parent.getObject(),_m);
								// The row's panel is shown in the list, and the record itself is
								// stored as the item value, which _exporttoexcel later reads back.
								parent._clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_rec._getpanel()).getObject())),(Object)(_rec));
								// _i serves as the list index. It matches the newly added item
								// only because the list was cleared at the start.
								parent._clv1._resizeitem(_i,_rec._getrowheight());
								if (true) break;

							case 10:
								this.state = 13;
								if (true) break;

							case 12:
								this.state = 13;
								this.catchState = 0;
								// Logs the caught exception and moves on to state 13. Rows added
								// before the failure stay in the list.
								anywheresoftware.b4a.keywords.Common.LogImpl("39109530",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
								if (true) break;
							case 13:
								this.state = 16;
								// Resetting catchState to 0 means any later exception is rethrown
								// instead of being swallowed.
								this.catchState = 0;
								if (true) break;

							case 15:
								this.state = 16;
								// On a failed request the raw response text is logged and the list
								// stays empty.
								anywheresoftware.b4a.keywords.Common.LogImpl("39109533",_sendobject1._response,0);
								if (true) break;

							case 16:
								this.state = -1;
								if (true) break;

							default:
								break;
						}
					}
				} 
				catch (Exception e) {
					// With no catch target set, the exception leaves resume as is. Otherwise the
					// state jumps to the catch state and the exception is stored so LastException
					// can return it.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
	/**
	 * Starts the operator grouping with a null parent, which works for the same static-field
	 * reason as the other loaders.
	 */
	public static void  _gropbyoperator() throws Exception{
		 new ResumableSub_GropByOperator(null).resume(ba, null);
	}
	/**
	 * Same flow as the formula loader, with rows grouped by the operaor column.
	 */
	public static class ResumableSub_GropByOperator extends BA.ResumableSub {
		public ResumableSub_GropByOperator(report_act parent) {
			this.parent = parent;
		}
		report_act parent;
		anywheresoftware.b4a.objects.collections.Map _m = null;
		String _query = "";
		sendobject_cls _sendobject1 = null;
		boolean _success = false;
		anywheresoftware.b4j.objects.collections.JSONParser _j1 = null;
		anywheresoftware.b4a.objects.collections.List _results = null;
		int _i = 0;
		report_rec_cls _rec = null;
		int step12;
		int limit12;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;

							case 0:
								this.state = 1;
								parent._clv1._clear();
								_m = new anywheresoftware.b4a.objects.collections.Map();
								_m.Initialize();
								_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
								// Only the GROUP BY column differs from the formula query; the
								// date bounds and selected columns are the same.
								_query = "SELECT SUM(weight) as weight,COUNT(row) as count ,materialname,shiftdate,materialcode,operaor,row,formulaid FROM `report` WHERE `shiftdate`>='"+parent._fromdate+"' AND `shiftdate`<='"+parent._todate+"' GROUP BY operaor";
								_m.Put((Object)("query"),(Object)(_query));
								parent._b4xloadingindicator1._show();
								_sendobject1 = new sendobject_cls();
								_sendobject1._initialize(ba,parent.getObject());
								anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_sendobject1._sendobject(_m.getObject(),"/SqlQuery")));
								this.state = 17;
								return;
							case 17:
								this.state = 1;
								_success = (Boolean) result[0];
								parent._b4xloadingindicator1._hide();
								if (true) break;

							case 1:
								this.state = 16;
								if (_success) { 
									this.state = 3;
								}else {
									this.state = 15;
								}if (true) break;

							case 3:
								this.state = 4;
								if (true) break;

							case 4:
								this.state = 13;
								this.catchState = 12;
								this.state = 6;
								if (true) break;

							case 6:
								this.state = 7;
								this.catchState = 12;
								_j1 = new anywheresoftware.b4j.objects.collections.JSONParser();
								_j1.Initialize(_sendobject1._response);
								_results = new anywheresoftware.b4a.objects.collections.List();
								_results = _j1.NextArray();
								if (true) break;

							case 7:
								this.state = 10;
								this.step12 = 1;
								this.limit12 = (int) (_results.getSize()-1);
								_i = (int) (0) ;
								this.state = 18;
								if (true) break;
							case 18:
								this.state = 10;
								if ((step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12)) this.state = 9;
								if (true) break;
							case 19:
								this.state = 18;
								_i = ((int)(0 + _i + step12)) ;
								if (true) break;
							case 9:
								this.state = 19;
								_m = new anywheresoftware.b4a.objects.collections.Map();
								_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get(_i)));
								_rec = new report_rec_cls();
								_rec._initialize(ba,_i,parent.getObject(),_m);
								parent._clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_rec._getpanel()).getObject())),(Object)(_rec));
								parent._clv1._resizeitem(_i,_rec._getrowheight());
								if (true) break;

							case 10:
								this.state = 13;
								if (true) break;

							case 12:
								this.state = 13;
								this.catchState = 0;
								anywheresoftware.b4a.keywords.Common.LogImpl("39043994",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
								if (true) break;
							case 13:
								this.state = 16;
								this.catchState = 0;
								if (true) break;

							case 15:
								this.state = 16;
								anywheresoftware.b4a.keywords.Common.LogImpl("39043997",_sendobject1._response,0);
								if (true) break;

							case 16:
								this.state = -1;
								if (true) break;

							default:
								break;
						}
					}
				} 
				catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
	/**
	 * Starts the shift grouping with a null parent, which works because every member used through
	 * parent is static.
	 */
	public static void  _gropbyshift() throws Exception{
		 new ResumableSub_GropByShift(null).resume(ba, null);
	}
	/**
	 * Same flow as the formula loader, with rows grouped by shift.
	 */
	public static class ResumableSub_GropByShift extends BA.ResumableSub {
		public ResumableSub_GropByShift(report_act parent) {
			this.parent = parent;
		}
		report_act parent;
		anywheresoftware.b4a.objects.collections.Map _m = null;
		String _query = "";
		sendobject_cls _sendobject1 = null;
		boolean _success = false;
		anywheresoftware.b4j.objects.collections.JSONParser _j1 = null;
		anywheresoftware.b4a.objects.collections.List _results = null;
		int _i = 0;
		report_rec_cls _rec = null;
		int step23;
		int limit23;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;

							case 0:
								this.state = 1;
								parent._clv1._clear();
								_m = new anywheresoftware.b4a.objects.collections.Map();
								_m.Initialize();
								_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
								// Groups by shift. The select list and the date bounds match the
								// other loaders.
								_query = "SELECT SUM(weight) as weight,COUNT(row) as count,materialname,shiftdate,materialcode,operaor,row,formulaid FROM `report` WHERE `shiftdate`>='"+parent._fromdate+"' AND `shiftdate`<='"+parent._todate+"' GROUP BY shift";
								_m.Put((Object)("query"),(Object)(_query));
								parent._b4xloadingindicator1._show();
								_sendobject1 = new sendobject_cls();
								_sendobject1._initialize(ba,parent.getObject());
								anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_sendobject1._sendobject(_m.getObject(),"/SqlQuery")));
								this.state = 17;
								return;
							case 17:
								this.state = 1;
								_success = (Boolean) result[0];
								parent._b4xloadingindicator1._hide();
								if (true) break;

							case 1:
								this.state = 16;
								if (_success) { 
									this.state = 3;
								}else {
									this.state = 15;
								}if (true) break;

							case 3:
								this.state = 4;
								if (true) break;

							case 4:
								this.state = 13;
								this.catchState = 12;
								this.state = 6;
								if (true) break;

							case 6:
								this.state = 7;
								this.catchState = 12;
								_j1 = new anywheresoftware.b4j.objects.collections.JSONParser();
								_j1.Initialize(_sendobject1._response);
								_results = new anywheresoftware.b4a.objects.collections.List();
								_results = _j1.NextArray();
								if (true) break;

							case 7:
								this.state = 10;
								this.step23 = 1;
								this.limit23 = (int) (_results.getSize()-1);
								_i = (int) (0) ;
								this.state = 18;
								if (true) break;
							case 18:
								this.state = 10;
								if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 9;
								if (true) break;
							case 19:
								this.state = 18;
								_i = ((int)(0 + _i + step23)) ;
								if (true) break;
							case 9:
								this.state = 19;
								_m = new anywheresoftware.b4a.objects.collections.Map();
								_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get(_i)));
								_rec = new report_rec_cls();
								_rec._initialize(ba,_i,parent.getObject(),_m);
								parent._clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_rec._getpanel()).getObject())),(Object)(_rec));
								parent._clv1._resizeitem(_i,_rec._getrowheight());
								if (true) break;

							case 10:
								this.state = 13;
								if (true) break;

							case 12:
								this.state = 13;
								this.catchState = 0;
								anywheresoftware.b4a.keywords.Common.LogImpl("39175066",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
								if (true) break;
							case 13:
								this.state = 16;
								this.catchState = 0;
								if (true) break;

							case 15:
								this.state = 16;
								anywheresoftware.b4a.keywords.Common.LogImpl("39175069",_sendobject1._response,0);
								if (true) break;

							case 16:
								this.state = -1;
								if (true) break;

							default:
								break;
						}
					}
				} 
				catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
	// A date is valid when it parses with the current DateTime format
	public static boolean  _isvaliddate(String _datetext) throws Exception{
		// Only the parse outcome matters here; the parsed ticks are discarded.
		try {
			DateTime.DateParse(_datetext);
			if (true) return __c.True;
		} 
		catch (Exception e8) {
			// A parse failure is stored as the last exception and reported as false instead of
			// being thrown.
			ba.setLastException(e8);if (true) return __c.False;
		}
		return false;
	}
	/**
	 * Starts the material grouping with a null parent, which works for the same static-field
	 * reason as the other loaders.
	 */
	public static void  _load_listbymaterial() throws Exception{
		 new ResumableSub_load_listByMaterial(null).resume(ba, null);
	}
	/**
	 * Same flow as the other loaders, grouped by the row column. Unlike the others, it neither
	 * shows nor hides the loading indicator.
	 */
	public static class ResumableSub_load_listByMaterial extends BA.ResumableSub {
		public ResumableSub_load_listByMaterial(report_act parent) {
			this.parent = parent;
		}
		report_act parent;
		anywheresoftware.b4a.objects.collections.Map _m = null;
		String _query = "";
		sendobject_cls _sendobject1 = null;
		boolean _success = false;
		anywheresoftware.b4j.objects.collections.JSONParser _j1 = null;
		anywheresoftware.b4a.objects.collections.List _results = null;
		int _i = 0;
		report_rec_cls _rec = null;
		int step12;
		int limit12;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;

							case 0:
								this.state = 1;
								parent._clv1._clear();
								_m = new anywheresoftware.b4a.objects.collections.Map();
								_m.Initialize();
								_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
								// This is the grouping for combo index 0, the default selection,
								// and it groups by the row column.
								_query = "SELECT SUM(weight) as weight,COUNT(row) as count,materialname,shiftdate,materialcode,operaor,row,formulaid FROM `report` WHERE `shiftdate`>='"+parent._fromdate+"' AND `shiftdate`<='"+parent._todate+"' GROUP BY row";
								_m.Put((Object)("query"),(Object)(_query));
								_sendobject1 = new sendobject_cls();
								_sendobject1._initialize(ba,parent.getObject());
								anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_sendobject1._sendobject(_m.getObject(),"/SqlQuery")));
								this.state = 17;
								return;
							case 17:
								this.state = 1;
								_success = (Boolean) result[0];
								if (true) break;

							case 1:
								this.state = 16;
								if (_success) { 
									this.state = 3;
								}else {
									this.state = 15;
								}if (true) break;

							case 3:
								this.state = 4;
								if (true) break;

							case 4:
								this.state = 13;
								this.catchState = 12;
								this.state = 6;
								if (true) break;

							case 6:
								this.state = 7;
								this.catchState = 12;
								_j1 = new anywheresoftware.b4j.objects.collections.JSONParser();
								_j1.Initialize(_sendobject1._response);
								_results = new anywheresoftware.b4a.objects.collections.List();
								_results = _j1.NextArray();
								if (true) break;

							case 7:
								this.state = 10;
								this.step12 = 1;
								this.limit12 = (int) (_results.getSize()-1);
								_i = (int) (0) ;
								this.state = 18;
								if (true) break;
							case 18:
								this.state = 10;
								if ((step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12)) this.state = 9;
								if (true) break;
							case 19:
								this.state = 18;
								_i = ((int)(0 + _i + step12)) ;
								if (true) break;
							case 9:
								this.state = 19;
								_m = new anywheresoftware.b4a.objects.collections.Map();
								_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get(_i)));
								_rec = new report_rec_cls();
								_rec._initialize(ba,_i,parent.getObject(),_m);
								parent._clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_rec._getpanel()).getObject())),(Object)(_rec));
								parent._clv1._resizeitem(_i,_rec._getrowheight());
								if (true) break;

							case 10:
								this.state = 13;
								if (true) break;

							case 12:
								this.state = 13;
								this.catchState = 0;
								anywheresoftware.b4a.keywords.Common.LogImpl("38716312",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
								if (true) break;
							case 13:
								this.state = 16;
								this.catchState = 0;
								if (true) break;

							case 15:
								this.state = 16;
								anywheresoftware.b4a.keywords.Common.LogImpl("38716315",_sendobject1._response,0);
								if (true) break;

							case 16:
								this.state = -1;
								if (true) break;

							default:
								break;
						}
					}
				} 
				catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
/**
 * Resets both dates to empty text and creates a new wrapper object for each control field.
 */
public static String  _process_globals() throws Exception{
_jfx = new JFX();
_form = new Form();
_fromdate = "";
_todate = "";
_dialog = new b4xdialog();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_rootpane = new anywheresoftware.b4a.objects.B4XViewWrapper();
_datetemplate = new b4xdatetemplate();
_btn_ofdate = new swiftbutton();
_btn_todate = new swiftbutton();
_clv1 = new customlistview();
_export2pdf = new swiftbutton();
_export2exel = new swiftbutton();
_b4xcombobox1 = new b4xcombobox();
_b4xloadingindicator1 = new b4xloadingindicator();
return "";
}
/**
 * Writes clv1's rows to a right-to-left .xls sheet named report. Row 0 holds the header and each
 * list item adds a row of six text cells. The file is saved in the app folder and then opened with
 * the system's default viewer.
 */
public static String  _exporttoexcel() throws Exception{
anywheresoftware.b4j.objects.PoiWorkbookWrapper _workbook = null;
anywheresoftware.b4j.objects.PoiSheetWrapper _sheet = null;
anywheresoftware.b4j.objects.PoiRowWrapper _headerrow = null;
anywheresoftware.b4j.objects.PoiCellWrapper _cell = null;
mycode._material_ _material = null;
int _i = 0;
anywheresoftware.b4j.objects.PoiRowWrapper _rowi = null;
String _filename = "";
_workbook = new anywheresoftware.b4j.objects.PoiWorkbookWrapper();
// Passing false selects the older .xls format, which matches the file name used below.
_workbook.InitializeNew(false);
// one style for every cell: the .xls format holds only about 4000 styles
PoiCellStyleWrapper _style = _createborderedstyle(_workbook);
_workbook.AddSheet("report",(int) (0));
_sheet = new anywheresoftware.b4j.objects.PoiSheetWrapper();
_sheet = _workbook.GetSheet((int) (0));
// Right-to-left display places column 0 at the right edge of the sheet.
_sheet.setRightToLeft(true);
_headerrow = new anywheresoftware.b4j.objects.PoiRowWrapper();
_headerrow = _sheet.CreateRow((int) (0));
// The six header cells line up with columns 0 to 5 written in the loop. The header cells do not
// get the bordered style.
_headerrow.CreateCellString((int) (0),"ردیف");
_headerrow.CreateCellString((int) (1),"کدکالا");
_headerrow.CreateCellString((int) (2),"نام متریال");
_headerrow.CreateCellString((int) (3),"جمع توزین");
_headerrow.CreateCellString((int) (4),"تاریخ");
_headerrow.CreateCellString((int) (5),"تعداد توزین");
_headerrow.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
{
final int step25 = 1;
// With zero items limit is -1 and the loop writes nothing. _export2exel_click already blocks that
// case before calling here.
final int limit25 = (int) (_clv1._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit25 ;_i = _i + step25 ) {
// Each item value must be a report_rec_cls, as the loaders store it. Its material record supplies
// the cell texts.
_material = ((report_rec_cls) _clv1._getvalue(_i))._getmaterial();
_rowi = new anywheresoftware.b4j.objects.PoiRowWrapper();
// The sheet row is _i + 1 because row 0 is the header. List item 0 therefore becomes sheet row 1,
// with serial number 1 in column 0.
_rowi = _sheet.CreateRow((int) (_i+1));
_rowi.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_cell = _rowi.CreateCellString((int) (0),BA.NumberToString((_i+1)));
_cell.setCellStyle(_style);
// Column widths are in 1/256ths of a character width, so 2000 is about 7.8 characters and 4000
// about 15.6.
_sheet.SetColumnWidth((int) (0),(int) (2000));
_cell = _rowi.CreateCellString((int) (1),_material.itemcode);
_cell.setCellStyle(_style);
_sheet.SetColumnWidth((int) (1),(int) (4000));
_cell = _rowi.CreateCellString((int) (2),_material.materialname);
_cell.setCellStyle(_style);
_sheet.SetColumnWidth((int) (2),(int) (4000));
// Numbers are converted to text before writing, so these cells hold strings rather than numeric
// values.
_cell = _rowi.CreateCellString((int) (3),BA.NumberToString(_material.target));
_cell.setCellStyle(_style);
_sheet.SetColumnWidth((int) (3),(int) (4000));
_cell = _rowi.CreateCellString((int) (4),_material.date1);
_cell.setCellStyle(_style);
_sheet.SetColumnWidth((int) (4),(int) (4000));
_cell = _rowi.CreateCellString((int) (5),BA.NumberToString(_material.count));
_cell.setCellStyle(_style);
_sheet.SetColumnWidth((int) (5),(int) (4000));
}
};
_filename = "BPR_Report.xls";
// Any existing file is removed first so that Save writes a fresh copy.
if (File.Exists(File.getDirApp(),_filename)) { 
File.Delete(File.getDirApp(),_filename);};
_workbook.Save(File.getDirApp(),_filename);
// Opens the saved file with whatever program the system associates with .xls.
_jfx.ShowExternalDocument(File.GetUri(File.getDirApp(),_filename));
_workbook.Close();
return "";
}
/**
 * Returns the class object, which is passed as the module reference to sendobject_cls and
 * report_rec_cls.
 */
public static Class<?> getObject() {
		return report_act.class;
	}
	public static report_act mostCurrent = new report_act();
	/**
	 * BA for this module, assigned in the static block below.
	 */
	public static BA ba = null;
	static {
		// Creates the BA that raises this module's events and loads its subs by name. This runs
		// once, when the class is first loaded.
		ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.report_act", null);
		ba.loadHtSubs(report_act.class);
		// The SHELL and CREATE events are raised here only when the BA's class name ends with
		// ShellBA.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.report_act", ba);
		}
	}
    public static Common __c = null;
public static JFX _jfx = null;
public static Form _form = null;
/**
 * The date bounds are held as text in the current DateTime format. The date buttons set them,
 * _isvaliddate checks them, and every grouping query inserts them.
 */
public static String _fromdate = "";
public static String _todate = "";
public static b4xdialog _dialog = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper _rootpane = null;
public static b4xdatetemplate _datetemplate = null;
public static swiftbutton _btn_ofdate = null;
public static swiftbutton _btn_todate = null;
/**
 * List of report rows; each item's value is a report_rec_cls.
 */
public static customlistview _clv1 = null;
public static swiftbutton _export2pdf = null;
public static swiftbutton _export2exel = null;
public static b4xcombobox _b4xcombobox1 = null;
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
public static selectoperator_act _selectoperator_act = null;
public static setting_act _setting_act = null;
public static subreport_act _subreport_act = null;
public static xuiviewsutils _xuiviewsutils = null;
public static httputils2service _httputils2service = null;
/**
 * Runs only when both dates parse. The combo index picks the loader, so this order must match the
 * items added in _show: 0 material, 1 formula, 2 operator, 3 shift.
 */
public static String  _swiftbutton1_click() throws Exception{
int _selectedindex = 0;
if (_isvaliddate(_fromdate) && _isvaliddate(_todate)) { 
_selectedindex = _b4xcombobox1._getselectedindex();
// switchObjectToInt returns the position of the matching value, or -1 when none matches. An index
// outside 0 to 3, such as no selection, falls to default and does nothing.
switch (BA.switchObjectToInt(_selectedindex,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
_load_listbymaterial();
 break; }
case 1: {
_gropbyformula();
 break; }
case 2: {
_gropbyoperator();
 break; }
case 3: {
_gropbyshift();
 break; }
default: {
 break; }
}
;
 }else {
JFX.Msgbox(_form,"Please Select Valid date","");
 };
return "";
}
/**
 * Passes the row number and the current date range to subreport_act through its static fields,
 * then shows that window. The fields are all assigned before _show is called.
 */
public static String  _opensubreport(int _index) throws Exception{
// The index is passed as text.
subreport_act._rowno = BA.NumberToString(_index);
subreport_act._startdate = _fromdate;
subreport_act._enddate = _todate;
subreport_act._show();
return "";
}
/**
 * Sets up and opens the report window, and blocks until the window closes.
 */
public static String  _show() throws Exception{
_form.Initialize(ba,"f1",(double) (600),(double) (600));
_form.getRootPane().LoadLayout(ba,"Report_lyr");
_rootpane = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _form.getRootPane().getObject());
// The dialog is attached to this form's root pane, so the date dialogs appear over this window.
_dialog._initialize(ba,_rootpane);
_dialog._title = "XUI Views";
_datetemplate._initialize(ba);
// Limits the years offered by the date picker to 2016 through 2030.
_datetemplate._minyear = (int) (2016);
_datetemplate._maxyear = (int) (2030);
DateTime.setDateFormat("yyyy/MM/dd");
// The order of these items defines the indexes tested in _swiftbutton1_click.
_b4xcombobox1._cmbbox.getItems().Add((Object)("By Material"));
_b4xcombobox1._cmbbox.getItems().Add((Object)("By Formula"));
_b4xcombobox1._cmbbox.getItems().Add((Object)("By Operator"));
_b4xcombobox1._cmbbox.getItems().Add((Object)("By shift"));
// Preselecting index 0 means a search uses material grouping unless the user changes the combo.
_b4xcombobox1._setselectedindex((int) (0));
// Hidden at start; only the formula, operator and shift loaders show it during a request.
_b4xloadingindicator1._hide();
// ShowAndWait blocks this call until the window is closed.
_form.ShowAndWait();
return "";
}
}
