/*
 * Runs an administration window whose click handlers either open another screen through its show
 * method or send a command map to the "/Commands" path through sendobject_cls. The command sends
 * (restart, setdate, clearjobs, weight) run as resumable subs that store in a state field where to
 * continue after waiting for the complete event. All state is static, so process_globals must
 * create the form, timer, dialog and templates before show initializes and displays them. While
 * the form has focus, a half-second timer keeps asking for the weight and writes any successful
 * reply into the current-weight field. Errors from opening the server link in a browser are logged
 * rather than rethrown.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

public class adminmenu_act {
/**
 * Single shared instance; every field and handler below is static, so this object carries no state
 * of its own.
 */
public static adminmenu_act mostCurrent = new adminmenu_act();
public static BA ba;
static {
		// The BA built here is the event context used by the form, timer, dialog and each
		// resumable sub in this class.
		ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.adminmenu_act", null);
        ba.loadHtSubs(adminmenu_act.class);
        // Only when the BA class name ends with "ShellBA" are the SHELL and CREATE events raised
        // by hand, with this class name and BA as CREATE's arguments.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.adminmenu_act", ba);
        }
    }

public static Common __c = null;
public static anywheresoftware.b4j.objects.JFX _jfx = null;
public static anywheresoftware.b4j.objects.Form _form = null;
/**
 * Created in process_globals, given a 500 ms interval in show, then switched on and off by the
 * form's focus handler.
 */
public static anywheresoftware.b4a.objects.Timer _tmr = null;
public static bpr.desktop.rmac.swiftbutton _btnresetapp = null;
/**
 * Receives the reply text of each successful "weight" command from the timer's resumable sub.
 */
public static bpr.desktop.rmac.b4xfloattextfield _txt_currentweight = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static bpr.desktop.rmac.b4xdialog _dialog = null;
public static bpr.desktop.rmac.b4xdatetemplate _datetemplate = null;
public static bpr.desktop.rmac.b4xinputtemplate _inputtemplate = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.example.cssutils _cssutils = null;
public static bpr.desktop.rmac.main _main = null;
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
public static bpr.desktop.rmac.selectoperator_act _selectoperator_act = null;
public static bpr.desktop.rmac.setting_act _setting_act = null;
public static bpr.desktop.rmac.subreport_act _subreport_act = null;
public static bpr.desktop.rmac.xuiviewsutils _xuiviewsutils = null;
public static bpr.desktop.rmac.httputils2service _httputils2service = null;
/**
 * Passed to sendobject_cls._initialize as the owner, so the sender's complete event is raised
 * against this class.
 */
public static Class<?> getObject() {
return adminmenu_act.class;
}
/**
 * Each of these navigation handlers just calls the target screen's show and returns an empty
 * string.
 */
public static String  _btn_addmaterial_click() throws Exception{
_additem_act._show();
return "";
}
public static String  _btn_changepw_click() throws Exception{
_changepw_act._show();
return "";
}
public static String  _btn_formulalist_click() throws Exception{
_formula_list_act._show();
return "";
}
public static String  _btn_report_click() throws Exception{
_report_act._show();
return "";
}
public static String  _btncustomdate_click() throws Exception{
return "";
}
public static String  _btneditoperator_click() throws Exception{
_selectoperator_act._show();
return "";
}
public static String  _btnopenbrowser_click() throws Exception{
// The link is logged before it is opened, so a failing link still shows up in the log.
try { anywheresoftware.b4a.keywords.Common.LogImpl("31376258",_mycode._serverlink,0);
_jfx.ShowExternalDocument(_mycode._serverlink);
 } 
       catch (Exception e8) {
			// The exception is stored on the BA so LastException can read it for the log line; the
			// handler then returns normally.
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("31376261",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Starts the resumable sub at state 0 with no result; it returns at the WaitFor and continues when
 * the command's complete event arrives.
 */
public static void  _btnresetapp_click() throws Exception{
ResumableSub_BtnResetApp_Click rsub = new ResumableSub_BtnResetApp_Click(null);
rsub.resume(ba, null);
}
/**
 * Sends "restart" and, on success, shows the server's response text as a notification. The parent
 * is null, which works only because _mycode is a static field.
 */
public static class ResumableSub_BtnResetApp_Click extends BA.ResumableSub {
public ResumableSub_BtnResetApp_Click(bpr.desktop.rmac.adminmenu_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.adminmenu_act parent;
anywheresoftware.b4a.objects.collections.Map _params = null;
bpr.desktop.rmac.sendobject_cls _sendobject = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop runs the state cases in order until a case returns, either to suspend at WaitFor or
    // to finish at state -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_params.Put((Object)("query"),(Object)("restart"));
_sendobject = new bpr.desktop.rmac.sendobject_cls();
_sendobject._initialize(ba,bpr.desktop.rmac.adminmenu_act.getObject());
// Suspends here; state 5 is set before returning so the next resume reads the boolean success flag
// from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_sendobject._sendobject(_params.getObject(),"/Commands")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
// On false the flow skips state 3 and ends at state 4 without any notification.
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._mycode._shownotification(_sendobject._response);
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Same suspend-and-resume pattern as the restart handler, but the command also carries the local
 * date and time.
 */
public static void  _btnsetdate_click() throws Exception{
ResumableSub_BtnSetDate_Click rsub = new ResumableSub_BtnSetDate_Click(null);
rsub.resume(ba, null);
}
public static class ResumableSub_BtnSetDate_Click extends BA.ResumableSub {
public ResumableSub_BtnSetDate_Click(bpr.desktop.rmac.adminmenu_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.adminmenu_act parent;
String _datetime = "";
anywheresoftware.b4a.objects.collections.Map _params = null;
bpr.desktop.rmac.sendobject_cls _sendobject = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// These format setters are global to DateTime, so any later Date or Time call elsewhere also uses
// these patterns.
DateTime.setDateFormat("yyyy/MM/dd");
DateTime.setTimeFormat("HH:mm:ss");
_datetime = "";
// Joins the formatted date and time with one space, giving "yyyy/MM/dd HH:mm:ss".
_datetime = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("31245188",_datetime,0);
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_params.Put((Object)("query"),(Object)("setdate"));
_params.Put((Object)("date"),(Object)(_datetime));
_sendobject = new bpr.desktop.rmac.sendobject_cls();
_sendobject._initialize(ba,bpr.desktop.rmac.adminmenu_act.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_sendobject._sendobject(_params.getObject(),"/Commands")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// A fixed notification text is shown rather than the server response.
parent._mycode._shownotification("Set Date & Time");
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Sends the "clearjobs" command and, on success, shows a fixed waiting message.
 */
public static void  _cleanprintermem_click() throws Exception{
ResumableSub_CleanPrinterMem_Click rsub = new ResumableSub_CleanPrinterMem_Click(null);
rsub.resume(ba, null);
}
public static class ResumableSub_CleanPrinterMem_Click extends BA.ResumableSub {
public ResumableSub_CleanPrinterMem_Click(bpr.desktop.rmac.adminmenu_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.adminmenu_act parent;
anywheresoftware.b4a.objects.collections.Map _params = null;
bpr.desktop.rmac.sendobject_cls _sendobject = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_params.Put((Object)("query"),(Object)("clearjobs"));
_sendobject = new bpr.desktop.rmac.sendobject_cls();
_sendobject._initialize(ba,bpr.desktop.rmac.adminmenu_act.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_sendobject._sendobject(_params.getObject(),"/Commands")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._mycode._shownotification("Wait 5 seconds ...");
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Opens the material list screen rather than an edit screen directly.
 */
public static String  _editmaterial_click() throws Exception{
_listmaterial_act._show();
return "";
}
/**
 * Raised for form "f1", so polling runs only while the admin window has focus and pauses when
 * focus leaves it.
 */
public static String  _f1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);}
else {
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Maps each of the ten characters in the fixed string to the decimal digit of its position, so the
 * character at index 3 becomes "3".
 */
public static String  _convertpersiandigits(String _mystring) throws Exception{
String _result = "";
int _counter = 0;
String _persiandigits = "";
_result = "";
_counter = 0;
_persiandigits = "";
_persiandigits = "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9";
{
final int step5 = 1;
final int limit5 = (int) (9);
_counter = (int) (0) ;
// Goes through indexes 0 to 9 inclusive, one replace call per digit, and each call replaces every
// occurrence of that character in the whole string.
for (;_counter <= limit5 ;_counter = _counter + step5 ) {
_mystring = _mystring.replace(_persiandigits.substring(_counter,(int) (_counter+1)),BA.NumberToString(_counter));
 }
};
// Characters outside the ten are left as they are; an empty input comes back empty.
if (true) return _mystring;
return "";
}
/**
 * Must run before show, because show calls Initialize on these objects rather than creating them.
 */
public static String  _process_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_tmr = new anywheresoftware.b4a.objects.Timer();
_btnresetapp = new bpr.desktop.rmac.swiftbutton();
_txt_currentweight = new bpr.desktop.rmac.b4xfloattextfield();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new bpr.desktop.rmac.b4xdialog();
_datetemplate = new bpr.desktop.rmac.b4xdatetemplate();
_inputtemplate = new bpr.desktop.rmac.b4xinputtemplate();
return "";
}
public static String  _show() throws Exception{
// The "f1" event prefix ties focus changes to _f1_focuschanged; the form is 600 by 600.
_form.Initialize(ba,"f1",(double) (600),(double) (600));
_form.getRootPane().LoadLayout(ba,"AdminMenu_lyr");
// The "tmr" prefix ties each 500 ms tick to _tmr_tick, and the timer is on before the form
// appears.
_tmr.Initialize(ba,"tmr",(long) (500));
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_form.Show();
DateTime.setDateFormat("yyyy/MM/dd");
// The dialog is attached to the form's root pane, so it can only be set up after the form is
// initialized.
_dialog._initialize(ba,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _form.getRootPane().getObject())));
_dialog._title = "XUI Views";
_datetemplate._initialize(ba);
// The date picker offers only years 2016 to 2030.
_datetemplate._minyear = (int) (2016);
_datetemplate._maxyear = (int) (2030);
_inputtemplate._initialize(ba);
return "";
}
/**
 * Each tick starts a fresh resumable sub with its own map and sender.
 */
public static void  _tmr_tick() throws Exception{
ResumableSub_tmr_Tick rsub = new ResumableSub_tmr_Tick(null);
rsub.resume(ba, null);
}
// Polls the current weight while the form is showing.
public static class ResumableSub_tmr_Tick extends BA.ResumableSub {
public ResumableSub_tmr_Tick(bpr.desktop.rmac.adminmenu_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.adminmenu_act parent;
anywheresoftware.b4a.objects.collections.Map _params = null;
bpr.desktop.rmac.sendobject_cls _sendobject = null;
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
this.state = 8;
// When the form is not showing, the flow goes straight to state 8 and sends nothing.
if (parent._form.getShowing()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_params.Put((Object)("query"),(Object)("weight"));
_sendobject = new bpr.desktop.rmac.sendobject_cls();
_sendobject._initialize(ba,bpr.desktop.rmac.adminmenu_act.getObject());
// State 9 handles the resume, and state 4 then checks the result flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_sendobject._sendobject(_params.getObject(),"/Commands")));
this.state = 9;
return;
case 9:
this.state = 4;
_result = (boolean) result[0];
;
if (true) break;

case 4:
this.state = 7;
if (_result) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Only a true result updates the field, so a failed request leaves the last shown weight in place.
parent._txt_currentweight._settext(_sendobject._response);
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Builds a second address from the server link and opens it in the default browser.
 */
public static String  _update_click() throws Exception{
String _url_new = "";
try { _url_new = "";
// Same address with its last character replaced by "5".
_url_new = _mycode._serverlink.substring((int) (0),(int) (_mycode._serverlink.length()-1))+"5";
anywheresoftware.b4a.keywords.Common.LogImpl("31310724",_url_new,0);
_jfx.ShowExternalDocument(_url_new);
 } 
       catch (Exception e4) {
			// A link too short to cut, such as an empty one, makes substring throw, and that
			// exception is logged here like any other.
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("31310727",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
}
