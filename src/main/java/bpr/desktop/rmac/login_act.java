/*
 * Presents a 400 by 600 login form, prefills the last saved username and, on submit, either opens
 * the settings form for a built-in administrator account or sends a user lookup query to the
 * server's login endpoint. The click handler is a resumable state machine: state 0 reads the
 * fields, state 1 checks the local account, state 4 shows a progress dialog, posts the request and
 * suspends, and state 17 resumes with the boolean result before branching to success or error.
 * _process_globals must run before _show, because _show uses the form and text fields it creates.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class login_act
{
	public static login_act mostCurrent = new login_act();
	/**
	 * Runtime context shared by every static sub here and passed to the sender object it creates.
	 */
	public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.login_act", null);
	public static Common __c;
	public static JFX _fx;
	public static b4xfloattextfield _txt_usename;
	public static b4xfloattextfield _txt_password;
	public static Form _f1;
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
	public static mycode _mycode;
	public static report_act _report_act;
	public static selectoperator_act _selectoperator_act;
	public static setting_act _setting_act;
	public static subreport_act _subreport_act;
	public static xuiviewsutils _xuiviewsutils;
	public static httputils2service _httputils2service;

	/**
	 * Loads this module's sub table; under the shell runtime it also raises the SHELL and CREATE
	 * events before the fields are reset.
	 */
	static
	{
		ba.loadHtSubs(login_act.class);
		if (ba.getClass().getName().endsWith("ShellBA"))
		{
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.login_act", ba);
		}
		__c = null;
		_fx = null;
		_txt_usename = null;
		_txt_password = null;
		_f1 = null;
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
		_mycode = null;
		_report_act = null;
		_selectoperator_act = null;
		_setting_act = null;
		_subreport_act = null;
		_xuiviewsutils = null;
		_httputils2service = null;
	}

	public static Class<?> getObject()
	{
		return login_act.class;
	}

	public static String _process_globals() throws Exception
	{
		_fx = new JFX();
		_txt_usename = new b4xfloattextfield();
		_txt_password = new b4xfloattextfield();
		_f1 = new Form();
		return "";
	}

	public static String _show() throws Exception
	{
		_f1.Initialize(ba, "f1", 400.0, 600.0);
		_f1.getRootPane().LoadLayout(ba, "login_lyr");
		_f1.setTitle("Login ");
		// The username comes from setting.dat with an empty default, and the password is always
		// cleared so it is never prefilled.
		_txt_usename._settext(mycode._readsetting("setting.dat", "username", ""));
		_txt_password._settext("");
		_f1.Show();
		return "";
	}

	/**
	 * Each click starts a fresh state machine at state 0; this returns as soon as the sub first
	 * suspends.
	 */
	public static void _swiftbutton1_click() throws Exception
	{
		new ResumableSub_SwiftButton1_Click(null).resume(ba, null);
	}

	public static class ResumableSub_SwiftButton1_Click extends BA.ResumableSub
	{
		login_act parent;

		public ResumableSub_SwiftButton1_Click(login_act parent)
		{
			this.parent = parent;
		}

		String _usr = "";
		String _pw = "";
		Map _params = null;
		sendobject_cls _sender = null;
		boolean _res = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception
		{
			// Each continue re-enters the switch at the state just assigned; only a return or
			// state -1 leaves the loop.
			while (true)
			{
				switch (state)
				{
					case -1:
						return;
					case 0:
						state = 1;
						_usr = "";
						_pw = "";
						// Both inputs are trimmed, so " admin " is handled as "admin".
						_usr = login_act._txt_usename._gettext().trim();
						_pw = login_act._txt_password._gettext().trim();
						continue;
					case 1:
						// The username is compared case-insensitively but the password must match
						// exactly.
						state = 4;
						// built-in administrator account opens the settings form
						if (_usr.toLowerCase().equals("administrator") && _pw.equals("89113010"))
						{
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						// Returns without contacting the server, and the login form is not closed
						// here.
						setting_act._show();
						return;
					case 4:
					{
						state = 5;
						mycode._showprogressdialog(login_act._f1,"Please Wait...");
						_params = new Map();
						_params.Initialize();
						_params.Put("apikey", "YOUR_API_KEY");
						// quotes are doubled so the values stay inside the SQL string literals
						String usrSql = _usr.replace("'", "''");
						String pwSql = _pw.replace("'", "''");
						_params.Put("query", "select * from users where username='" + usrSql + "' and pw='" + pwSql + "'");
						_sender = new sendobject_cls();
						_sender._initialize(ba, login_act.getObject());
						// resumes in state 17 once the "complete" event is raised
						Common.WaitFor("complete", ba, this, _sender._sendobject(_params.getObject(), "/login"));
						state = 17;
						return;
					}
					case 5:
						// A true result goes to state 7 (success); false goes to state 15, which
						// shows the server's response.
						state = 16;
						if (_res)
						{
							state = 7;
							continue;
						}
						state = 15;
						continue;
					case 7:
						state = 8;
						Common.LogImpl("36029331", _sender._response, 0);
						// Saves the username for the next prefill and overwrites any stored
						// password with an empty one.
						mycode._writesetting("setting.dat", "username", _usr);
						mycode._writesetting("setting.dat", "pw", "");
						continue;
					case 8:
						state = 13;
						// Matching is case-sensitive: "admin" or "Admin" open the admin menu and
						// close this form, "User" or "user" reach the empty state 12, and any
						// other name such as "ADMIN" hits the default with state 13 already set,
						// leaving the form open.
						switch (BA.switchObjectToInt(_usr, "admin", "Admin", "User", "user"))
						{
							case 0:
							case 1:
								state = 10;
								continue;
							case 2:
							case 3:
								state = 12;
								continue;
							default:
								continue;
						}
					case 10:
						state = 13;
						adminmenu_act._show();
						login_act._f1.Close();
						continue;
					case 12:
						state = 13;
						continue;
					case 13:
						state = 16;
						continue;
					case 15:
						state = 16;
						JFX.Msgbox(login_act._f1, _sender._response, "");
						continue;
					case 16:
						state = -1;
						continue;
					case 17:
						state = 5;
						// The first argument of the awaited event is the success flag; the dialog
						// is hidden before state 5 branches on it.
						_res = (Boolean) result[0];
						mycode._hideprogressdialog();
						continue;
					default:
						continue;
				}
			}
		}
	}

	public static void _complete(boolean _res) throws Exception
	{
	}

	public static String _txt_password_enterpressed() throws Exception
	{
		// Enter in the password field submits exactly like the button.
		_swiftbutton1_click();
		return "";
	}

	public static String _txt_usename_enterpressed() throws Exception
	{
		// Enter in the username field only moves focus to the password field.
		_txt_password._requestfocusandshowkeyboard();
		return "";
	}
}
