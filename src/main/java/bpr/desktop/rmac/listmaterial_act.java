/*
 * Shows a modal 600 by 600 window listing materials fetched from a server, and returns the
 * material the user picks. _show resets the selection, loads the layout, starts load_list, then
 * blocks until the form closes. _sel_kala stores a material and closes the form, so _show returns
 * it. load_list is a resumable state machine: it posts a SQL query map to "/SqlQuery" through
 * sendobject_cls, waits for its Complete event, parses the JSON array reply and adds one
 * record_cls panel per row to the list view. Static fields _form, _clv1 and _selected_material are
 * shared by all three paths, and _process_globals must run before _show.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

public class listmaterial_act {
	public static listmaterial_act mostCurrent = new listmaterial_act();
	public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.listmaterial_act", null);
	static {
		// The SHELL and CREATE events are raised only when the BA class name ends with ShellBA;
		// CREATE passes this class name and ba.
		ba.loadHtSubs(listmaterial_act.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.listmaterial_act", ba);
		}
	}
	public static Class<?> getObject() {
		return listmaterial_act.class;
	}
	public static anywheresoftware.b4a.keywords.Common __c = null;
	public static anywheresoftware.b4j.objects.JFX _jfx = null;
	public static anywheresoftware.b4j.objects.Form _form = null;
	public static b4j.example.customlistview _clv1 = null;
	public static bpr.desktop.rmac.mycode._material_ _selected_material = null;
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
	public static bpr.desktop.rmac.login_act _login_act = null;
	public static bpr.desktop.rmac.mycode _mycode = null;
	public static bpr.desktop.rmac.report_act _report_act = null;
	public static bpr.desktop.rmac.selectoperator_act _selectoperator_act = null;
	public static bpr.desktop.rmac.setting_act _setting_act = null;
	public static bpr.desktop.rmac.subreport_act _subreport_act = null;
	public static bpr.desktop.rmac.xuiviewsutils _xuiviewsutils = null;
	public static bpr.desktop.rmac.httputils2service _httputils2service = null;
	public static void  _complete(boolean _success) throws Exception{
}
public static void  _load_list() throws Exception{
// The parent is null because every field used is static. resume runs state 0 and returns at the
// first WaitFor, so the caller goes on before any data arrives.
ResumableSub_load_list rsub = new ResumableSub_load_list(null);
rsub.resume(ba, null);
}
public static class ResumableSub_load_list extends anywheresoftware.b4a.BA.ResumableSub {
public ResumableSub_load_list(bpr.desktop.rmac.listmaterial_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.listmaterial_act parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
bpr.desktop.rmac.sendobject_cls _seo = null;
boolean _res = false;
anywheresoftware.b4j.objects.collections.JSONParser _js = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
bpr.desktop.rmac.record_cls _rec = null;
int step14;
int limit14;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Clearing first keeps a repeated load from appending duplicate rows.
parent._clv1._clear();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_m.Put((Object)("query"),(Object)("select * from materials"));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,listmaterial_act.getObject());
// resumes in state 17 once the request raises Complete
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlQuery"));
this.state = 17;
return;
case 17:
this.state = 1;
// result[0] is the success flag carried by the Complete event; it picks state 3 (parse) or state
// 15 (log) below.
_res = (Boolean) result[0];
;
if (true) break;

case 1:
//if
this.state = 16;
if (_res) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//try
this.state = 13;
// Setting catchState to 12 makes any exception while parsing or building rows jump to case 12,
// which logs the raw response instead of rethrowing.
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
_js = new anywheresoftware.b4j.objects.collections.JSONParser();
_js.Initialize(_seo._response);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _js.NextArray();
if (true) break;

case 7:
//for
this.state = 10;
step14 = 1;
// For an empty array the limit is -1, so the loop body never runs; with 3 rows _i takes 0, 1 and
// 2.
limit14 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;

case 18:
this.state = 10;
// step14 is always 1 here, so only the ascending test decides whether case 9 runs or the loop
// exits to case 10.
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 9;
if (true) break;
case 19:
this.state = 18;
_i = ((int)(0 + _i + step14)) ;
if (true) break;

case 9:
this.state = 19;
_m = new anywheresoftware.b4a.objects.collections.Map();
// wrap the raw map taken from the JSON array
_m = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) _lst.Get(_i));
_rec = new bpr.desktop.rmac.record_cls();
// The row index passed here is the same one used by _resizeitem, so each item must be added before
// it is resized.
_rec._initialize(ba,_i,_m);
parent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _rec._getpanel().getObject()),(Object)(_rec));
parent._clv1._resizeitem(_i,_rec._getrowheight());
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("35767190",_seo._response,0);
if (true) break;

case 13:
this.state = 16;
this.catchState = 0;
;
 if (true) break;

case 15:
this.state = 16;
// On failure nothing is added to the list; only the server response is logged.
anywheresoftware.b4a.keywords.Common.LogImpl("35767193",_seo._response,0);
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;
}
}
catch (Exception e0) {
// A catchState of 0 means the exception came from outside the try block, so it propagates to the
// caller.
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
ba.setLastException(e0);}
}
}
}
}
public static String  _process_globals() throws Exception{
// These objects back the static fields used by _show and _sel_kala; calling _show before this
// method leaves them null.
_jfx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_clv1 = new b4j.example.customlistview();
_selected_material = new bpr.desktop.rmac.mycode._material_();
return "";
}
public static String  _sel_kala(bpr.desktop.rmac.mycode._material_ _material) throws Exception{
// Closing the form ends the ShowAndWait in _show, which then returns this material.
_selected_material = _material;
_form.Close();
return "";
}
public static bpr.desktop.rmac.mycode._material_  _show() throws Exception{
// Resetting first means closing the window without a pick returns a fresh empty material rather
// than the previous choice.
_selected_material = new bpr.desktop.rmac.mycode._material_();
_form.Initialize(ba,"f1",(double) (600),(double) (600));
_form.getRootPane().LoadLayout(ba,"home_lyr");
_load_list();
// The list fills in the background while this call blocks until the form is closed.
_form.ShowAndWait();
return _selected_material;
}
}
