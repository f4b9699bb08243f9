/*
 * Static form module that adds one material row to the formula whose id the caller puts in
 * `_formulaid` before calling `_show`. `_show` starts a fresh material, loads the layout and
 * blocks in ShowAndWait. `selectkala` fills `_material` from the materials list and shows its
 * name. `btn_save` runs a resumable state machine that checks a material was picked, copies the
 * four text fields into it, sends an INSERT to the `/SqlNonQuery` endpoint and closes the form
 * only when the reply is a success. All state lives in static fields shared by every caller.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

public class formulla_addnewkala_act {
public static formulla_addnewkala_act mostCurrent = new formulla_addnewkala_act();
/**
 * Created with no instance because the module only has static members.
 */
public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.formulla_addnewkala_act", null);
public static Common __c;
public static int _formulaid;
public static bpr.desktop.rmac.mycode._material_ _material;
public static JFX _jfx;
public static Form _f;
public static bpr.desktop.rmac.b4xfloattextfield _txt_name;
public static bpr.desktop.rmac.b4xfloattextfield _txt_target;
public static bpr.desktop.rmac.b4xfloattextfield _txt_darsad;
public static bpr.desktop.rmac.b4xfloattextfield _txtstoptime;
public static bpr.desktop.rmac.b4xfloattextfield _txt_repeat;
public static bpr.desktop.rmac.listmaterial_act _listmaterial_act;
public static bpr.desktop.rmac.mycode _mycode;

static {
// Registers the module's subs by name when the class loads, before any form event can arrive.
ba.loadHtSubs(formulla_addnewkala_act.class);
}

public static Class<?> getObject() {
return formulla_addnewkala_act.class;
}

public static void  _btn_save_click() throws Exception{
// Starts the state machine at state 0; the first resume runs up to the network wait.
new ResumableSub_btn_Save_Click(null).resume(ba, null);
}
/**
 * Empty; the save flow receives the result through its own WaitFor on "complete".
 */
public static void  _complete(boolean _res) throws Exception{
}
public static String  _process_globals() throws Exception{
_formulaid = 0;
_material = new bpr.desktop.rmac.mycode._material_();
_jfx = new anywheresoftware.b4j.objects.JFX();
_f = new anywheresoftware.b4j.objects.Form();
_txt_name = new bpr.desktop.rmac.b4xfloattextfield();
_txt_target = new bpr.desktop.rmac.b4xfloattextfield();
_txt_darsad = new bpr.desktop.rmac.b4xfloattextfield();
_txtstoptime = new bpr.desktop.rmac.b4xfloattextfield();
_txt_repeat = new bpr.desktop.rmac.b4xfloattextfield();
return "";
}
public static String  _selectkala_click() throws Exception{
// The returned material replaces `_material`, and its `Row1` lets the save check pass.
_material = _listmaterial_act._show();
_txt_name._settext(_material.materialname);
return "";
}
public static String  _show() throws Exception{
// Discards any material picked during an earlier opening of the form.
_material = new bpr.desktop.rmac.mycode._material_();
_f.Initialize(ba,"f1",(double)(600),(double)(600));
_f.getRootPane().LoadLayout(ba,"formulla_addnewItem_lyr");
_f.setTitle("Add material to formula : "+BA.NumberToString(_formulaid));
// Blocks until the form closes, either through the save flow's Close or by the user.
_f.ShowAndWait();
return "";
}
// Adds the picked material with its values to the formula and closes the form once the server has it.
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(bpr.desktop.rmac.formulla_addnewkala_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.formulla_addnewkala_act parent;
/**
 * Kept as fields rather than locals so their values survive between the two resume calls.
 */
Map _params = null;
String _query = "";
bpr.desktop.rmac.sendobject_cls _rf = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 runs up to WaitFor and returns. The next resume, carrying the result, enters state
    // 1, which sets -1 and breaks out of the loop.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// A `Row1` below 1 means no material was picked; a notification is shown and nothing is sent.
if (parent._material.Row1<1) { 
parent._mycode._shownotification("Please select material.");
return;
}
// Each field goes through the parse helper, and repeat is truncated to int, so "3.9" stores 3.
parent._material.telorace = parent._mycode._parsedoubleorzero(parent._txt_darsad._gettext());
parent._material.target = parent._mycode._parsedoubleorzero(parent._txt_target._gettext());
parent._material.repeat = (int)(parent._mycode._parsedoubleorzero(parent._txt_repeat._gettext()));
parent._material.timesleep = parent._mycode._parsedoubleorzero(parent._txtstoptime._gettext());
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
// Values are formatted with NumberToString. For example, formula 1, material 7, repeat 3, target
// 12.5, tolerance 0.5 and stop time 2 give VALUES (1,7,3,12.5,0.5,2).
_query = "INSERT INTO `formulaskala`(`idf`,`idkala`,`repeat`,`target`,`telorance`,`timestop`) VALUES ("+BA.NumberToString(parent._formulaid)+","+BA.NumberToString(parent._material.Row1)+","+BA.NumberToString(parent._material.repeat)+","+BA.NumberToString(parent._material.target)+","+BA.NumberToString(parent._material.telorace)+","+BA.NumberToString(parent._material.timesleep)+")";
_params.Put((Object)("query"),(Object)(_query));
_rf = new bpr.desktop.rmac.sendobject_cls();
// The module's class is passed so that sendobject_cls has a target for its events.
_rf._initialize(ba,parent.getObject());
// Suspends this sub until the "complete" event; the return ends this call, and the result comes
// back through the next resume.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rf._sendobject(_params.getObject(),"/SqlNonQuery"));
return;

case 1:
this.state = -1;
// The first event argument is the success flag.
_res = (Boolean) result[0];
if (_res) { 
parent._mycode._shownotification("Save New Item...");
parent._f.Close();
}else {
// On failure the server's response is logged and the form stays open with its entries.
anywheresoftware.b4a.keywords.Common.LogImpl("35570591",_rf._response,0);
}
if (true) break;
            }
        }
    }
}
}
