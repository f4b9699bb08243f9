/*
 * Represents one operator row as a panel with id, name and active-state labels, and lets the user
 * add, rename or activate operators through a remote SQL endpoint. _initialize must run first. It
 * stores the owning module in _ret_mdl, loads the row layout, prepares the dialog and input
 * template, and fills the fields from the row map. Each change builds a map holding an apikey and
 * a query, sends it to "/SqlNonQuery" through a new sendobject_cls, and waits for a boolean reply.
 * On success the owner's load_list sub is called; on failure the response is logged. These flows
 * run as resumable state machines, so their code continues after each wait.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class rec_oper_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it by reflection and the rest reuse it.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.rec_oper_cls", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
			
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bpr.desktop.rmac.rec_oper_cls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.JFX _jfx = null;
/**
 * _dialog and _inputtemplate are shared by the add and edit flows. _dialog._mode is set to New or
 * Edit before each showing, and the typed text is read back from _inputtemplate._text.
 */
public bpr.desktop.rmac.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public bpr.desktop.rmac.b4xinputtemplate _inputtemplate = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnl_root = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnl_bk = null;
/**
 * The row's key, used in the WHERE clause of the rename and activate queries.
 */
public int _id = 0;
public int _active = 0;
public String _name = "";
/**
 * Module that receives load_list calls after a successful change. It holds a plain Object until
 * _initialize replaces it.
 */
public Object _ret_mdl = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_id = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_active = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public bpr.desktop.rmac.main _main = null;
public bpr.desktop.rmac.adminmenu_act _adminmenu_act = null;
public bpr.desktop.rmac.formula_list_act _formula_list_act = null;
public bpr.desktop.rmac.formulas_kalalist_act _formulas_kalalist_act = null;
public bpr.desktop.rmac.formulla_addnewkala_act _formulla_addnewkala_act = null;
public bpr.desktop.rmac.additem_act _additem_act = null;
public bpr.desktop.rmac.changepw_act _changepw_act = null;
public bpr.desktop.rmac.editmaterial_act _editmaterial_act = null;
public bpr.desktop.rmac.formula_editkala_act _formula_editkala_act = null;
public bpr.desktop.rmac.listmaterial_act _listmaterial_act = null;
public bpr.desktop.rmac.login_act _login_act = null;
public bpr.desktop.rmac.mycode _mycode = null;
public bpr.desktop.rmac.report_act _report_act = null;
public bpr.desktop.rmac.selectoperator_act _selectoperator_act = null;
public bpr.desktop.rmac.setting_act _setting_act = null;
public bpr.desktop.rmac.subreport_act _subreport_act = null;
public bpr.desktop.rmac.xuiviewsutils _xuiviewsutils = null;
public bpr.desktop.rmac.httputils2service _httputils2service = null;
// Escapes a value for use inside a single-quoted SQL string literal.
private static String sqlEscape(String value) {
// Null passes through unchanged. Backslashes are doubled and single quotes are doubled, so a\b'c
// becomes a\\b''c.
if (value == null) return value;
return value.replace("\\", "\\\\").replace("'", "''");
}
public void  _active_operator() throws Exception{
// resume runs synchronously until the first WaitFor and then returns. The framework calls resume
// again with the reply in result[0].
ResumableSub_ACTIVE_OPERATOR rsub = new ResumableSub_ACTIVE_OPERATOR(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ACTIVE_OPERATOR extends BA.ResumableSub {
public ResumableSub_ACTIVE_OPERATOR(bpr.desktop.rmac.rec_oper_cls parent) {
this.parent = parent;
}
bpr.desktop.rmac.rec_oper_cls parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
bpr.desktop.rmac.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 sends the query that clears Active for every row, 13 reads its reply and 1 branches
    // on it. State 6 sends the query that sets Active=1 for _id, 14 and 7 handle that reply, and
    // 12 ends. A false first reply logs the response and ends, so the second query is not sent.
    while (true) {
        switch (state) {
            case -1:
				return;

			case 0:
state = 1;
parent._mycode._shownotification("Please Wait...");
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_s = "UPDATE `oprators` SET `Active`=0";
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent);
// Pausing here stores state 13 and returns. When resumed, the reply's first element is cast to
// Boolean.
parent.__c.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 13;
return;
case 13:
this.state = 1;
_res = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_res) { 
this.state = 3;
;}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
;
if (true) break;

case 5:
this.state = 12;
parent.__c.LogImpl("37536654",_seo._response,0);
 if (true) break;

case 6:
this.state = 7;
;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_s = "UPDATE `oprators` SET `Active`=1 WHERE id="+BA.NumberToString(parent._id);
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 14;
return;
case 14:
this.state = 7;
_res = (Boolean) result[0];
;
if (true) break;

case 7:
this.state = 12;
if (_res) { 
this.state = 9;
;}
else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// Calls load_list on whatever module _ret_mdl holds, so the owner can reload its list after the
// change.
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
 if (true) break;

case 11:
this.state = 12;
parent.__c.LogImpl("37536668",_seo._response,0);
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;



            }
        }
    }
}
/**
 * The WaitFor calls in this class wait for an event named complete; this sub of that name has no
 * body.
 */
public void  _complete(boolean _completed) throws Exception{
}
public void  _add_operatorname(String _name) throws Exception{
ResumableSub_Add_OPERATORName rsub = new ResumableSub_Add_OPERATORName(this,_name);
rsub.resume(ba, null);
}
public static class ResumableSub_Add_OPERATORName extends BA.ResumableSub {
public ResumableSub_Add_OPERATORName(bpr.desktop.rmac.rec_oper_cls parent,String _name) {
this.parent = parent;
this._name = _name;
}
bpr.desktop.rmac.rec_oper_cls parent;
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
state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
// The name is escaped before concatenation. The new row gets shift A and Active 0, so it starts
// inactive.
_s = "INSERT INTO `oprators`(`opratorname`, `shift`, `Active`) VALUES ('"+sqlEscape(_name)+"','A',0)";
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 7;
return;
case 7:
this.state = 1;
_res = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 6;
// Only a true reply shows the save notification and reloads the owner's list; false logs the
// server response.
if (_res) { 
this.state = 3;
;}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._mycode._shownotification("Save New Item...");
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
 if (true) break;

case 5:
this.state = 6;
parent.__c.LogImpl("37667726",_seo._response,0);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;



            }
        }
    }
}
public String  _btnactive_click() throws Exception{
_active_operator();
return "";
}
public void  _btnadd_click() throws Exception{
ResumableSub_BtnAdd_Click rsub = new ResumableSub_BtnAdd_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BtnAdd_Click extends BA.ResumableSub {
public ResumableSub_BtnAdd_Click(bpr.desktop.rmac.rec_oper_cls parent) {
this.parent = parent;
}
bpr.desktop.rmac.rec_oper_cls parent;
String _username = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
				return;

			case 0:
state = 1;
// Reads the stored username, with "" as default. Only the exact, case-sensitive value "admin" may
// add an operator. Any other value, including the default, goes to state 9 and shows the denial
// notification.
_username = parent._mycode._readsetting("setting.dat","username","");
 if (true) break;

case 1:
this.state = 10;
if (_username.equals("admin")) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
parent._dialog._mode = "New";
parent._inputtemplate._lbltitle.setText("Operator name :");
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(parent._inputtemplate,"OK","","CANCEL")));
this.state = 11;
return;
case 11:
this.state = 4;
// The dialog result arrives as an Integer. Only DialogResponse_Positive leads to the insert; any
// other result skips to state 7 and ends.
_result = (Integer) result[0];
;
if (true) break;

case 4:
this.state = 7;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// _add_operatorname starts its own resumable sub, and this flow continues without waiting for it
// to finish.
parent._add_operatorname(parent._inputtemplate._text);
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
parent._mycode._shownotification("Access Denide.");
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;



            }
        }
    }
}
public void  _btnedit_click() throws Exception{
ResumableSub_btnEdit_Click rsub = new ResumableSub_btnEdit_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnEdit_Click extends BA.ResumableSub {
public ResumableSub_btnEdit_Click(bpr.desktop.rmac.rec_oper_cls parent) {
this.parent = parent;
}
bpr.desktop.rmac.rec_oper_cls parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
				return;

			case 0:
state = 1;
// Mode Edit is set on the shared dialog before it is shown. The edited text is passed to
// _edit_operatorname only on a positive result.
parent._dialog._mode = "Edit";
parent._inputtemplate._lbltitle.setText("Operator name :");
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(parent._inputtemplate,"OK","","CANCEL")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._edit_operatorname(parent._inputtemplate._text);
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;



            }
        }
    }
}
public String  _class_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
_dialog = new bpr.desktop.rmac.b4xdialog();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_inputtemplate = new bpr.desktop.rmac.b4xinputtemplate();
_pnl_root = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnl_bk = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_id = 0;
_active = 0;
_name = "";
// _ret_mdl starts as a bare Object, so it is not null before _initialize sets the real owner.
_ret_mdl = new Object();
_lbl_id = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_name = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_active = new anywheresoftware.b4j.objects.LabelWrapper();
return "";
}
public void  _edit_operatorname(String _name) throws Exception{
ResumableSub_Edit_OPERATORName rsub = new ResumableSub_Edit_OPERATORName(this,_name);
rsub.resume(ba, null);
}
public static class ResumableSub_Edit_OPERATORName extends BA.ResumableSub {
public ResumableSub_Edit_OPERATORName(bpr.desktop.rmac.rec_oper_cls parent,String _name) {
this.parent = parent;
this._name = _name;
}
bpr.desktop.rmac.rec_oper_cls parent;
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
state = 1;
if (true) break;

case 1:
this.state = 4;
// Names shorter than three characters end the sub after a notification, without sending anything.
// For example "Al" (length 2) stops here, while "Ali" (length 3) proceeds.
if (_name.length()<3) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._mycode._shownotification("Please Enter Operator Name.");
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
;
parent._mycode._shownotification("Please Wait...");
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
// Renames only the row whose id equals _id. The id is inserted as a number and the name is
// escaped.
_s = "UPDATE `oprators` SET `opratorname`='"+sqlEscape(_name)+"' WHERE id="+BA.NumberToString(parent._id);
_m.Put((Object)("query"),(Object)(_s));
_seo = new bpr.desktop.rmac.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, (Object)(_seo._sendobject(_m.getObject(),"/SqlNonQuery")));
this.state = 11;
return;
case 11:
this.state = 5;
_res = (Boolean) result[0];
;
if (true) break;

case 5:
this.state = 10;
if (_res) { 
this.state = 7;
;}
else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("37602193",_seo._response,0);
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;



            }
        }
    }
}
public int  _getheight() throws Exception{
// Returns a fixed height of 40 regardless of the row's content.
return 40;
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanel() throws Exception{
// Detaching _pnl_bk first lets the caller add it to a new parent, because a JavaFX node can have
// only one parent at a time. The same pane is then wrapped as a B4XView and returned.
_pnl_bk.RemoveNodeFromParent();
return (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnl_bk.getObject());
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _ret_mdl1,anywheresoftware.b4a.objects.collections.Map _map,anywheresoftware.b4a.objects.B4XViewWrapper _pnl_base) throws Exception{
innerInitialize(_ba);
_ret_mdl = _ret_mdl1;
_pnl_root.Initialize(ba,"");
// Sizes the root pane to _pnl_base at position 0,0 with no animation before the row layout is
// loaded into it.
_pnl_root.SetLayoutAnimated((int) (0),(double)(0),(double)(0),_pnl_base.getWidth(),_pnl_base.getHeight());
_pnl_root.LoadLayout(ba,"rec_oper_lyr");
// The dialog is initialized with _pnl_base, the same pane that sizes the root panel.
_dialog._initialize(ba,_pnl_base);
_inputtemplate._initialize(ba);
// Each map value is converted to a string, parsed by _mycode._parsedoubleorzero and cast to int,
// which drops any fraction; for example 12.7 becomes 12.
_id = (int) (_mycode._parsedoubleorzero(BA.ObjectToString(_map.Get((Object)("id")))));
_name = _mycode._nulltoempty(BA.ObjectToString(_map.Get((Object)("opratorname"))));
_active = (int) (_mycode._parsedoubleorzero(BA.ObjectToString(_map.Get((Object)("active")))));
_lbl_id.setText(BA.NumberToString(_id));
_lbl_name.setText(_name);
// Only an active value of exactly 1 shows Active in green. 0 or any other number shows the
// inactive text in black.
if (_active==1) { 
_lbl_active.setText("Active");
_lbl_active.setTextColor(_jfx.Colors.Green);
 }else {
_lbl_active.setText("don't Active");
_lbl_active.setTextColor(_jfx.Colors.Black);
 };
return "";
}
public String  _pnl_bk_click() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only GETPANEL is dispatched by name; other names return SubNotFound.
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
}
