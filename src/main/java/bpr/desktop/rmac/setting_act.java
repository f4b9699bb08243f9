/*
 * Drives a settings window that talks to a remote server. A 500 ms timer polls for the current
 * weight while the window has focus, two buttons send the restart and quite commands, and an
 * update button uploads a chosen file and then sends the update command. Each exchange builds a
 * map with an apikey and a query, sends it to /Commands through sendobject_cls, and suspends with
 * Common.WaitFor on the complete event. When the boolean result is true, the response is written
 * into the shared _txt_currentweight field. _process_globals must run before _show, which
 * initializes the form, file chooser and timer.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class setting_act {
	public static setting_act mostCurrent = new setting_act();
	/**
	 * Bound to this package and class name; every resumable sub below is resumed on this BA, and
	 * WaitFor suspends on it.
	 */
	public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.setting_act", null);
	public static Common __c;
	public static Form _form;
	public static JFX _jfx;
	public static Timer _timer;
	public static FileChooserWrapper _filechooser;
	/**
	 * Shared output box for the replies to every tick, reset, quit and update. A tick arriving
	 * within 500 ms of a command reply can overwrite that reply.
	 */
	public static b4xfloattextfield _txt_currentweight;
	public static swiftbutton _btn_reset;
	public static dateutils _dateutils;
	public static cssutils _cssutils;
	public static main _main;
	public static adminmenu_act _adminmenu_act;
	public static formula_list_act _formula_list_act;
	public static formulas_kalalist_act _formulas_kalalist_act;
	public static formulla_addnewkala_act _formulla_addnewkala_act;
	public static additem_act _additem_act;
	public static changepw_act _changepw_act;
	public static editmaterial_act _editmaterial_act;
	public static formula_editkala_act _formula_editkala_act;
	public static listmaterial_act _listmaterial_act;
	public static login_act _login_act;
	public static mycode _mycode;
	public static report_act _report_act;
	public static selectoperator_act _selectoperator_act;
	public static subreport_act _subreport_act;
	public static xuiviewsutils _xuiviewsutils;
	public static httputils2service _httputils2service;

	static {
		ba.loadHtSubs(setting_act.class);
		// Only when the BA's class name ends in ShellBA are the SHELL and CREATE events raised,
		// before the fields are reset.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.setting_act", ba);
		}
		// All fields start null; _process_globals creates the UI objects and _show initializes
		// them.
		__c = null;
		_form = null;
		_jfx = null;
		_timer = null;
		_filechooser = null;
		_txt_currentweight = null;
		_btn_reset = null;
		_dateutils = null;
		_cssutils = null;
		_main = null;
		_adminmenu_act = null;
		_formula_list_act = null;
		_formulas_kalalist_act = null;
		_formulla_addnewkala_act = null;
		_additem_act = null;
		_changepw_act = null;
		_editmaterial_act = null;
		_formula_editkala_act = null;
		_listmaterial_act = null;
		_login_act = null;
		_mycode = null;
		_report_act = null;
		_selectoperator_act = null;
		_subreport_act = null;
		_xuiviewsutils = null;
		_httputils2service = null;
	}

	public static Class<?> getObject() {
		return setting_act.class;
	}

	public static void  _btn_reset_click() throws Exception{
		// The parent is null, yet the sub can still reach parent._txt_currentweight, because a
		// static field is resolved by class and not through the reference.
		ResumableSub_btn_reset_Click rsub = new ResumableSub_btn_reset_Click(null);
		rsub.resume(ba, null);
	}

	// Sends the "restart" command and shows the server's reply.
	public static class ResumableSub_btn_reset_Click extends BA.ResumableSub {
		public ResumableSub_btn_reset_Click(setting_act parent) {
			this.parent = parent;
		}
		setting_act parent;
		Map _map = null;
		sendobject_cls _sendobject = null;
		boolean _res = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// Each case does one step and picks the next state. Case 0 returns after WaitFor, and
			// the next resume call carries the boolean in result and enters case 5. Case 4 sets
			// -1, so the following pass returns.
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					_map = new Map();
					_map.Initialize();
					_map.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
					_map.Put((Object)("query"),(Object)("restart"));
					_sendobject = new sendobject_cls();
					_sendobject._initialize(ba,setting_act.getObject());
					Common.WaitFor("complete", ba, this, (Object)(_sendobject._sendobject(_map.getObject(),"/Commands")));
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					// A null here fails on unboxing, and a non-Boolean fails on the cast; either
					// throws out of resume.
					_res = (Boolean) result[0];
					;
					if (true) break;

				case 1:
					this.state = 4;
					// Only a true result writes the response; false goes straight to case 4 and
					// leaves the text as it was.
					if (_res) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 4;
					parent._txt_currentweight._settext(_sendobject._response);
					 if (true) break;

				case 4:
					this.state = -1;
					;
					if (true) break;

				}
			}
		}
	}
	public static void  _complete(boolean _res) throws Exception{
	}
	public static void  _btnquite_click() throws Exception{
		ResumableSub_BtnQuite_Click rsub = new ResumableSub_BtnQuite_Click(null);
		rsub.resume(ba, null);
	}

	// Sends the "quite" command and shows the server's reply.
	public static class ResumableSub_BtnQuite_Click extends BA.ResumableSub {
		public ResumableSub_BtnQuite_Click(setting_act parent) {
			this.parent = parent;
		}
		setting_act parent;
		Map _map = null;
		sendobject_cls _sendobject = null;
		boolean _res = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					_map = new Map();
					_map.Initialize();
					_map.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
					_map.Put((Object)("query"),(Object)("quite"));
					_sendobject = new sendobject_cls();
					_sendobject._initialize(ba,setting_act.getObject());
					Common.WaitFor("complete", ba, this, (Object)(_sendobject._sendobject(_map.getObject(),"/Commands")));
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					_res = (Boolean) result[0];
					;
					if (true) break;

				case 1:
					this.state = 4;
					if (_res) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 4;
					parent._txt_currentweight._settext(_sendobject._response);
					 if (true) break;

				case 4:
					this.state = -1;
					;
					if (true) break;

				}
			}
		}
	}
	public static String  _btnupdate_click() throws Exception{
		// An empty returned path makes _success false, so nothing is opened or sent.
		String _path = _filechooser.ShowOpen(_form);
		// The directory is passed empty and the full chosen path is passed as the file name, so
		// the path is opened as it stands.
		_cc_result(_path.length()>0,"",_path);
		return "";
	}
	// Reads the chosen file into memory and uploads it to the server.
	public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
		httpjob _job = null;
		File.OutputStreamWrapper _out = null;
		File.InputStreamWrapper _in = null;
		int _cut = 0;
		StringUtils _su = null;
		if (_success) {
			_job = new httpjob();
			_out = new File.OutputStreamWrapper();
			// A zero-size in-memory buffer that grows as Copy2 writes, so the whole file sits in
			// memory before the post.
			_out.InitializeToBytesArray((int) (0));
			_in = new File.InputStreamWrapper();
			_in.setObject(__c.File.OpenInput(_dir,_filename).getObject());
			__c.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
			// Handles both separators. For C:\data\fw.bin, lastIndexOf("\\") is 7 and "/" gives
			// -1, so the cut is 7 and the name becomes fw.bin. With no separator, the name stays
			// whole.
			_cut = Math.max(_filename.lastIndexOf("/"),_filename.lastIndexOf("\\"));
			if (_cut>-1) { 
				_filename = _filename.substring((int) (_cut+1));};
			_su = new StringUtils();
			// The job name "file" and this class as target route the finished job to _jobdone,
			// which closes the dialog opened next.
			_job._initialize(ba,"file",setting_act.getObject());
			_mycode._showprogressdialog(_form,"please Wait...");
			// The bare file name is URL-encoded as UTF8 into the name parameter, and the bytes go
			// as the post body.
			_job._postdata(mycode._serverlink+"/upload?type=file&name="+_su.EncodeUrl(_filename,"UTF8"),_out.ToBytesArray());
		};
		return "";
	}
	public static String  _f1_focuschanged(boolean _hasfocus) throws Exception{
		// The timer runs only while the form has focus, so weight polling stops when the window is
		// in the background.
		if (_hasfocus==__c.True) {
			_timer.setEnabled(__c.True);
		}else {
			_timer.setEnabled(__c.False);
		};
		return "";
	}
	public static void  _jobdone(httpjob _job) throws Exception{
		ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
		rsub.resume(ba, null);
	}

	// After a successful upload, sends the "update" command and shows the server's reply.
	public static class ResumableSub_JobDone extends BA.ResumableSub {
		public ResumableSub_JobDone(setting_act parent,httpjob _job) {
			this.parent = parent;
			this._job = _job;
		}
		setting_act parent;
		httpjob _job;
		Map _map = null;
		sendobject_cls _sendobject = null;
		boolean _res = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					// The dialog is hidden before branching, so it closes on success and on
					// failure alike.
					parent._mycode._hideprogressdialog();
					if (true) break;

				case 1:
					this.state = 10;
					// On failure, state 9 shows and logs the error and skips the update command
					// entirely.
					if (_job._success) { 
						this.state = 3;
					}else {
						this.state = 9;
					}if (true) break;

				case 3:
					this.state = 4;
					parent._mycode._shownotification("Success: "+_job._getstring());
					__c.LogImpl("310813444","Success: "+_job._getstring(),0);
					_map = new Map();
					_map.Initialize();
					_map.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
					_map.Put((Object)("query"),(Object)("update"));
					_sendobject = new sendobject_cls();
					_sendobject._initialize(ba,setting_act.getObject());
					// The update command is sent only after the upload has succeeded, with the
					// same send, wait and show flow as the button subs.
					Common.WaitFor("complete", ba, this, (Object)(_sendobject._sendobject(_map.getObject(),"/Commands")));
					this.state = 11;
					return;
				case 11:
					this.state = 4;
					_res = (Boolean) result[0];
					;
					if (true) break;

				case 4:
					this.state = 7;
					// A false result skips showing the response and moves on to release.
					if (_res) { 
						this.state = 6;
					}if (true) break;

				case 6:
					this.state = 7;
					parent._txt_currentweight._settext(_sendobject._response);
					 if (true) break;

				case 7:
					this.state = 10;
					;
					if (true) break;

				case 9:
					this.state = 10;
					parent._mycode._shownotification("Error: "+_job._errormessage);
					__c.LogImpl("310813457","Error: "+_job._errormessage,0);
					 if (true) break;

				case 10:
					this.state = -1;
					;
					// State 10 is reached from both the success and the error branch, so the job
					// is released once either way.
					_job._release();
					if (true) break;

				}
			}
		}
	}
	public static String  _process_globals() throws Exception{
		// Must run before _show; otherwise _form and _timer are null when _show uses them.
		_form = new Form();
		_jfx = new JFX();
		_timer = new Timer();
		_filechooser = new FileChooserWrapper();
		_txt_currentweight = new b4xfloattextfield();
		_btn_reset = new swiftbutton();
		return "";
	}
	public static String  _show() throws Exception{
		// The "f1" event prefix ties focus changes to _f1_focuschanged; the window is 600 by 600.
		_form.Initialize(ba,"f1",(double) (600),(double) (600));
		_form.getRootPane().LoadLayout(ba,"setting_lyr");
		_filechooser.Initialize();
		// The "tmr" prefix makes each 500 ms tick call _tmr_tick.
		_timer.Initialize(ba,"tmr",(long) (500));
		_timer.setEnabled(__c.True);
		// Blocks until the window closes, and only then returns.
		_form.ShowAndWait();
		return "";
	}
	public static void  _tmr_tick() throws Exception{
		ResumableSub_tmr_Tick rsub = new ResumableSub_tmr_Tick(null);
		rsub.resume(ba, null);
	}

	// Polls the server for the current weight and shows it.
	public static class ResumableSub_tmr_Tick extends BA.ResumableSub {
		public ResumableSub_tmr_Tick(setting_act parent) {
			this.parent = parent;
		}
		setting_act parent;
		Map _map = null;
		sendobject_cls _sendobject = null;
		boolean _res = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					_map = new Map();
					_map.Initialize();
					_map.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
					_map.Put((Object)("query"),(Object)("weight"));
					_sendobject = new sendobject_cls();
					_sendobject._initialize(ba,setting_act.getObject());
					// Each tick makes a fresh sendobject_cls and does not wait for an earlier
					// tick's request to finish.
					Common.WaitFor("complete", ba, this, (Object)(_sendobject._sendobject(_map.getObject(),"/Commands")));
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					_res = (Boolean) result[0];
					;
					if (true) break;

				case 1:
					this.state = 4;
					if (_res) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 4;
					parent._txt_currentweight._settext(_sendobject._response);
					 if (true) break;

				case 4:
					this.state = -1;
					;
					if (true) break;

				}
			}
		}
	}
}
