/*
 * Keeps application settings as a key-value map in setting.dat in the application folder. It also
 * converts Gregorian dates to Jalali, turns the text "null" into empty or zero values, and wraps
 * one shared progress dialog and desktop notifications. _serverip and _serverlink are shared state
 * that main's scan and device choice write and read. _process_globals must run before the settings
 * methods, because they encode and decode through _stringutils, which stays null until then.
 * main's _appstart must initialize _progressdialog before it is shown.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4j.objects.ControlsUtils;
import anywheresoftware.b4j.objects.FxBA;

public class mycode {
	public static mycode mostCurrent;
	public static BA ba;
	static {
		// One FxBA is created when the class loads; the ShellBA branch raises SHELL and CREATE
		// only under that BA type.
		mostCurrent = new mycode();
		ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.mycode", null);
		ba.loadHtSubs(mycode.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.mycode", ba);
		}
		
	}
	
	public static Class<?> getObject() {
		return mycode.class;
	}
	/**
	 * Plain record type. Initialize sets every number to zero and every string to empty and marks
	 * the record initialized; toString builds its text through BA.TypeToString.
	 */
	public static class _material_{
public boolean IsInitialized;
public int Row1;
public int repeat;
public int fomulaid;
public int enable;
public String itemcode;
public String materialname;
public String unit;
public String date1;
public String time1;
public String shift;
public String operator;
public double telorace;
public double weight;
public double target;
public double timesleep;
public double count;
public void Initialize() {
IsInitialized = true;
Row1 = 0;
repeat = 0;
fomulaid = 0;
enable = 0;
itemcode = "";
materialname = "";
unit = "";
date1 = "";
time1 = "";
shift = "";
operator = "";
telorace = 0;
weight = 0;
target = 0;
timesleep = 0;
count = 0;
}
public String toString() {
    return BA.TypeToString(this, false);
}}
public static anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the ServerIP setting at first, then the subnet prefix found by main's scan, such as
 * "192.168.1.".
 */
public static String _serverip = "";
/**
 * Base URL of the chosen device; main's scan also overwrites it with each probed address.
 */
public static String _serverlink = "";
public static ControlsUtils _controlsutils = null;
public static anywheresoftware.b4a.objects.StringUtils _stringutils = null;
public static bpr.desktop.rmac.progressdialog _progressdialog = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.example.cssutils _cssutils = null;
public static bpr.desktop.rmac.main _main = null;
public static bpr.desktop.rmac.adminmenu_act _adminmenu_act = null;
public static bpr.desktop.rmac.formula_list_act _formula_list_act = null;
public static bpr.desktop.rmac.formulas_kalalist_act _formulas_kalalist_act = null;
public static bpr.desktop.rmac.formulla_addnewkala_act _formulla_addnewkala_act = null;
public static bpr.desktop.rmac.additem_act _additem_act = null;
public static bpr.desktop.rmac.changepw_act _changepw_act = null;
public static bpr.desktop.rmac.editmaterial_act _editmaterial_act = null;
public static bpr.desktop.rmac.formula_editkala_act _formula_editkala_act = null;
public static bpr.desktop.rmac.listmaterial_act _listmaterial_act = null;
public static bpr.desktop.rmac.login_act _login_act = null;
public static bpr.desktop.rmac.report_act _report_act = null;
public static bpr.desktop.rmac.selectoperator_act _selectoperator_act = null;
public static bpr.desktop.rmac.setting_act _setting_act = null;
public static bpr.desktop.rmac.subreport_act _subreport_act = null;
public static bpr.desktop.rmac.xuiviewsutils _xuiviewsutils = null;
public static bpr.desktop.rmac.httputils2service _httputils2service = null;
/**
 * Reads the whole file on every call, with three outcomes. No file returns _defaultvalue. A file
 * without the key returns an empty string rather than the default. A present key returns its
 * stored Base64 text decoded back to UTF-8, so a stored "YWJj" comes back as "abc".
 */
public static String  _readsetting(String _filename,String _key,String _defaultvalue) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_filename)) { 
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_filename);
if (_m.ContainsKey((Object)(_key))) { 
// values are stored Base64 encoded
if (true) return anywheresoftware.b4a.keywords.Common.BytesToString(_stringutils.DecodeBase64(BA.ObjectToString(_m.Get((Object)(_key)))),(int) (0),_stringutils.DecodeBase64(BA.ObjectToString(_m.Get((Object)(_key)))).length,"UTF-8");
 }else {
if (true) return "";
 };
 }else {
if (true) return _defaultvalue;
 };
return "";
}
/**
 * Expects "year/month/day" split on "/"; fewer than three parts throws. Each part is parsed as a
 * number and truncated.
 */
public static String  _gregorian_to_jalali(String _gdate) throws Exception{
String[] _dateparts = null;
int[] _gdm = null;
int[] _jdm = null;
int _gy = 0;
int _gm = 0;
int _gd = 0;
int _gdayno = 0;
int _jdayno = 0;
int _jnp = 0;
int _jy = 0;
int _jm = 0;
int _jd = 0;
int _i = 0;
_dateparts = Regex.Split("/",_gdate);
_gdm = new int[]{31,28,31,30,31,30,31,31,30,31,30,31};
_jdm = new int[]{31,31,31,31,31,31,30,30,30,30,30,29};
_gy = (int) (Double.parseDouble(_dateparts[0])-1600);
_gm = (int) (Double.parseDouble(_dateparts[1])-1);
_gd = (int) (Double.parseDouble(_dateparts[2])-1);
// days since 1600/01/01
_gdayno = 365*_gy+(_gy+3)/4-(_gy+99)/100+(_gy+399)/400;
for (_i = 0; _i <= _gm-1; _i++) {
_gdayno = _gdayno+_gdm[_i];
}
// The leap day is added only for March onward in a Gregorian leap year.
if (_gm>1 && (_gy%4==0 && _gy%100!=0 || _gy%400==0)) {
_gdayno = _gdayno+1;
}
_gdayno = _gdayno+_gd;
// days since Jalali 979/01/01, split into 33-year and 4-year cycles
_jdayno = _gdayno-79;
// Worked example for "2024/3/20": 154942 days since 1600, minus 79, gives 154863. That is 12 full
// 33-year cycles of 12053 days plus 10227, which is exactly seven 4-year blocks of 1461. So the
// year is 979+396+28 = 1403 with 0 days left, and the result is "1403/1/1".
_jnp = _jdayno/12053;
_jdayno = _jdayno%12053;
_jy = 979+33*_jnp+4*(_jdayno/1461);
_jdayno = _jdayno%1461;
// The first year of each 4-year block has 366 days and the rest have 365, so one day is taken off
// before dividing by 365; day 366 becomes the first day of the next year.
if (_jdayno>=366) {
_jy = _jy+(_jdayno-1)/365;
_jdayno = (_jdayno-1)%365;
}
// Months are subtracted while the remainder covers them, stopping after eleven. The last month
// keeps whatever is left and can reach day 30 in the 366-day year.
for (_i = 0; _i < 11 && _jdayno >= _jdm[_i]; _i++) {
_jdayno = _jdayno-_jdm[_i];
}
_jm = _i+1;
_jd = _jdayno+1;
return BA.NumberToString(_jy)+"/"+BA.NumberToString(_jm)+"/"+BA.NumberToString(_jd);
}
/**
 * Returns 0 for the text "null", for text that is not a number, and for a null reference, whose
 * equals call throws into the catch; "12.5" gives 12.5.
 */
public static double  _parsedoubleorzero(String _s) throws Exception{
try {
if ((_s).equals("null")) { 
if (true) return 0;}
else {
if (true) return Double.parseDouble(_s);};
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
if (true) return 0;
 };
return 0;
}
/**
 * Only the exact text "null" becomes empty; a null reference is not caught and throws.
 */
public static String  _nulltoempty(String _s) throws Exception{
if ((_s).equals("null")) { 
if (true) return "";}
else {
if (true) return _s;};
return "";
}
/**
 * Resets the shared link state and creates the helpers that the other methods rely on.
 */
public static String  _process_globals() throws Exception{
_serverip = "";
_serverlink = "";
_controlsutils = new ControlsUtils();
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
_progressdialog = new bpr.desktop.rmac.progressdialog();
return "";
}
/**
 * Both dialog wrappers act on the one shared instance, which main's _appstart initializes.
 */
public static String  _hideprogressdialog() throws Exception{
_progressdialog._close();
return "";
}
public static String  _showprogressdialog(anywheresoftware.b4j.objects.Form _form1,String _message) throws Exception{
_progressdialog._show(_form1,_message);
return "";
}
/**
 * Leaves the file untouched when it does not exist or lacks the key; otherwise rewrites the whole
 * map without that key.
 */
public static String  _removesetting(String _filename,String _key) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_filename)) { 
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_filename);
if (_m.ContainsKey((Object)(_key))) { 
_m.Remove((Object)(_key));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_filename,_m);
 };
 };
return "";
}
/**
 * Loads the existing map first so that other keys survive, then rewrites the whole file. The value
 * is stored as Base64 of its UTF-8 bytes, the form _readsetting decodes.
 */
public static String  _writesetting(String _filename,String _key,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_filename)) { 
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_filename);};
_m.Put((Object)(_key),(Object)(_stringutils.EncodeBase64(_value.getBytes("UTF8"))));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_filename,_m);
return "";
}
public static String  _shownotification(String _text) throws Exception{
// Shows a notification with an empty title.
_controlsutils.ShowNotification("",_text,(int) (3));
return "";
}
/**
 * Takes the text first but passes the title first to ShowNotification.
 */
public static String  _showtitllednotification(String _text,String _title) throws Exception{
_controlsutils.ShowNotification(_title,_text,(int) (3));
return "";
}
}
