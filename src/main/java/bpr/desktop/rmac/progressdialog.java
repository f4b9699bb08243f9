/*
 * Shows a small transparent window with a label and a progress bar centred over an owner form, and
 * closes it on request. _initialize must run first. It sets up the BA through innerInitialize,
 * creates a 300 by 100 form, loads its layout and sets the bar's progress to -1, which a JavaFX
 * ProgressBar shows as indeterminate. _show then sets the text, shows the window and centres it on
 * the owner. _close closes the form.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class progressdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance. The first instance fills it by reflection over
     * the class, and later instances reuse the same map instead of scanning again.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.progressdialog", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
			
        }
        // In shell mode class_globals is invoked by reflection with one null argument; otherwise
        // it is raised as an event. Either way the widget fields are created before _initialize
        // uses _form.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bpr.desktop.rmac.progressdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.JFX _jfx = null;
public anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4j.objects.Form _form = null;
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
_jfx = new anywheresoftware.b4j.objects.JFX();
_progressbar1 = new anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper();
_label1 = new anywheresoftware.b4j.objects.LabelWrapper();
_form = new anywheresoftware.b4j.objects.Form();
return "";
}
public String  _close() throws Exception{
_form.Close();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_form.Initialize(ba,"form",(double)(300),(double)(100));
_form.SetFormStyle("TRANSPARENT");
_form.getRootPane().LoadLayout(ba,"PDLayout");
_progressbar1.setProgress(-1);
return "";
}
public String  _show(anywheresoftware.b4j.objects.Form _owner,String _text) throws Exception{
_label1.setText(_text);
_form.Show();
// Centres the window vertically on the owner. With owner top 100, owner height 600 and dialog
// height 100, top = 100 + (600 - 100) / 2 = 350. The next line does the same horizontally with
// left and width.
_form.setWindowTop(_owner.getWindowTop()+(_owner.getWindowHeight()-_form.getWindowHeight())/(double)2);
_form.setWindowLeft(_owner.getWindowLeft()+(_owner.getWindowWidth()-_form.getWindowWidth())/(double)2);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only SHOW is dispatched by name here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "SHOW"))
	return _show((anywheresoftware.b4j.objects.Form) args[0], (String) args[1]);
return BA.SubDelegator.SubNotFound;
}
}
