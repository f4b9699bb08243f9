/*
 * Builds one subreport list item: _initialize loads a layout into a 1000x1000 pane, copies one
 * server row map into a material record and fills the labels from it. subreport_act then takes
 * _pnl_bk through _getpanel, sizes the item with _getitemheight and, when exporting, reads the
 * record back with _getmaterial. _initialize must run before these, since it creates the runtime
 * context and the class globals.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class subreport_rec_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;

	/**
	 * The first call creates the BA; the static htSubs table is loaded once and shared by all
	 * instances. _class_globals then runs by reflection in shell mode or through an event
	 * otherwise.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.subreport_rec_cls", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", subreport_rec_cls.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public Common __c = null;
	public PaneWrapper.ConcretePaneWrapper _pnl_main = null;
	public PaneWrapper.ConcretePaneWrapper _pnl_bk = null;
	public LabelWrapper _lbl_row = null;
	public LabelWrapper _lblmaterial = null;
	public LabelWrapper _lbl_target = null;
	/**
	 * Zero-based position in the list; the row number shown is this plus one.
	 */
	public int _index = 0;
	public mycode._material_ _material = null;
	public LabelWrapper _lbldate = null;
	public LabelWrapper _lbltime = null;
	public dateutils _dateutils = null;
	public cssutils _cssutils = null;
	public main _main = null;
	public adminmenu_act _adminmenu_act = null;
	public formula_list_act _formula_list_act = null;
	public formulas_kalalist_act _formulas_kalalist_act = null;
	public formulla_addnewkala_act _formulla_addnewkala_act = null;
	public additem_act _additem_act = null;
	public changepw_act _changepw_act = null;
	public editmaterial_act _editmaterial_act = null;
	public formula_editkala_act _formula_editkala_act = null;
	public listmaterial_act _listmaterial_act = null;
	public login_act _login_act = null;
	public mycode _mycode = null;
	public report_act _report_act = null;
	public selectoperator_act _selectoperator_act = null;
	public setting_act _setting_act = null;
	public subreport_act _subreport_act = null;
	public xuiviewsutils _xuiviewsutils = null;
	public httputils2service _httputils2service = null;

	public String _class_globals() throws Exception {
		_pnl_main = new PaneWrapper.ConcretePaneWrapper();
		_pnl_bk = new PaneWrapper.ConcretePaneWrapper();
		_lbl_row = new LabelWrapper();
		_lblmaterial = new LabelWrapper();
		_lbl_target = new LabelWrapper();
		_index = 0;
		_material = new mycode._material_();
		_lbldate = new LabelWrapper();
		_lbltime = new LabelWrapper();
		return "";
	}

	public mycode._material_ _getmaterial() throws Exception {
		return _material;
	}

	public int _getitemheight() throws Exception {
		// Item height is the background pane's height plus 50 dip of spacing.
		return (int) (_pnl_bk.getHeight() + __c.DipToCurrent(50));
	}

	public PaneWrapper.ConcretePaneWrapper _getpanel() throws Exception {
		// A JavaFX node can have only one parent, so _pnl_bk is detached from _pnl_main before the
		// list adds it elsewhere.
		_pnl_bk.RemoveNodeFromParent();
		return _pnl_bk;
	}

	public String _initialize(BA ba, int _index1, Map _m) throws Exception {
		innerInitialize(ba);
		_index = _index1;
		_pnl_main.Initialize(this.ba, "");
		// The pane is sized 1000x1000 before the layout is loaded into it.
		_pnl_main.SetLayoutAnimated((int) (0), (double) (0), (double) (0), (double) (1000), (double) (1000));
		_pnl_main.LoadLayout(this.ba, "subreport_rec_lyr");
		_material.Row1 = _index1 + 1;
// Each column is read from the row map by name, turned into text and passed through a mycode
// helper; weight and target go through the double parser.
_material.materialname = _mycode._nulltoempty(BA.ObjectToString(_m.Get((Object)("materialname"))));
_material.itemcode = _mycode._nulltoempty(BA.ObjectToString(_m.Get((Object)("materialcode"))));
_material.weight = _mycode._parsedoubleorzero(BA.ObjectToString(_m.Get((Object)("weight"))));
_material.target = _mycode._parsedoubleorzero(BA.ObjectToString(_m.Get((Object)("target"))));
_material.date1 = _mycode._nulltoempty(BA.ObjectToString(_m.Get((Object)("shiftdate"))));
_material.operator = _mycode._nulltoempty(BA.ObjectToString(_m.Get((Object)("operaor"))));
_material.time1 = _mycode._nulltoempty(BA.ObjectToString(_m.Get((Object)("time1"))));
_lbldate.setText(_material.date1);
_lbltime.setText(_material.time1);
_lbl_row.setText(BA.NumberToString(_material.Row1));
_lblmaterial.setText(" Material name : "+_material.materialname);
// NumberFormat2 with 1, 2, 1 and True keeps at least one integer digit and one to two decimals
// with grouping: 1234.567 shows as "1,234.57" and 5 as "5.0".
_lbl_target.setText(" Weight : "+__c.NumberFormat2(_material.weight,(int) (1),(int) (2),(int) (1),__c.True)+" gr - Target : "+__c.NumberFormat2(_material.target,(int) (1),(int) (2),(int) (1),__c.True)+" gr");
return "";
}
/**
 * Shows the given index unchanged, unlike _initialize, which displays index plus one.
 */
public String _setrow(int _index1) throws Exception{
_index = _index1;
_lbl_row.setText(BA.NumberToString(_index));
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
