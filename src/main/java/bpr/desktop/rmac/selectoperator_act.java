/*
 * Runs a 600 by 600 window for choosing an operator and the active shift. show() builds the form,
 * fills the shift combo with A, B and C, starts load_list, hides the add panel for the "user"
 * account and then blocks until the window closes. load_list posts a query through sendobject_cls
 * to /SqlQuery, turns the JSON reply into rec_oper_cls rows in clv1, and then calls getshift,
 * which reads the active shift from /Commands and selects it in the combo. btnadd_click passes the
 * selected entry to setshift, which posts it back to /Commands. Each request suspends its
 * resumable sub on "complete" and resumes with the Boolean result of sendobject_cls.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class selectoperator_act {
	public static selectoperator_act mostCurrent = new selectoperator_act();
	/**
	 * Event dispatcher for this module; every resumable sub here is resumed with this instance.
	 */
	public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.selectoperator_act", null);
	static {
		// Builds the table of this class's methods so events raised by name can reach them.
		ba.loadHtSubs(selectoperator_act.class);
		// The SHELL and CREATE events are raised here only when the dispatcher is a shell variant,
		// which is checked by its class name ending in ShellBA.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.selectoperator_act", ba);
		}
	}
    public static Class<?> getObject() {
		return selectoperator_act.class;
	}

public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _jfx = null;
public static anywheresoftware.b4j.objects.Form _form = null;
public static bpr.desktop.rmac.b4xcombobox _cmb_shift = null;
public static b4j.example.customlistview _clv1 = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnladd = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.example.cssutils _cssutils = null;
public static bpr.desktop.rmac.main _main = null;
public static bpr.desktop.rmac.adminmenu_act _adminmenu_act = null;
public static bpr.desktop.rmac.formula_list_act _formula_list_act = null;
public static bpr.desktop.rmac.formulas_kalalist_act _formulas_kalalist_act = null;
public static bpr.desktop.rmac.formulla_addnewkala_act _formulla_addnewkala_act = null;
public static bpr.desktop.rmac.additem_act _additem_act = null;
public static bpr.desktop.rmac.changepw_act _changepw_act = null;
public static bpr.desktop.rmac.editmaterial_act _editmaterial_act = null;
public static bpr.desktop.rmac.formula_editkala_act _formula_editkala_act = null;
public static bpr.desktop.rmac.listmaterial_act _listmaterial_act = null;
public static bpr.desktop.rmac.login_act _login_act = null;
public static bpr.desktop.rmac.mycode _mycode = null;
public static bpr.desktop.rmac.report_act _report_act = null;
public static bpr.desktop.rmac.setting_act _setting_act = null;
public static bpr.desktop.rmac.subreport_act _subreport_act = null;
public static bpr.desktop.rmac.xuiviewsutils _xuiviewsutils = null;
public static bpr.desktop.rmac.httputils2service _httputils2service = null;
/**
 * Sends the text at the selected combo index to setshift and returns at once while that request is
 * still in flight.
 */
public static String  _btnadd_click() throws Exception{
_setshift(_cmb_shift._getitem(_cmb_shift._getselectedindex()));
return "";
}
public static void  _getshift() throws Exception{
// The sub is built with a null parent, which works because every field it reads through parent is
// static.
ResumableSub_GetShift rsub = new ResumableSub_GetShift(null);
// resume runs the sub synchronously until its first WaitFor and then returns to the caller.
rsub.resume(ba, null);
}
// Asks the server for the active shift and selects it in the combo box.
public static class ResumableSub_GetShift extends BA.ResumableSub {
public ResumableSub_GetShift(bpr.desktop.rmac.selectoperator_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.selectoperator_act parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
bpr.desktop.rmac.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // State 0 sends the request and state 13 reads the result. State 1 branches on it, and
        // state 4 maps the reply to a combo index. A false result ends at state 12 with the
        // selection unchanged.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_m.Put((Object)("query"),(Object)("getshift"));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,selectoperator_act.getObject());
// The sub waits on the wrapper that _sendobject returns; setting state 13 before returning makes
// the next resume read result[0] as the request's Boolean outcome.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject((Object)(_m.getObject()),"/Commands")));
this.state = 13;
return;
case 13:
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
this.state = 12;
if (_res) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// The trimmed reply picks a case by its position in the list, so "B" with a trailing newline
// becomes "B", then case 1, state 8 and index 1; a reply matching none of the three leaves state
// 11 and changes nothing.
switch (BA.switchObjectToInt((Object)(_seo._response.trim()),(Object)(("A")),(Object)(("B")),(Object)(("C")))) {
case 0: {
this.state = 6;
 break; }
case 1: {
this.state = 8;
 break; }
case 2: {
this.state = 10;
 break; }
}
if (true) break;

case 6:
this.state = 11;
parent._cmb_shift._setselectedindex((int) (0));
if (true) break;

case 8:
this.state = 11;
parent._cmb_shift._setselectedindex((int) (1));
if (true) break;

case 10:
this.state = 11;
parent._cmb_shift._setselectedindex((int) (2));
if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
}
}
/**
 * Empty; the waiting subs get the "complete" result through WaitFor instead.
 */
public static void  _complete(boolean _success) throws Exception{
}
public static void  _load_list() throws Exception{
ResumableSub_load_list rsub = new ResumableSub_load_list(null);
rsub.resume(ba, null);
}
// Loads the operators from the server into the list, then refreshes the active shift.
public static class ResumableSub_load_list extends BA.ResumableSub {
public ResumableSub_load_list(bpr.desktop.rmac.selectoperator_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.selectoperator_act parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
bpr.desktop.rmac.sendobject_cls _seo = null;
boolean _res = false;
anywheresoftware.b4j.objects.collections.JSONParser _js = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
bpr.desktop.rmac.rec_oper_cls _rec = null;
int step14;
int limit14;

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
// Clearing first keeps a reload from duplicating rows and keeps item indexes equal to the loop
// counter _i.
parent._clv1._clear();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_m.Put((Object)("query"),(Object)("select * from oprators"));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,selectoperator_act.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject((Object)(_m.getObject()),"/SqlQuery")));
this.state = 15;
return;
case 15:
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
this.state = 14;
if (_res) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
// Sets catchState to 12, so a parse or row-building failure jumps to state 12 instead of ending
// the sub.
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
_js = new anywheresoftware.b4j.objects.collections.JSONParser();
_js.Initialize(_seo._response);
_lst = new anywheresoftware.b4a.objects.collections.List();
// The reply must be a top-level JSON array; each element is expected to be an object describing
// one operator.
_lst = _js.NextArray();
if (true) break;

case 7:
this.state = 10;
step14 = 1;
// With three rows the limit is 2, so _i takes 0, 1 and 2; an empty array gives a limit of -1 and
// the body never runs.
limit14 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
this.state = 16;
if (true) break;

case 16:
this.state = 10;
// The test handles either sign of step, but step14 is fixed at 1 here.
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 9;
if (true) break;

case 17:
this.state = 16;
_i = ((int)(0 + _i + step14)) ;
if (true) break;

case 9:
this.state = 17;
_m = new anywheresoftware.b4a.objects.collections.Map();
// The cast to MyMap throws for a non-object element, which sends control to state 12 and skips the
// remaining rows.
_m = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.objects.collections.Map.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i))));
_rec = new bpr.desktop.rmac.rec_oper_cls();
// Each row gets its own data map and the form's root pane as its parent view.
_rec._initialize(ba,selectoperator_act.getObject(),_m,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._form.getRootPane().getObject())));
parent._clv1._add(_rec._getpanel(),(Object)(_rec));
// Index _i addresses the item just added because the list was cleared before the loop.
parent._clv1._resizeitem(_i,_rec._getheight());
 if (true) break;

case 10:
this.state = 13;
if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
// Logs the exception text; rows added before the failure stay in the list.
anywheresoftware.b4a.keywords.Common.LogImpl("39961494",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
 if (true) break;

case 14:
this.state = -1;
// getshift runs on every path through this sub, whether the request failed, parsing failed or all
// rows loaded.
_getshift();
 if (true) break;

            }
        }
    } 
       catch (Exception e) {
			// A catchState of 0 means the exception came from outside the guarded states and is
			// rethrown; otherwise the sub resumes at the catch state.
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			ba.setLastException(e);}
    }
}
}
public static String  _process_globals() throws Exception{
// Creates the shared view wrappers that show() and the resumable subs use.
_jfx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_cmb_shift = new bpr.desktop.rmac.b4xcombobox();
_clv1 = new b4j.example.customlistview();
_pnladd = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
return "";
}
public static void  _setshift(String _shift) throws Exception{
ResumableSub_SetShift rsub = new ResumableSub_SetShift(null,_shift);
rsub.resume(ba, null);
}
// Sends the chosen shift to the server as the active one.
public static class ResumableSub_SetShift extends BA.ResumableSub {
public ResumableSub_SetShift(bpr.desktop.rmac.selectoperator_act parent,String _shift) {
this.parent = parent;
this._shift = _shift;
}
bpr.desktop.rmac.selectoperator_act parent;
String _shift;
anywheresoftware.b4a.objects.collections.Map _m = null;
bpr.desktop.rmac.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_m.Put((Object)("query"),(Object)("setshift"));
// The shift letter travels with the command so the server can store it as the active one.
_m.Put((Object)("shift"),(Object)(_shift));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,selectoperator_act.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject((Object)(_m.getObject()),"/Commands")));
this.state = 5;
return;
case 5:
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_res) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The notification appears only on success; a failed request ends silently at state 4.
parent._mycode._shownotification("Set actice shift");
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
}
}
public static String  _show() throws Exception{
String _res = "";
// "f1" is the event prefix for the form's events.
_form.Initialize(ba,"f1",600.0,600.0);
_form.getRootPane().LoadLayout(ba,"Operator_lyr");
// The item order A, B, C must match the indexes 0, 1, 2 that getshift selects.
_cmb_shift._cmbbox.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"A","B","C"}));
// Returns at the first network wait, so the window opens while the list is still loading.
_load_list();
// Plain users cannot change the active shift.
if (_mycode._readsetting("setting.dat","username","").trim().equals("user")) { 
_pnladd.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Blocks until the window closes; _res is never changed, so show() always returns an empty string.
_form.ShowAndWait();
return _res;
}
}
