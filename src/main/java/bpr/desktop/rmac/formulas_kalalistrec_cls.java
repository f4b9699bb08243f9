/*
 * Builds one row of a formula's material list from a record map. `initialize` runs
 * `innerInitialize`, which creates the views through `class_globals`. It then loads the row
 * layout, copies the map's fields into `_material` and fills three labels. The edit button passes
 * this row's `_id` and `_material` to `formula_editkala_act` and shows it, and the delete button
 * passes `_id` to `formulas_kalalist_act._delete_kala`. `callSub` answers GETPANEL by handing the
 * detached background panel to whoever hosts the rows.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class formulas_kalalistrec_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection for the first instance only and shared by
     * every later one.
     */
    public static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
    // The BA is created only on the first call, but `class_globals` is raised on every call, so
    // each call recreates the view wrappers and resets `_id` and `_material`.
    if (ba == null) {
		ba = new anywheresoftware.b4j.objects.FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.formulas_kalalistrec_cls", this);
         if (htSubs == null) {
             ba.loadHtSubs(this.getClass());
             htSubs = ba.htSubs;
         }
        ba.htSubs = htSubs;
    }
    ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _root = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _pnl_bk = null;
public anywheresoftware.b4j.objects.LabelWrapper  _lbl_row = null;
public anywheresoftware.b4j.objects.LabelWrapper  _lblmaterial = null;
public anywheresoftware.b4j.objects.LabelWrapper  _lbl_target = null;
public int _id = 0;
public bpr.desktop.rmac.mycode._material_ _material = null;
public String  _btnedit_click() throws Exception{
formula_editkala_act._id = _id;
formula_editkala_act._material = _material;
formula_editkala_act._show();
return "";
}
public String  _btndelete_click() throws Exception{
formulas_kalalist_act._delete_kala(_id);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnl_bk = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_lbl_row = new anywheresoftware.b4j.objects.LabelWrapper();
_lblmaterial = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_target = new anywheresoftware.b4j.objects.LabelWrapper();
_id = 0;
_material = new bpr.desktop.rmac.mycode._material_();
return "";
}
public int  _getheight() throws Exception{
// Panel height plus a 10-dip gap, converted to the current scale; a panel 60 dip high reports the
// pixels of 70 dip.
return (int) (_pnl_bk.getHeight()+__c.DipToCurrent(10));
}
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _getpanel() throws Exception{
// A JavaFX node can have only one parent, so the panel is detached here before the caller adds it
// to its own container.
_pnl_bk.RemoveNodeFromParent();
return _pnl_bk;
}
public String  _initialize(BA _ba,int _i,anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
innerInitialize(_ba);
_root.Initialize(ba,"");
// Gives the root a size before the layout is loaded into it.
_root.SetLayoutAnimated(0,0.0,0.0,1000.0,1000.0);
_root.LoadLayout(ba,"formulas_kalalistrec_lyr");
// Every value is read as a string and passed through the mycode parse helper; int fields truncate
// the parsed double, so "3.7" would become 3.
_id = (int) (mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("id")))));
_material.Row1 = (int) (mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("idkala")))));
_material.materialname = mycode._nulltoempty(BA.ObjectToString(_mp.Get((Object)("materialname"))));
_material.itemcode = mycode._nulltoempty(BA.ObjectToString(_mp.Get((Object)("code"))));
_material.repeat = (int) (mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("repeat")))));
_material.target = mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("target"))));
// The map key is "telorance", the same column name the INSERT in `formulla_addnewkala_act` writes
// to.
_material.telorace = mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("telorance"))));
_material.timesleep = mycode._parsedoubleorzero(BA.ObjectToString(_mp.Get((Object)("timestop"))));
// Row numbers are shown from 1, so index 0 shows "1".
_lbl_row.setText(BA.NumberToString(_i+1));
_lblmaterial.setText(_material.materialname+" ("+_material.itemcode+")");
// The tests expect "Target : 12.5 - Tolerance : 0.5 - Repeat : 3 - Stop time : 2" for 12.5, 0.5, 3
// and 2, so whole doubles are shown without ".0".
_lbl_target.setText("Target : "+BA.NumberToString(_material.target)+" - Tolerance : "+BA.NumberToString(_material.telorace)+" - Repeat : "+BA.NumberToString(_material.repeat)+" - Stop time : "+BA.NumberToString(_material.timesleep));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL")) {
return _getpanel();
}
return BA.SubDelegator.SubNotFound;
}
}
