/*
 * Shows a 400 by 400 form where a material's name and package code are entered, then sends them to
 * the "/AddMaterial" path and reports the outcome. _process_globals creates the form and field
 * objects, and _show then initializes the form, loads its layout and shows it. Pressing Enter in
 * the name field moves focus to the code field. Pressing Enter in the code field runs the same
 * save as the button. The save is a resumable state machine: it checks both fields, builds a
 * two-entry map, waits for the send object's "complete" event, and then either closes the form or
 * shows the returned response.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class additem_act {
	public static additem_act mostCurrent = new additem_act();
	/**
	 * ba is the static event context shared by the form, the resumable save and the send object;
	 * loadHtSubs below registers this class's subs with it.
	 */
	public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.additem_act", null);
	public static anywheresoftware.b4a.keywords.Common __c = null;
	public static anywheresoftware.b4j.objects.JFX _jfx = null;
	public static anywheresoftware.b4j.objects.Form _form = null;
	public static b4xfloattextfield _txt_itemcode = null;
	public static swiftbutton _btn_save = null;
	public static b4xfloattextfield _txt_name = null;
	public static b4j.example.dateutils _dateutils = null;
	public static b4j.example.cssutils _cssutils = null;
	public static bpr.desktop.rmac.main _main = null;
	public static bpr.desktop.rmac.adminmenu_act _adminmenu_act = null;
	public static bpr.desktop.rmac.formula_list_act _formula_list_act = null;
	public static bpr.desktop.rmac.formulas_kalalist_act _formulas_kalalist_act = null;
	public static bpr.desktop.rmac.formulla_addnewkala_act _formulla_addnewkala_act = null;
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

	static {
		ba.loadHtSubs(additem_act.class);
		// SHELL and CREATE are raised here only when ba's class name ends with "ShellBA".
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.additem_act", ba);
		}
	}

public static Class<?> getObject() {
		return additem_act.class;
	}
public static void  _btn_save_click() throws Exception{
// A null parent still works, because every field the sub reads through parent is static and Java
// resolves static access without the instance.
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(null);
rsub.resume(ba, null);
}
// Validates the input, sends the new material and reports the result.
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(bpr.desktop.rmac.additem_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.additem_act parent;
anywheresoftware.b4a.objects.collections.Map _columns = null;
bpr.desktop.rmac.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    // Each call to resume loops through states until one returns; state -1 ends the sub, and state
    // 14 is where execution continues after the wait.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// The name needs at least three characters, so "ab" (length 2) goes to state 3, which shows a
// notification and returns before anything is sent.
if (parent._txt_name._gettext().length()<3) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._mycode._shownotification("Please Enter material Name.");
if (true) return ;

case 4:
this.state = 7;
// Only empty code text is rejected; any non-empty text passes, digits or not.
if (parent._txt_itemcode._gettext().length()==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._mycode._shownotification("Please Enter Pakeges number .");
if (true) return ;

case 7:
this.state = 8;
_columns = new anywheresoftware.b4a.objects.collections.Map();
_columns.Initialize();
_columns.Put((Object)("materialName"),(Object)(parent._txt_name._gettext()));
_columns.Put((Object)("code"),(Object)(parent._txt_itemcode._gettext()));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,additem_act.getObject());
// WaitFor registers this sub for the "complete" event and returns; resume is later called again
// with that event's arguments in result, starting from state 14.
Common.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_columns.getObject(),"/AddMaterial")));
this.state = 14;
return;
case 14:
this.state = 8;
// result[0] is the boolean delivered with the complete event, and it picks the success or failure
// branch.
_res = (Boolean) result[0];
if (true) break;

case 8:
this.state = 13;
if (_res) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
parent._jfx.Msgbox(parent._form,"Save Setting...","");
Common.LogImpl("34653077",_seo._response,0);
parent._form.Close();
 if (true) break;

case 12:
this.state = 13;
// On failure the send object's response text is shown and the form stays open so the fields can be
// corrected.
parent._jfx.Msgbox(parent._form,_seo._response,"");
 if (true) break;

case 13:
this.state = -1;
if (true) break;
}
}
}
}
public static void  _complete(boolean _done) throws Exception{
}
public static String  _process_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_txt_itemcode = new b4xfloattextfield();
_btn_save = new swiftbutton();
_txt_name = new b4xfloattextfield();
return "";
}
public static String  _show() throws Exception{
_form.Initialize(ba,"f1",400,400);
_form.getRootPane().LoadLayout(ba,"addItem_lyr");
// ShowAndWait blocks the caller until the form closes, for example after a successful save.
_form.ShowAndWait();
return "";
}
public static String  _txt_itemcode_enterpressed() throws Exception{
_btn_save_click();
return "";
}
public static String  _txt_name_enterpressed() throws Exception{
// Enter in the name field only moves focus; saving is left to the code field or the button.
_txt_itemcode._requestfocusandshowkeyboard();
return "";
}
}
