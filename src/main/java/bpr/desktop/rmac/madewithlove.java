/*
 * Custom view that fills its designer-supplied panel with a text flow of three runs: "Made with",
 * a red glyph and "in B4X". The plain runs take their font and color from the designer label. The
 * host calls _initialize first, which creates the runtime context needed by _designercreateview.
 * _designercreateview then builds the content, and _base_resize keeps the flow matching the panel
 * size.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first one loads the sub table and later ones reuse it.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the context; later calls just rerun the globals setup.
        if (this.ba == null) {
            this.ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.madewithlove", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
            this.ba.htSubs = htSubs;
        }
         
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			   this.getClass().getMethod("_class_globals", madewithlove.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public String _eventname = "";
    public Object _target = null;
    public B4XViewWrapper _panel = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Holds the panel's tag from before _designercreateview replaced it with this instance.
     */
    public Object _oldtag = null;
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
    public String  _base_resize(double _width,double _height) throws Exception{
// Assumes the text flow was already added as the panel's first child by _designercreateview.
_panel.GetView(0).SetLayoutAnimated(0, 0.0, 0.0, _width, _height);
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_target = new Object();
_panel = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_oldtag = new Object();
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_panel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base));
// The previous tag is saved before the panel is tagged with this instance, so code holding the
// panel can reach this object.
_oldtag = _panel.getTag();
_panel.setTag(this);
B4XViewWrapper _label = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject()));
b4jtextflow _tf = new b4jtextflow();
_tf._initialize(ba);
// Each run is appended and then given its font and color, in that order.
_tf._append("Made with ");
_tf._setfont((JFX.FontWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.FontWrapper(), _label.getFont().getObject())));
_tf._settextcolor(_label.getTextColor());
// Font Awesome heart glyph, drawn in red
_tf._append(BA.ObjectToString(Common.Chr(61444)));
// The glyph run uses an icon font sized to the label's text size instead of the label's own font.
_tf._setfont((JFX.FontWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.FontWrapper(), B4XViewWrapper.XUI.CreateFontAwesome((float) _label.getTextSize()).getObject())));
_tf._settextcolor(-65536);
_tf._append(" in B4X");
_tf._setfont((JFX.FontWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.FontWrapper(), _label.getFont().getObject())));
_tf._settextcolor(_label.getTextColor());
// The flow fills the panel at its current size; later size changes go through _base_resize.
_panel.AddView(_tf._createtextflow().getObject(), 0.0, 0.0, _panel.getWidth(), _panel.getHeight());
return "";
}
public String  _initialize(BA _ba,Object _tag,String _name) throws Exception{
innerInitialize(_ba);
// The name and tag are kept as the event name and target for this view.
_eventname = _name;
_target = _tag;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports every sub as not found, so no sub is dispatched through this
// path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
