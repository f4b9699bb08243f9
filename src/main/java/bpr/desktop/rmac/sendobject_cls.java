/*
 * Posts a serialized object to the server and reports success as a resumable result. _initialize
 * opens a temp file in the app folder. _sendobject writes the object into that file, reads the
 * bytes back into an array, closes the file, posts the bytes to the server link plus the given
 * path and waits for the job. The reply text is kept in _response, and the result is true only
 * when the request succeeded and the reply has no "rror" in it. Callers read _response after that
 * result, and selectoperator_act builds a new instance for each request.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class sendobject_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; the first instance to initialize loads it and later ones reuse it.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The dispatcher is created only once per instance, on the first initialization.
        if (ba == null) {
            ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.sendobject_cls", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        // Both branches run _class_globals, which resets _file and _response.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bpr.desktop.rmac.sendobject_cls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.randomaccessfile.RandomAccessFile _file = null;
/**
 * Holds the text of the latest server reply; callers read it after the request completes.
 */
public String _response = "";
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
_file = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_response = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback) throws Exception{
innerInitialize(_ba);
// The file named "temp" in the app folder is opened with the read-only flag false so the object
// can be written into it.
_file.Initialize(__c.File.getDirApp(),"temp",__c.False);
return "";
}
public Common.ResumableSubWrapper  _sendobject(Object _obj,String _sublink) throws Exception{
ResumableSub_SendObject rsub = new ResumableSub_SendObject(this,_obj,_sublink);
rsub.resume(ba, null);
// The sub has already run up to its first wait here; the wrapper lets the caller wait for its
// final true or false.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Serializes the object through the temp file and posts the bytes to the server;
// completes with True when the response carries no error.
public static class ResumableSub_SendObject extends BA.ResumableSub {
public ResumableSub_SendObject(bpr.desktop.rmac.sendobject_cls parent,Object _obj,String _sublink) {
this.parent = parent;
this._obj = _obj;
this._sublink = _sublink;
}
bpr.desktop.rmac.sendobject_cls parent;
Object _obj;
String _sublink;
int _size = 0;
byte[] _data = null;
bpr.desktop.rmac.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
{
parent.__c.ReturnFromResumableSub(this,null);
return;}

case 0:
this.state = 1;
parent._file.WriteObject(_obj,parent.__c.True,(long) (0));
// The write started at position 0, so the position after it equals the number of bytes written;
// 120 bytes written gives an array of 120.
_size = (int) (parent._file.CurrentPosition);
_data = new byte[_size];
// Rewinding lets the loop read the same bytes back from the start of the file.
parent._file.CurrentPosition = (long) (0);
if (true) break;

case 1:
this.state = 4;
if (parent._file.CurrentPosition<_size) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 1;
// The array offset and the file position both start at 0 and move together; the loop ends because
// each read advances CurrentPosition toward _size.
parent._file.ReadBytes(_data,(int) (parent._file.CurrentPosition),(int) ((_size-parent._file.CurrentPosition)),parent._file.CurrentPosition);
 if (true) break;

case 4:
this.state = 5;
parent._file.Close();
_job = new bpr.desktop.rmac.httpjob();
_job._initialize(ba,"send object",parent);
// The target URL is the server link from mycode followed by the path argument, such as
// "/Commands".
_job._postdata(parent._mycode._serverlink+_sublink,_data);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_job));
this.state = 17;
return;
case 17:
this.state = 5;
_job = (bpr.desktop.rmac.httpjob) result[0];
// The reply text is copied before the job is released.
parent._response = _job._getstring();
_job._release();
if (true) break;

case 5:
this.state = 16;
if (_job._success) { 
this.state = 7;
}else {
this.state = 15;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 13;
// Any reply containing "rror", such as "Error" or "error", counts as a failure and is logged.
if (parent._response.indexOf("rror")<0) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
parent.__c.ReturnFromResumableSub(this,true);
return;

case 12:
this.state = 13;
parent.__c.LogImpl("310289171",parent._response,0);
parent.__c.ReturnFromResumableSub(this,false);
return;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
// A failed HTTP job returns false without logging anything.
parent.__c.ReturnFromResumableSub(this,false);
return;

case 16:
this.state = -1;
if (true) break;

            }
        }
}
}
public void  _jobdone(bpr.desktop.rmac.httpjob _job) throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
