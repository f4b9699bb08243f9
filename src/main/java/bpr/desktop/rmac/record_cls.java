/*
 * Builds one row of a material list on a JavaFX pane. _initialize loads the record_lyr layout into
 * a 1000 by 1000 root pane, copies fields from a map into a _material record, and shows the row,
 * code and name in labels. The caller takes the row's pane through _getpanel or callSub with
 * GETPANEL, sizes it with _getrowheight and can renumber it with _setrow. Clicking the pane hands
 * _material to listmaterial_act, and the edit button hands the same object to editmaterial_act
 * before showing it.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class record_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance: the first initialization fills it from the class and
     * later instances reuse it, so reflection over the class runs only once.
     */
    public static HashMap<String, Method> htSubs;

    /**
     * Must run before any view field is touched. On the first call it creates the runtime object
     * and then runs _class_globals, which replaces each null field with a new wrapper and a fresh
     * _material.
     */
    private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
		ba = new anywheresoftware.b4j.objects.FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.record_cls", this);
         if (htSubs == null) {
             ba.loadHtSubs(this.getClass());
             htSubs = ba.htSubs;
         }
        ba.htSubs = htSubs;
    }
    // Shell mode runs Class_Globals through reflection, otherwise it is raised as an event.
    if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", bpr.desktop.rmac.record_cls.class).invoke(this, new Object[] {null});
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
public int _row = 0;
public bpr.desktop.rmac.mycode._material_ _material = null;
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
public String  _btnedit_click() throws Exception{
// Passes a reference, not a copy, so changes made through editmaterial_act's field also reach this
// row's _material.
editmaterial_act._material = _material;
editmaterial_act._show();
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnl_bk = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_lbl_row = new anywheresoftware.b4j.objects.LabelWrapper();
_lblcode = new anywheresoftware.b4j.objects.LabelWrapper();
_lblmaterial = new anywheresoftware.b4j.objects.LabelWrapper();
_row = 0;
_material = new bpr.desktop.rmac.mycode._material_();
return "";
}
public int  _getrowheight() throws Exception{
// Fixed height that does not depend on the layout. DipToCurrent scales 75 to the current display
// density.
return __c.DipToCurrent(75);
}
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _getpanel() throws Exception{
// A JavaFX node can have only one parent, so the panel is detached from _root before the caller
// adds it to another container.
_pnl_bk.RemoveNodeFromParent();
return _pnl_bk;
}
public String  _initialize(BA _ba,int _i,anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
innerInitialize(_ba);
_row = _i;
_root.Initialize(ba,"");
// Gives the root a 1000 by 1000 size with no animation, so the layout loaded next has bounds to
// place its views against.
_root.SetLayoutAnimated(0,0.0,0.0,1000.0,1000.0);
_root.LoadLayout(ba,"record_lyr");
_lbl_row.setText(BA.NumberToString(_row));
// Keys must match the map's keys exactly as written, including telorance and timestop. The parsed
// number is cast to int, which drops any fraction, so 3.9 becomes 3.
_material.Row1 = (int) (mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("row1")))));
_material.materialname = mycode._nulltoempty(BA.ObjectToString(_mp.Get((Object)("materialname"))));
_material.itemcode = mycode._nulltoempty(BA.ObjectToString(_mp.Get((Object)("code"))));
_material.target = mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("target"))));
_material.telorace = mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("telorance"))));
_material.timesleep = mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("timestop"))));
// Replaces the index text set above with the map's raw row1 value, so the label shows the stored
// row until _setrow renumbers it.
_lbl_row.setText(BA.ObjectToString(_mp.Get((Object)("row1"))));
_lblmaterial.setText(BA.ObjectToString(_mp.Get((Object)("materialname"))));
_lblcode.setText(BA.ObjectToString(_mp.Get((Object)("code"))));
return "";
}
public String  _pnl_bk_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
listmaterial_act._sel_kala(_material);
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
// Only GETPANEL is dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "GETPANEL")) {
return _getpanel();
}
return BA.SubDelegator.SubNotFound;
}
}
