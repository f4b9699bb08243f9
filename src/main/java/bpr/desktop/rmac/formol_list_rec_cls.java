/*
 * Represents one row of a formula list. _initialize must be called first: it creates the BA, runs
 * _class_globals to build the views, loads "formol_list_rec_lyr" into a 600x600 root pane and
 * fills the labels from a Map item. It also renumbers the formula on the server so that its idf
 * equals its 1-based row position. This uses a resumable sub that sends an UPDATE through
 * sendobject_cls and waits for "complete". The row's button handlers pass the stored formula, or
 * its idf, to formula_list_act or formulas_kalalist_act. The host takes the row's visual through
 * _getpanel, which callSub also reaches under the name GETPANEL.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import java.lang.reflect.Method;
import java.util.HashMap;

public class formol_list_rec_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; filled once from the first instance's class and then reused by
     * later instances.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on this instance's first initialization.
        if (ba == null) {
            ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.formol_list_rec_cls", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is called by reflection; otherwise it runs through a raised
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", formol_list_rec_cls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnl_root = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnl_bk = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_row = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_name = null;
public JFX _jfx = null;
/**
 * Zero-based row index as passed to _initialize.
 */
public int _index = 0;
public bpr.desktop.rmac.formol_list_rec_cls._formula_ _formula = null;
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

/**
 * Formula record: idf is the formula id, acttive above 0 marks the active formula, and fname is
 * the display name.
 */
public static class _formula_{
public boolean IsInitialized;
public int idf;
public int acttive;
public String fname;

public void Initialize() {
    IsInitialized = true;
    idf = 0;
    acttive = 0;
    fname = "";
    
}
    @Override
    public String toString() {
      return BA.TypeToString(this, false);
    }}

public String  _ac_dismiss() throws Exception{
return "";
}
public String  _btn_listmaterial_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("32752513",BA.NumberToString(_formula.idf),0);
// The kala list screen receives the formula number as a string before it is shown.
formulas_kalalist_act._formulanumber = BA.NumberToString(_formula.idf);
formulas_kalalist_act._show();
return "";
}
public String  _btnactive_click() throws Exception{
formula_list_act._active_formula(_formula.idf);
return "";
}
public String  _btnadd_click() throws Exception{
formula_list_act._new_formulla();
return "";
}
public String  _btndelete_click() throws Exception{
formula_list_act._delete_formula(BA.NumberToString(_formula.idf));
return "";
}
public String  _btnedit_click() throws Exception{
formula_list_act._edit_formulla(_formula);
return "";
}
// Renumbers a formula's idf on the server so it matches its row position.
public static class ResumableSub_Change_IDF extends BA.ResumableSub {
public ResumableSub_Change_IDF(bpr.desktop.rmac.formol_list_rec_cls parent,int _idfold,int _newidf) {
this.parent = parent;
this._idfold = _idfold;
this._newidf = _newidf;
}
bpr.desktop.rmac.formol_list_rec_cls parent;
int _idfold;
int _newidf;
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
// Equal ids send no request; for example, idf 3 at row index 2 has a new id of 3, so the routine
// stops.
if (_idfold==_newidf) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_params = new Map();
_params.Initialize();
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
_query = "";
// Example: old id 5 and new id 2 give UPDATE `formulaslist` SET `idf`=2 WHERE idf=5.
_query = "UPDATE `formulaslist` SET `idf`="+BA.NumberToString(_newidf)+" WHERE idf="+BA.NumberToString(_idfold);
_params.Put((Object)("query"),(Object)(_query));
_request = new sendobject_cls();
// The request targets this row, so its "complete" event resumes this routine.
_request._initialize(ba,parent);
// resumes in state 11 once the request raises "complete"
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_request._sendobject(_params.getObject(),"/SqlNonQuery")));
this.state = 11;
return;
case 11:
this.state = 5;
_result = (Boolean) result[0];
;
if (true) break;

case 5:
this.state = 10;
// Success does nothing further; failure only logs the server response.
if (_result) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("32883598",_request._response,0);
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _change_idf(int _idfold,int _newidf) throws Exception{
new ResumableSub_Change_IDF(this,_idfold,_newidf).resume(ba, null);
}
/**
 * Empty handler that gives the "complete" event its signature.
 */
public void  _complete(boolean _success) throws Exception{
}
public String  _class_globals() throws Exception{
_pnl_root = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnl_bk = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_lbl_row = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_name = new anywheresoftware.b4j.objects.LabelWrapper();
_jfx = new JFX();
_index = 0;
_formula = new _formula_();
return "";
}
public int  _getrowheight() throws Exception{
// Background panel height plus 40 dip, converted to int.
return (int) (_pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
}
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _getpanel() throws Exception{
// Detaches the background panel from the layout so the caller can add it to another parent.
_pnl_bk.RemoveNodeFromParent();
return _pnl_bk;
}
public String  _initialize(BA _ba,int _rowindex,Map _item) throws Exception{
innerInitialize(_ba);
_index = _rowindex;
_pnl_root.Initialize(ba,"");
// The root pane is placed at the origin at 600x600 before the layout loads into it.
_pnl_root.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (600),(double) (600));
_pnl_root.LoadLayout(ba,"formol_list_rec_lyr");
_lbl_row.setText(BA.NumberToString(_index+1));
// Text fields are converted through mycode helpers and then truncated to int.
_formula.idf=(int) (mycode._parsedoubleorzero(BA.ObjectToString(_item.Get((Object)("idf")))));
_formula.fname=mycode._nulltoempty(BA.ObjectToString(_item.Get((Object)("fname"))));
_formula.acttive=(int) (mycode._parsedoubleorzero(BA.ObjectToString(_item.Get((Object)("active")))));
_lbl_row.setText(BA.NumberToString(_rowindex+1));
_lbl_name.setText(_formula.fname);
// The local idf is overwritten right away, without waiting for the server result; for example, row
// index 0 with idf 4 sends 4→1 and then holds idf 1.
_change_idf(_formula.idf,_rowindex+1);
_formula.idf=_rowindex+1;
anywheresoftware.b4a.keywords.Common.LogImpl("32293774",BA.NumberToString(_formula.idf)+_formula.fname,0);
// the active formula is shown in green
if (_formula.acttive>0) { 
_lbl_name.setTextColor(_jfx.Colors.Green);
 }else {
_lbl_name.setTextColor(_jfx.Colors.Black);
 };
return "";
}
public String  _setrownumber(int _rowindex) throws Exception{
_index = _rowindex;
// Shows rowindex unchanged; _initialize displays the index plus 1.
_lbl_row.setText(BA.NumberToString(_index));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored for the call; only GETPANEL is dispatched, and any other name returns
// SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL")) {
return _getpanel();
}
return BA.SubDelegator.SubNotFound;
}
}
