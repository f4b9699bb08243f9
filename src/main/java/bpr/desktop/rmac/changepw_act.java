/*
 * Shows a password-change window and saves a new password for the stored username. _show loads a
 * layout into a 400x600 form and blocks until it closes. Clicking save runs a resumable state
 * machine: it checks that both password fields match, builds an UPDATE for the user, posts it
 * through sendobject_cls to "/SqlNonQuery", and waits for a "complete" event. On success it shows
 * a message and closes the form; otherwise it logs the response. All controls are static fields
 * that _process_globals must create before _show runs.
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

public class changepw_act  {
public static changepw_act mostCurrent = new changepw_act();
public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.changepw_act", null);
public static Common __c = null;
public static JFX _jfx = null;
public static Form _form = null;
public static b4xfloattextfield _txt_pw1 = null;
public static b4xfloattextfield _txt_pw2 = null;
public static swiftbutton _btn_save = null;
public static dateutils _dateutils = null;
public static cssutils _cssutils = null;
public static main _main = null;
public static adminmenu_act _adminmenu_act = null;
public static formula_list_act _formula_list_act = null;
public static formulas_kalalist_act _formulas_kalalist_act = null;
public static formulla_addnewkala_act _formulla_addnewkala_act = null;
public static additem_act _additem_act = null;
public static editmaterial_act _editmaterial_act = null;
public static formula_editkala_act _formula_editkala_act = null;
public static listmaterial_act _listmaterial_act = null;
public static login_act _login_act = null;
public static mycode _mycode = null;
public static report_act _report_act = null;
public static selectoperator_act _selectoperator_act = null;
public static setting_act _setting_act = null;
public static subreport_act _subreport_act = null;
public static xuiviewsutils _xuiviewsutils = null;
public static httputils2service _httputils2service = null;

static {
// Registers this class's subs with the shared BA. Under a shell BA it also raises SHELL and
// CREATE.
ba.loadHtSubs(changepw_act.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.changepw_act", ba);
}
}

public static Class<?> getObject() {
		return changepw_act.class;
	}
/**
 * Uses a null parent, because the resumable sub reads every control through the static fields.
 */
public static void  _btn_save_click() throws Exception{
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(null);
rsub.resume(ba, null);
}
/**
 * Each case sets the next state and breaks out to loop again. Case 3 instead returns and suspends
 * the sub; the later resume starts at state 11.
 */
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(changepw_act parent) {
this.parent = parent;
}
changepw_act parent;
String _usr = "";
Map _m = null;
String _s = "";
sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// With no saved username this is the empty default, so the WHERE clause matches username ''.
_usr = mycode._readsetting("setting.dat","username","");
if (true) break;

case 1:
this.state = 10;
// If the two fields differ, control jumps to state 10 and ends with no message to the user.
if ((changepw_act._txt_pw1._gettext()).equals(changepw_act._txt_pw2._gettext())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_m = new Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
// Only the second field is written, since it equals the first at this point.
_s = ("UPDATE `users` SET `pw`='"+escapeSql(changepw_act._txt_pw2._gettext())+"' WHERE username='"+escapeSql(_usr)+"'");
_m.Put((Object)("query"),(Object)(_s));
_seo = new sendobject_cls();
_seo._initialize(ba,changepw_act.getObject());
// Subscribes this sub to "complete" from the send call. result[0] then carries the boolean
// outcome.
Common.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlNonQuery"));
this.state = 11;
return;
case 11:
this.state = 4;
// A non-Boolean first result would throw ClassCastException here.
_res = (Boolean) result[0];
;
if (true) break;

case 4:
this.state = 9;
if (_res) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
JFX.Msgbox(changepw_act._form,"Save Changes...","");
changepw_act._form.Close();
 if (true) break;

case 8:
this.state = 9;
// On failure the form stays open, so the user can retry.
Common.LogImpl("34980752",_seo._response,0);
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
// Escapes a value for use inside a single-quoted SQL string literal.
private static String escapeSql(String value) {
if (value == null) return null;
return value.replace("\\", "\\\\").replace("'", "''");
}
public static void  _complete(boolean _complete1) throws Exception{
}
public static String  _process_globals() throws Exception{
_jfx = new JFX();
_form = new Form();
_txt_pw1 = new b4xfloattextfield();
_txt_pw2 = new b4xfloattextfield();
_btn_save = new swiftbutton();
return "";
}
public static String  _show() throws Exception{
_form.Initialize(ba,"f1",400,600);
_form.getRootPane().LoadLayout(ba,"changPW_lyr");
// Blocks the caller until the form closes, for example after a successful save.
_form.ShowAndWait();
return "";
}
}
