/*
 * Manages the list of formulas in a desktop form, talking to a remote SQL service through
 * sendobject_cls with a map holding an api key and a query. _show sets up the form, dialog and
 * input template, then starts _fill_list, which rebuilds the custom list view from a JSON array of
 * rows. Add, rename, delete and activate each run as resumable subs: they wait for a "complete"
 * result from a request or dialog, branch on it, and usually end by calling _fill_list again.
 * Every piece of state is static, so _process_globals must run before _show and before any of
 * these subs.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.DialogResponse;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.customlistview;
import b4j.example.dateutils;

public class formula_list_act {
/**
 * Single shared module instance; every method here is static, so nothing reads instance state from
 * it.
 */
public static formula_list_act mostCurrent = new formula_list_act();
/**
 * Runtime context passed to every request, dialog and resumable sub in this module.
 */
public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.formula_list_act", null);

static {
// Registers this class's subs with the runtime before any event can be raised on it.
ba.loadHtSubs(formula_list_act.class);
// The SHELL and CREATE events are raised only when the context is the shell variant; in a normal
// run this block does nothing more.
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.formula_list_act", ba);
}
}

public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX jfx = null;
public static anywheresoftware.b4j.objects.Form form = null;
public static bpr.desktop.rmac.b4xdialog dialog = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public static bpr.desktop.rmac.b4xinputtemplate inputTemplate = null;
/**
 * The list view _fill_list clears and refills; each item's tag is a formol_list_rec_cls record
 * built from one result row.
 */
public static b4j.example.customlistview _clv1 = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.example.cssutils _cssutils = null;
public static bpr.desktop.rmac.main _main = null;
public static bpr.desktop.rmac.adminmenu_act _adminmenu_act = null;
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
public static bpr.desktop.rmac.selectoperator_act _selectoperator_act = null;
public static bpr.desktop.rmac.setting_act _setting_act = null;
public static bpr.desktop.rmac.subreport_act _subreport_act = null;
public static bpr.desktop.rmac.xuiviewsutils _xuiviewsutils = null;
public static bpr.desktop.rmac.httputils2service _httputils2service = null;

/**
 * Each resumable sub is created with a null parent, so parent.getObject() is a static call through
 * a null reference; Java resolves it by type, so it still returns this class and never throws.
 */
public static Class<?> getObject() {
		return formula_list_act.class;
	}

/** Escapes a value for use inside a single-quoted SQL string literal. */
private static String escapeSql(String value) {
if (value == null) {
return null;
}
return value.replace("\\", "\\\\").replace("'", "''");
}

/**
 * Marks one formula as the active one in two steps: it clears the active flag on every row, then
 * sets it on the row whose idf matches. If the first update fails, the response is logged and the
 * second update is skipped.
 */
public static class ResumableSub_Active_formula extends BA.ResumableSub {
public ResumableSub_Active_formula(bpr.desktop.rmac.formula_list_act parent,int _idf) {
this.parent = parent;
this._idf = _idf;
}
bpr.desktop.rmac.formula_list_act parent;
int _idf;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
bpr.desktop.rmac.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The switch is the sub's state machine: states 13 and 14 are resume points after a WaitFor,
    // and -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mycode._shownotification("Please Wait...");
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_s = "UPDATE `formulaslist` SET `active`=0";
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent.getObject());
// Returns right after registering; the request's "complete" result re-enters resume with result[0]
// holding the Boolean success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 13;
return;
case 13:
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
// State 3 only moves on to state 6, so success goes straight to the second update.
if (_res) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
 if (true) break;

// Jumps to 12, not 6, so after a failed reset no row is activated, but the list is still
// refreshed.
case 5:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("32097166",_seo._response,0);
 if (true) break;

case 6:
this.state = 7;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
// _idf is an int, so the WHERE clause is always a plain number; for example, 7 gives "WHERE
// idf=7".
_s = "UPDATE `formulaslist` SET `active`=1 WHERE idf="+BA.NumberToString(_idf);
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 14;
return;
case 14:
this.state = 7;
_res = (Boolean) result[0];
if (true) break;

case 7:
this.state = 12;
if (_res) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// Called only after both updates succeed.
adminmenu_act._btnresetapp_click();
 if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("32097180",_seo._response,0);
 if (true) break;

// Refresh runs on both the success path and the failure path, so the view is reloaded even after
// an error.
case 12:
this.state = -1;
_fill_list();
if (true) break;

            }
        }
    }
}
public static void  _active_formula(int _idf) throws Exception{
ResumableSub_Active_formula rsub = new ResumableSub_Active_formula(null,_idf);
rsub.resume(ba, null);
}
public static void  _complete(boolean _res) throws Exception{
}
/**
 * Inserts a new formula row with the given name and active set to 0, then refreshes the list only
 * when the insert succeeds.
 */
public static class ResumableSub_Add_FormulaName extends BA.ResumableSub {
public ResumableSub_Add_FormulaName(bpr.desktop.rmac.formula_list_act parent,String _name) {
this.parent = parent;
this._name = _name;
}
bpr.desktop.rmac.formula_list_act parent;
String _name;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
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
// The name goes through escapeSql, so a name such as O'Neil is sent as O''Neil inside the quoted
// literal.
_s = "INSERT INTO `formulaslist`(`fname`,`active`) VALUES ('"+escapeSql(_name)+"',0)";
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 7;
return;
case 7:
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_res) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
mycode._shownotification("Save New Item...");
_fill_list();
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("31966094",_seo._response,0);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _add_formulaname(String _name) throws Exception{
ResumableSub_Add_FormulaName rsub = new ResumableSub_Add_FormulaName(null,_name);
rsub.resume(ba, null);
}
/**
 * Add button handler; the returned empty string is not used for anything here.
 */
public static String  _btnadd_click() throws Exception{
_new_formulla();
return "";
}
/**
 * Deletes a formula after confirmation. It first removes the formulaslist row and then the
 * formulaskala rows with the same idf. If the first delete fails, the second one is never sent.
 */
public static class ResumableSub_DeleteFormul extends BA.ResumableSub {
public ResumableSub_DeleteFormul(bpr.desktop.rmac.formula_list_act parent,String _idf) {
this.parent = parent;
this._idf = _idf;
}
bpr.desktop.rmac.formula_list_act parent;
String _idf;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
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
if (true) break;

case 1:
this.state = 4;
// Only a NEGATIVE response aborts, so any other response goes on to the delete.
if (jfx.Msgbox2(form,"Do you want to Deleted ?","Warning","Yes","","No",jfx.MSGBOX_CONFIRMATION)==DialogResponse.NEGATIVE) { 
this.state = 3;
}if (true) break;

// Returning here ends the sub for good: nothing ever resumes it, so neither delete request is
// sent.
case 3:
this.state = 4;
if (true) return;

case 4:
this.state = 5;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
// _idf is a String added to the query without escaping, so callers must pass a numeric id.
_s = "delete from `formulaslist` WHERE idf="+_idf;
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 17;
return;
case 17:
this.state = 5;
_res = (Boolean) result[0];
if (true) break;

case 5:
this.state = 10;
if (_res) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

// _fill_list only starts its request and returns, so the list reload overlaps with the
// formulaskala delete that follows.
case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("32162702","deleted formul",0);
_fill_list();
 if (true) break;

// Goes to 16, which ends the sub without the second delete.
case 9:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("32162705",_seo._response,0);
 if (true) break;

case 10:
this.state = 11;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_s = "delete from `formulaskala` WHERE idf="+_idf;
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 18;
return;
case 18:
this.state = 11;
_res = (Boolean) result[0];
if (true) break;

case 11:
this.state = 16;
if (_res) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("32162717","deleted all materials",0);
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("32162719",_seo._response,0);
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _delete_formula(String _idf) throws Exception{
ResumableSub_DeleteFormul rsub = new ResumableSub_DeleteFormul(null,_idf);
rsub.resume(ba, null);
}
/**
 * Renames a formula. Names shorter than 3 characters are rejected with a notification before any
 * request is sent.
 */
public static class ResumableSub_Edit_FormulaName extends BA.ResumableSub {
public ResumableSub_Edit_FormulaName(bpr.desktop.rmac.formula_list_act parent,String _name,String _id) {
this.parent = parent;
this._name = _name;
this._id = _id;
}
bpr.desktop.rmac.formula_list_act parent;
String _name;
String _id;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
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
if (true) break;

case 1:
this.state = 4;
// Accepts at least 3 characters. New names in ResumableSub_New_formulla need only 2, so "AB" can
// be created but not used as a rename.
if (_name.length()<3) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mycode._shownotification("Please Enter Operator Name.");
if (true) return;

case 4:
this.state = 5;
mycode._shownotification("Please Wait...");
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
// The name is escaped but _id is added unescaped; ResumableSub_Edit_formulla builds _id from an
// int.
_s = "UPDATE `formulaslist` SET `fname`='"+escapeSql(_name)+"' WHERE idf="+_id;
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 11;
return;
case 11:
this.state = 5;
_res = (Boolean) result[0];
if (true) break;

case 5:
this.state = 10;
if (_res) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
_fill_list();
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("31900561",_seo._response,0);
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _edit_formulaname(String _name,String _id) throws Exception{
ResumableSub_Edit_FormulaName rsub = new ResumableSub_Edit_FormulaName(null,_name,_id);
rsub.resume(ba, null);
}
/**
 * Opens the shared input dialog in Edit mode for one record, and passes the typed text to
 * _edit_formulaname only when OK is chosen.
 */
public static class ResumableSub_Edit_formulla extends BA.ResumableSub {
public ResumableSub_Edit_formulla(bpr.desktop.rmac.formula_list_act parent,bpr.desktop.rmac.formol_list_rec_cls._formula_ _f) {
this.parent = parent;
this._f = _f;
}
bpr.desktop.rmac.formula_list_act parent;
bpr.desktop.rmac.formol_list_rec_cls._formula_ _f;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
dialog._mode = "Edit";
dialog.allowCancel = true;
// The label shows the current name; nothing here prefills the template's text.
inputTemplate._lbltitle.setText("Formula name : "+_f.fname);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(dialog._showtemplate(inputTemplate,"OK","","CANCEL")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Cancel or any other response leads to state 4, which ends the sub without a request.
if (_result==xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The int idf is turned into a string here, so the WHERE clause of the rename is always numeric.
_edit_formulaname(inputTemplate._text,BA.NumberToString(_f.idf));
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _edit_formulla(bpr.desktop.rmac.formol_list_rec_cls._formula_ _f) throws Exception{
ResumableSub_Edit_formulla rsub = new ResumableSub_Edit_formulla(null,_f);
rsub.resume(ba, null);
}
/**
 * Reloads the list: it clears the view, queries every formulaslist row, and adds one item per
 * element of the returned JSON array. Errors while parsing or building items are caught and logged
 * with the raw response.
 */
public static class ResumableSub_fill_list extends BA.ResumableSub {
public ResumableSub_fill_list(bpr.desktop.rmac.formula_list_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.formula_list_act parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
bpr.desktop.rmac.sendobject_cls _seo = null;
boolean _res = false;
anywheresoftware.b4j.objects.collections.JSONParser _js = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
bpr.desktop.rmac.formol_list_rec_cls _rec = null;
int step14;
int limit14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
// Clearing comes before the request, so the view stays empty while the query is in flight and item
// indexes start again from 0.
_clv1._clear();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_m.Put((Object)("query"),(Object)("select * from formulaslist"));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent.getObject());
// Uses /SqlQuery, which returns rows, unlike /SqlNonQuery used by the edit subs.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlQuery")));
this.state = 17;
return;
case 17:
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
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
this.state = 13;
// catchState 12 marks the start of the guarded region; an exception from state 6 through 10 moves
// to state 12 and does not escape.
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
_js = new anywheresoftware.b4j.objects.collections.JSONParser();
_js.Initialize(_seo._response);
_lst = new anywheresoftware.b4a.objects.collections.List();
// The response must be a top-level JSON array; an object or malformed text throws and is handled
// in state 12.
_lst = _js.NextArray();
if (true) break;

case 7:
this.state = 10;
step14 = 1;
// With an empty array, limit14 is -1, so the test in state 18 fails at once and nothing is added.
limit14 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;
case 18:
this.state = 10;
// The general for-loop test, kept for either sign of step; step14 is always 1 here, so only the
// first clause applies.
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 9;
if (true) break;
case 19:
this.state = 18;
_i = ((int)(0 + _i + step14)) ;
if (true) break;
case 9:
this.state = 19;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Each array element must be a JSON object; it is wrapped as a Map and handed to the record along
// with its index.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
_rec = new bpr.desktop.rmac.formol_list_rec_cls();
_rec._initialize(ba,_i,_m);
_clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _rec._getpanel().getObject())),(Object)(_rec));
// Resizing by _i works because the view was cleared at the start, so the item just added sits at
// index _i.
_clv1._resizeitem(_i,_rec._getrowheight());
 if (true) break;

case 10:
this.state = 13;
 if (true) break;

// Logs the raw response and then resets catchState to 0 in state 13, so later exceptions are
// rethrown instead of looping.
case 12:
this.state = 13;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("31703958",_seo._response,0);
 if (true) break;

case 13:
this.state = 16;
this.catchState = 0;
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("31703961",_seo._response,0);
 if (true) break;

case 16:
this.state = -1;
if (true) break;

                }
            }
        catch (Exception e) {
			// catchState 0 means no guarded region is active, so the exception reaches the caller
			// of resume.
			if (catchState == 0) throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public static void  _fill_list() throws Exception{
ResumableSub_fill_list rsub = new ResumableSub_fill_list(null);
rsub.resume(ba, null);
}
/**
 * Opens the input dialog in New mode and, on OK, passes the text to _add_formulaname only when it
 * is longer than one character.
 */
public static class ResumableSub_New_formulla extends BA.ResumableSub {
public ResumableSub_New_formulla(bpr.desktop.rmac.formula_list_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.formula_list_act parent;
int _result = 0;
String _s = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
dialog._mode = "New";
dialog.allowCancel = true;
inputTemplate._lbltitle.setText("Formula name :");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(dialog._showtemplate(inputTemplate,"OK","","CANCEL")));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 8;
// Cancel skips straight to state 8 and ends with no request.
if (_result==xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_s = inputTemplate._text;
if (true) break;

case 4:
this.state = 7;
// Length must be greater than 1; a single character or empty text is silently dropped with no
// notification.
if (_s.length()>1) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_add_formulaname(_s);
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _new_formulla() throws Exception{
ResumableSub_New_formulla rsub = new ResumableSub_New_formulla(null);
rsub.resume(ba, null);
}
/**
 * Creates the form, dialog, template and list view objects; until this runs they are null and
 * _show would fail on form.
 */
public static String  _process_globals() throws Exception{
formula_list_act.jfx = new anywheresoftware.b4j.objects.JFX();
formula_list_act.form = new anywheresoftware.b4j.objects.Form();
formula_list_act.dialog = new bpr.desktop.rmac.b4xdialog();
formula_list_act.xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
formula_list_act.inputTemplate = new bpr.desktop.rmac.b4xinputtemplate();
formula_list_act._clv1 = new b4j.example.customlistview();
return "";
}
public static String  _show() throws Exception{
// Builds the 600 by 600 form and loads its layout only once, so reopening the module reuses the
// same form and layout.
if (anywheresoftware.b4a.keywords.Common.Not(formula_list_act.form.IsInitialized())) { 
formula_list_act.form.Initialize(ba,"f1",600,600);
formula_list_act.form.getRootPane().LoadLayout(ba,"formul_list_lyr");
 };
// The dialog and template are re-initialized on every call to _show, with the form's root pane as
// the dialog's parent.
formula_list_act.dialog._initialize(ba,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), formula_list_act.form.getRootPane().getObject())));
formula_list_act.inputTemplate._initialize(ba);
// Starts loading before the modal wait, so the request finishes and fills the list while the form
// is on screen.
_fill_list();
// Blocks until the form is closed; the subs above run from user actions while it is open.
formula_list_act.form.ShowAndWait();
return "";
}
}
