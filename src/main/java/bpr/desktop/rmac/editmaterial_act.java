/*
 * Edits one material's name and code in a modal form and saves the change by sending an SQL UPDATE
 * to the server's "/SqlNonQuery" endpoint. The caller must set the static _material before calling
 * _show, because _show copies its name and item code into the two text fields; _process_globals
 * must already have created the views. Pressing enter in the name field moves focus to the code
 * field. Pressing enter in the code field or clicking save runs the resumable save routine. That
 * routine validates the input, waits for the request's "complete" event, then either closes the
 * form and reloads the material list or logs the server response.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

public class editmaterial_act {
	public static editmaterial_act mostCurrent = new editmaterial_act();
	/**
	 * Module-level BA bound to this class name; the static block uses it to load the handler subs
	 * by reflection.
	 */
	public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.editmaterial_act", null);
	 public static JFX _jfx;
   public static Form _form;
   public static b4xfloattextfield _txt_itemcode;
   public static swiftbutton _btn_save;
   public static b4xfloattextfield _txt_name;
 public static mycode._material_ _material;
 
 public static anywheresoftware.b4a.keywords.Common __c;
public static bpr.desktop.rmac.main _main;
public static bpr.desktop.rmac.adminmenu_act _adminmenu_act;
public static bpr.desktop.rmac.formula_list_act _formula_list_act;
public static bpr.desktop.rmac.formulas_kalalist_act _formulas_kalalist_act;
public static bpr.desktop.rmac.formulla_addnewkala_act _formulla_addnewkala_act;
public static bpr.desktop.rmac.additem_act _additem_act;
public static bpr.desktop.rmac.changepw_act _changepw_act;
public static bpr.desktop.rmac.formula_editkala_act _formula_editkala_act;
public static bpr.desktop.rmac.listmaterial_act _listmaterial_act;
public static bpr.desktop.rmac.login_act _login_act;
public static bpr.desktop.rmac.mycode _mycode;
public static bpr.desktop.rmac.report_act _report_act;
public static bpr.desktop.rmac.selectoperator_act _selectoperator_act;
public static bpr.desktop.rmac.setting_act _setting_act;
public static bpr.desktop.rmac.subreport_act _subreport_act;
public static b4j.example.dateutils _dateutils;
public static b4j.example.cssutils _cssutils;
public static bpr.desktop.rmac.xuiviewsutils _xuiviewsutils;
public static bpr.desktop.rmac.httputils2service _httputils2service;

static {
	ba.loadHtSubs(editmaterial_act.class);
	// The SHELL and CREATE events are raised only when the BA is a ShellBA variant; under a normal
	// BA this step is skipped.
	if (ba.getClass().getName().endsWith("ShellBA")) {
		ba.raiseEvent2(null, true, "SHELL", false);
		ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.editmaterial_act", ba);
	}
	// Clears every static reference; the views and the material record are created later in
	// _process_globals.
	__c = null;
	_jfx = null;
	_form = null;
	_txt_itemcode = null;
	_btn_save = null;
	_txt_name = null;
	_material = null;
	_dateutils = null;
	_cssutils = null;
	_main = null;
	_adminmenu_act = null;
	_formula_list_act = null;
	_formulas_kalalist_act = null;
	_formulla_addnewkala_act = null;
	_additem_act = null;
	_changepw_act = null;
	_formula_editkala_act = null;
	_listmaterial_act = null;
	_login_act = null;
	_mycode = null;
	_report_act = null;
	_selectoperator_act = null;
	_setting_act = null;
	_subreport_act = null;
	_xuiviewsutils = null;
	_httputils2service = null;
}

public static Class<?> getObject() {
    return editmaterial_act.class;
  }

// Escapes a value for use inside a single-quoted SQL string literal.
private static String sqlEscape(String value) {
    // Backslashes are doubled, then single quotes are doubled, so a'b becomes a''b and a\b becomes
    // a\\b inside the quoted literal.
    return value.replace("\\", "\\\\").replace("'", "''");
}

/**
 * Step-by-step save routine: each case is one step, and returning from resume leaves the saved
 * state for the next call.
 */
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(editmaterial_act parent) {
this.parent = parent;
}
editmaterial_act parent;
Map _params = null;
String _query = "";
sendobject_cls _request = null;
boolean _result = false;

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
// A name shorter than 3 characters is rejected; case 3 notifies and returns, and nothing resumes
// this object, so the save ends there.
if (_txt_name._gettext().length()<3) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mycode._shownotification("Please Enter material Name.");
return;

case 4:
this.state = 7;
// Only an empty code is rejected; a one-character code passes.
if (_txt_itemcode._gettext().length()==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
mycode._shownotification("Please Enter material code .");
return;

case 7:
this.state = 8;
mycode._shownotification("Please Wait...");
_params = new Map();
_params.Initialize();
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_query = "";
// Example: name Steel, code A1, Row1 7 gives UPDATE `materials` SET
// `materialName`='Steel',code='A1' WHERE row1=7.
_query = "UPDATE `materials` SET `materialName`='"+sqlEscape(_txt_name._gettext())+"',code='"+sqlEscape(_txt_itemcode._gettext())+"' WHERE row1="+BA.NumberToString(_material.Row1);
_params.Put((Object)("query"),(Object)(_query));
_request = new sendobject_cls();
_request._initialize(ba,editmaterial_act.getObject());
// resumes in state 14 once the request raises "complete"
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_request._sendobject(_params.getObject(),"/SqlNonQuery")));
this.state = 14;
return;
case 14:
this.state = 8;
// result[0] is the boolean delivered with the "complete" event.
_result = (Boolean) result[0];
;

case 8:
this.state = 13;
if (_result) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
mycode._shownotification("Save change...");
// The form is closed before the list reloads, so the reloaded list includes the saved change.
_form.Close();
listmaterial_act._load_list();
 if (true) break;

case 12:
this.state = 13;
// On failure the server response is logged and the form stays open for another attempt.
anywheresoftware.b4a.keywords.Common.LogImpl("35177368",_request._response,0);
 if (true) break;

case 13:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static void  _btn_save_click() throws Exception{
// The parent is null because the routine reads only static fields.
new ResumableSub_btn_Save_Click(null).resume(ba, null);
}
/**
 * Empty handler that gives the "complete" event its signature.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static String  _process_globals() throws Exception{
_jfx = new JFX();
_form = new Form();
_txt_itemcode = new b4xfloattextfield();
_btn_save = new swiftbutton();
_txt_name = new b4xfloattextfield();
_material = new mycode._material_();
return "";
}
public static String  _show() throws Exception{
_form.Initialize(ba,"f1",400d,400d);
_form.getRootPane().LoadLayout(ba,"addItem_lyr");
_txt_name._settext(_material.materialname);
_txt_itemcode._settext(_material.itemcode);
// Blocks until the form is closed.
_form.ShowAndWait();
return "";
}
/**
 * Enter in the code field acts like the save button.
 */
public static String  _txt_itemcode_enterpressed() throws Exception{
_btn_save_click();
return "";
}
public static String  _txt_name_enterpressed() throws Exception{
_txt_itemcode._requestfocusandshowkeyboard();
return "";
}
}
