/*
 * Builds one row of a production report on a JavaFX pane from a map. _initialize loads
 * report_rec_lyr into a 1000 by 1000 root, fills a _material record with row, formula id, name,
 * code, weight, shift date, shift, operator and count, and writes labelled text for these into the
 * layout's labels. Callers take the detached pane through _getpanel or callSub with GETPANEL, read
 * the record with _getmaterial, and size the row with _getrowheight, which depends on the panel's
 * current height. Clicking the pane opens a sub-report for the record's Row1.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class report_rec_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared across all instances: the first initialization loads the class's method table, and
     * each later instance reuses it instead of scanning the class again.
     */
    public static HashMap<String, Method> htSubs;

    /**
     * Must come first in _initialize. It creates the runtime object on the first call and then
     * runs _class_globals, so every view field and _material is non-null before the layout is
     * loaded.
     */
    private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
		ba = new anywheresoftware.b4j.objects.FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.report_rec_cls", this);
         if (htSubs == null) {
             ba.loadHtSubs(this.getClass());
             htSubs = ba.htSubs;
         }
        ba.htSubs = htSubs;
    }
    // Shell mode runs Class_Globals through reflection, otherwise it is raised as an event.
    if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", bpr.desktop.rmac.report_rec_cls.class).invoke(this, new Object[] {null});
    } else {
        ba.raiseEvent2(null, true, "class_globals", false);
    }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _root = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _pnl_bk = null;
public anywheresoftware.b4j.objects.LabelWrapper  _lbl_row = null;
public anywheresoftware.b4j.objects.LabelWrapper  _lblcode = null;
public anywheresoftware.b4j.objects.LabelWrapper  _lblmaterial = null;
public anywheresoftware.b4j.objects.LabelWrapper  _lbl_target = null;
public int _row = 0;
public bpr.desktop.rmac.mycode._material_ _material = null;
public anywheresoftware.b4j.objects.LabelWrapper  _lblcount = null;
public anywheresoftware.b4j.objects.LabelWrapper  _fomulaid = null;
public anywheresoftware.b4j.objects.LabelWrapper  _operatorname = null;
public anywheresoftware.b4j.objects.LabelWrapper  _lblshift = null;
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
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnl_bk = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_lbl_row = new anywheresoftware.b4j.objects.LabelWrapper();
_lblcode = new anywheresoftware.b4j.objects.LabelWrapper();
_lblmaterial = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_target = new anywheresoftware.b4j.objects.LabelWrapper();
_row = 0;
_material = new bpr.desktop.rmac.mycode._material_();
_lblcount = new anywheresoftware.b4j.objects.LabelWrapper();
_fomulaid = new anywheresoftware.b4j.objects.LabelWrapper();
_operatorname = new anywheresoftware.b4j.objects.LabelWrapper();
_lblshift = new anywheresoftware.b4j.objects.LabelWrapper();
return "";
}
/**
 * Returns the row's own record, not a copy, so any change the caller makes also shows up in this
 * instance.
 */
public bpr.desktop.rmac.mycode._material_  _getmaterial() throws Exception{
return _material;
}
public int  _getrowheight() throws Exception{
// Adds 75 density-scaled units to the panel's current height. With a 100 pixel panel and
// DipToCurrent(75) returning 75, the row is 175. The sum is a double, and the cast drops any
// fraction.
return (int) (_pnl_bk.getHeight()+__c.DipToCurrent(75));
}
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _getpanel() throws Exception{
// Detaches the panel from _root, because a JavaFX node may sit in only one parent at a time.
_pnl_bk.RemoveNodeFromParent();
return _pnl_bk;
}
public String  _initialize(BA _ba,int _i,Object _dialog,anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
innerInitialize(_ba);
// _row takes the caller's index, while the row label below shows the record's Row1 from the map.
// The two can differ until _setrow is called.
_row = _i;
_root.Initialize(ba,"");
// Sizes the root to 1000 by 1000 with no animation before loading, so the layout has bounds to lay
// its views out against.
_root.SetLayoutAnimated(0,0.0,0.0,1000.0,1000.0);
_root.LoadLayout(ba,"report_rec_lyr");
// Each key must match the map's key exactly as written, including shif and operaor. Row1 and
// fomulaid are cast to int, which drops any fraction.
_material.Row1 = (int) (mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("row")))));
_material.fomulaid = (int) (mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("formulaid")))));
_material.materialname = mycode._nulltoempty(BA.ObjectToString(_mp.Get((Object)("materialname"))));
_material.itemcode = mycode._nulltoempty(BA.ObjectToString(_mp.Get((Object)("materialcode"))));
_material.target = mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("weight"))));
_material.date1 = mycode._nulltoempty(BA.ObjectToString(_mp.Get((Object)("shiftdate"))));
_material.shift = mycode._nulltoempty(BA.ObjectToString(_mp.Get((Object)("shif"))));
_material.operator = mycode._nulltoempty(BA.ObjectToString(_mp.Get((Object)("operaor"))));
_material.count = mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("count"))));
_lblcount.setText("Count : "+BA.NumberToString(_material.count));
_lbl_row.setText(BA.NumberToString(_material.Row1));
_lblmaterial.setText("Material name : "+_material.materialname);
_lblcode.setText("Item Code : "+_material.itemcode);
// NumberFormat2 keeps at least one integer digit, one to two fraction digits, and grouping. A
// target of 1234.567 therefore reads " Sum Weight : 1,234.57 gr".
_lbl_target.setText(" Sum Weight : "+__c.NumberFormat2(_material.target,1,2,1,true)+" gr");
_operatorname.setText(_material.operator);
_fomulaid.setText("Formula: "+BA.NumberToString(_material.fomulaid));
_lblshift.setText(_material.shift);
return "";
}
public String  _pnl_bk_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
// Opens the sub-report by the record's Row1, not by _row, so renumbering with _setrow does not
// change which sub-report opens.
report_act._opensubreport(_material.Row1);
return "";
}
public String  _setrow(int _index) throws Exception{
_row = _index;
_lbl_row.setText(BA.NumberToString(_row));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// GETPANEL is the only name handled here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "GETPANEL")) {
return _getpanel();
}
return BA.SubDelegator.SubNotFound;
}
}
