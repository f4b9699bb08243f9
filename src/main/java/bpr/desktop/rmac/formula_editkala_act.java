/*
 * Runs a modal 600x600 form for editing one formula row. _show copies the static _material record
 * into five float text fields and blocks until the form closes. _selectkala_click swaps in a
 * record picked from the material list. The Save click copies the typed numbers back into
 * _material and sends an UPDATE for row _id to the server. All state is static and shared with
 * callers, who set _id and _material before _show. _process_globals must run first, because the
 * static initializer leaves the form, fields and record null.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class formula_editkala_act {
public static formula_editkala_act mostCurrent = new formula_editkala_act();
public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.formula_editkala_act", null);
public static Common __c;
/**
 * Key of the formulaskala row being edited, shown in the form title and used as the WHERE id of
 * the update.
 */
public static int _id;
/**
 * Record behind the form; its Row1 is saved as idkala, and a Row1 below 1 blocks saving.
 */
public static bpr.desktop.rmac.mycode._material_ _material;
public static JFX _jfx;
public static Form _f;
public static bpr.desktop.rmac.b4xfloattextfield _txt_name;
public static bpr.desktop.rmac.b4xfloattextfield _txt_target;
public static bpr.desktop.rmac.b4xfloattextfield _txt_darsad;
public static bpr.desktop.rmac.b4xfloattextfield _txtstoptime;
public static bpr.desktop.rmac.b4xfloattextfield _txt_repeat;
public static dateutils _dateutils;
public static cssutils _cssutils;
public static bpr.desktop.rmac.main _main;
public static bpr.desktop.rmac.adminmenu_act _adminmenu_act;
public static bpr.desktop.rmac.formula_list_act _formula_list_act;
public static bpr.desktop.rmac.formulas_kalalist_act _formulas_kalalist_act;
public static bpr.desktop.rmac.formulla_addnewkala_act _formulla_addnewkala_act;
public static bpr.desktop.rmac.additem_act _additem_act;
public static bpr.desktop.rmac.changepw_act _changepw_act;
public static bpr.desktop.rmac.editmaterial_act _editmaterial_act;
public static bpr.desktop.rmac.listmaterial_act _listmaterial_act;
public static bpr.desktop.rmac.login_act _login_act;
public static bpr.desktop.rmac.mycode _mycode;
public static bpr.desktop.rmac.report_act _report_act;
public static bpr.desktop.rmac.selectoperator_act _selectoperator_act;
public static bpr.desktop.rmac.setting_act _setting_act;
public static bpr.desktop.rmac.subreport_act _subreport_act;
public static bpr.desktop.rmac.xuiviewsutils _xuiviewsutils;
public static bpr.desktop.rmac.httputils2service _httputils2service;

static {
ba.loadHtSubs(formula_editkala_act.class);
// SHELL and CREATE are raised only when the BA class name ends with ShellBA; otherwise the static
// setup just loads the subs and nulls every field.
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.formula_editkala_act", ba);
}
__c = null;
_id = 0;
_material = null;
_jfx = null;
_f = null;
_txt_name = null;
_txt_target = null;
_txt_darsad = null;
_txtstoptime = null;
_txt_repeat = null;
_dateutils = null;
_cssutils = null;
_main = null;
_adminmenu_act = null;
_formula_list_act = null;
_formulas_kalalist_act = null;
_formulla_addnewkala_act = null;
_additem_act = null;
_changepw_act = null;
_editmaterial_act = null;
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
return formula_editkala_act.class;
}

public static void  _btn_save_click() throws Exception{
// The parent is null, which works because every member the sub reaches through it is static;
// resume runs up to the WaitFor and then returns to the caller.
new ResumableSub_btn_Save_Click(null).resume(ba, null);
}
public static void  _complete(boolean _res) throws Exception{
}
public static String  _process_globals() throws Exception{
_id = 0;
_material = new bpr.desktop.rmac.mycode._material_();
_jfx = new anywheresoftware.b4j.objects.JFX();
_f = new anywheresoftware.b4j.objects.Form();
_txt_name = new bpr.desktop.rmac.b4xfloattextfield();
_txt_target = new bpr.desktop.rmac.b4xfloattextfield();
_txt_darsad = new bpr.desktop.rmac.b4xfloattextfield();
_txtstoptime = new bpr.desktop.rmac.b4xfloattextfield();
_txt_repeat = new bpr.desktop.rmac.b4xfloattextfield();
return "";
}
public static String  _selectkala_click() throws Exception{
// Replaces the whole record, but only the name field is refreshed, so numbers already typed in the
// other fields stay and are the ones written back on Save.
_material = _listmaterial_act._show();
_txt_name._settext(_material.materialname);
return "";
}
public static String  _show() throws Exception{
_f.Initialize(ba,"f1",(double)(600),(double)(600));
_f.getRootPane().LoadLayout(ba,"formulla_addnewItem_lyr");
// For _id 12 the title reads "Edit material Number : 12".
_f.setTitle("Edit material Number : "+BA.NumberToString(formula_editkala_act._id));
_txt_name._settext(_material.materialname);
_txt_repeat._settext(BA.NumberToString(_material.repeat));
_txt_target._settext(BA.NumberToString(_material.target));
_txtstoptime._settext(BA.NumberToString(_material.timesleep));
_txt_darsad._settext(BA.NumberToString(_material.telorace));
// Blocks until the form closes, for example when a save succeeds and case 11 calls Close.
_f.ShowAndWait();
return "";
}
// Saves the edited values and waits for the server's reply before closing the form.
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(bpr.desktop.rmac.formula_editkala_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.formula_editkala_act parent;
Map _params = null;
String _query = "";
bpr.desktop.rmac.sendobject_cls _rf = null;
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
// With no material chosen, the flow goes through 3 to 7, which shows a notice and returns before
// any field is parsed or anything is sent.
if (parent._material.Row1<1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 7;
 if (true) break;

case 4:
this.state = 5;
// The darsad field feeds telorace, which is written to the telorance column.
parent._material.telorace = parent._mycode._parsedoubleorzero(parent._txt_darsad._gettext());
parent._material.target = parent._mycode._parsedoubleorzero(parent._txt_target._gettext());
// The cast drops the fraction, so a parsed 3.7 is stored as 3.
parent._material.repeat = (int)(parent._mycode._parsedoubleorzero(parent._txt_repeat._gettext()));
parent._material.timesleep = parent._mycode._parsedoubleorzero(parent._txtstoptime._gettext());
if (true) break;

case 5:
this.state = 8;
// This repeats the earlier check; case 4 is reached only when Row1 is at least 1, so the flow goes
// on to 8.
if (parent._material.Row1<1) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent._mycode._shownotification("Please select material.");
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
;
parent._mycode._shownotification("Please Wait...");
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
// Only numbers are joined in, for example Row1 7, repeat 3 and _id 12 give
// "...`idkala`=7,`repeat`=3,... WHERE id=12".
_query = "UPDATE `formulaskala` SET `idkala`="+BA.NumberToString(parent._material.Row1)+",`repeat`="+BA.NumberToString(parent._material.repeat)+",`target`="+BA.NumberToString(parent._material.target)+",`telorance`="+BA.NumberToString(parent._material.telorace)+",`TimeStop`="+BA.NumberToString(parent._material.timesleep)+" WHERE id="+BA.NumberToString(parent._id);
_params.Put((Object)("query"),(Object)(_query));
_rf = new bpr.desktop.rmac.sendobject_cls();
_rf._initialize(ba,parent.getObject());
// Registers this sub for the "complete" event of _rf, then sets state 15 and returns; resume is
// called again with the event's arguments in result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rf._sendobject(_params.getObject(),"/SqlNonQuery"));
this.state = 15;
return;
case 15:
this.state = 9;
// result[0] must be a Boolean, or the cast throws.
_res = (Boolean) result[0];
;
if (true) break;

case 9:
this.state = 14;
// Success closes the form, which releases ShowAndWait in _show; failure logs _rf's response and
// leaves the form open so the user can try again.
if (_res) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
parent._mycode._shownotification("Save change ...");
parent._f.Close();
 if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("35570590",_rf._response,0);
 if (true) break;

case 14:
// State -1 makes any later resume return at once.
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
