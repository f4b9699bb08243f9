/*
 * Starts the JavaFX application and looks for devices on the local subnet. The static block builds
 * the shared FxBA before anything else runs. start then runs every module's process globals once
 * and raises appstart, which shows the splash layout and calls _scandevices. _scandevices learns
 * the host's address and sends an HTTP ping to each host address 1 to 254 under its prefix. Each
 * answer that names a device reaches _jobdone, which adds the serial to the device list and saves
 * a serial-to-link entry in setting.dat. _selectdevice_click turns the chosen serial back into a
 * link, stores it as the current link and moves on to the login screen.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class main extends Application {
	public static main mostCurrent;
	public static BA ba;
	static {
		// The shared BA is created once, when the class loads. loadHtSubs registers this class's
		// methods so that events raised by name, such as appstart, can find them.
		mostCurrent = new main();
		ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.main", null);
		ba.loadHtSubs(main.class);
		// SHELL and CREATE are raised here only when the BA's class name ends in ShellBA.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.main", ba);
		}
		
	}
	
	/**
	 * Passed as the target when ping jobs are created, so their results come back to this class.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
	 public static void main(String[] args) {
        launch(args);
    }
	 
    @Override
    public void start(Stage stage) {
        try {
            // Set before any window or text is created, so the JavaFX renderer sees it; it turns
            // off LCD subpixel text.
            System.setProperty("prism.lcdtext", "false");
            FxBA.application = this;
            Common.setDensity(Screen.getPrimary().getDpi());
			Common.LogDebug("Program started.");
            // Must run before the form is built, because it creates the static objects that
            // appstart and later handlers use, such as _devicelist and _jfx.
            initializeProcessGlobals();
            Form form = new Form();
            form.initWithStage(ba, stage, 600, 600);
            // Hands the form and the raw command-line arguments to _appstart. Any throwable from
            // this block is printed and ends the process with exit code 1.
            ba.raiseEvent(null, "appstart", form, (String[])getParameters().getRaw().toArray(new String[0]));
        }
        catch(Throwable e) {
            BA.printException(e, true);
            System.exit(1);
        }
    }

	public static JFX _jfx = null;
	public static anywheresoftware.b4j.objects.Form _mainform = null;
	public static b4xloadingindicator _b4xloadingindicator1 = null;
	public static b4j.example.dateutils _dateutils = null;
	public static b4j.example.cssutils _cssutils = null;
	public static b4xcombobox _devicelist = null;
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
	public static bpr.desktop.rmac.mycode _mycode = null;
	public static bpr.desktop.rmac.report_act _report_act = null;
	public static bpr.desktop.rmac.selectoperator_act _selectoperator_act = null;
	public static bpr.desktop.rmac.setting_act _setting_act = null;
	public static bpr.desktop.rmac.subreport_act _subreport_act = null;
	public static bpr.desktop.rmac.xuiviewsutils _xuiviewsutils = null;
	public static bpr.desktop.rmac.httputils2service _httputils2service = null;
/**
 * Returns true for every error and does nothing else.
 */
public static boolean _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;}
/**
 * Replaces the placeholder form made by _process_globals with the real stage form. The progress
 * dialog is initialized before the scan so that mycode._showprogressdialog can use it afterwards.
 */
public static String _appstart(anywheresoftware.b4j.objects.Form _form1,String[] _args) throws Exception{
_mainform = _form1;
_mainform.getRootPane().LoadLayout(ba,"splash_lyr");
_mainform.Show();
mycode._progressdialog._initialize(ba);
_scandevices();
return "";
}
/**
 * Reruns the full scan. Nothing here clears the list first, so a device that answers again is
 * appended again.
 */
public static String _btnrefresh_click() throws Exception{
_scandevices();
return "";
}
public static String _jobdone(bpr.desktop.rmac.httpjob _j) throws Exception{
if (_j._success) { 
final String _t1 = _j._getstring();
// A reply counts only if the marker occurs after its first character. The serial starts seven
// characters after "serial", which skips the word and one separator, and ends at the first ';' in
// the text. For "xMicrosib serial:AB12;" that is indices 17 to 21, giving "AB12". If that ';' came
// before the serial, substring would throw.
final int _ix = _t1.indexOf("Microsib");
if (_ix>0) { 
// a responding device is listed by its serial; the job name holds its link
final String _serial = _t1.substring(_t1.indexOf("serial")+7,_t1.indexOf(";"));
_devicelist._cmbbox.getItems().Add((Object)(_serial));
// Each serial is its own key, so a repeated serial overwrites its earlier link;
// _selectdevice_click reads it back by that key.
mycode._writesetting("setting.dat",_serial,_j._jobname);
 };
};
return "";
}
private static boolean processGlobalsRun;
public static void initializeProcessGlobals() {
    // The flag is set before the calls run, so a failed run is not attempted again. Checked
    // exceptions are rethrown unchecked and reach the catch in start.
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
// dateutils and cssutils are set up first, then this class and the others.
dateutils._process_globals();
cssutils._process_globals();
main._process_globals();
adminmenu_act._process_globals();
formula_list_act._process_globals();
formulas_kalalist_act._process_globals();
formulla_addnewkala_act._process_globals();
additem_act._process_globals();
changepw_act._process_globals();
editmaterial_act._process_globals();
formula_editkala_act._process_globals();
listmaterial_act._process_globals();
login_act._process_globals();
mycode._process_globals();
report_act._process_globals();
selectoperator_act._process_globals();
setting_act._process_globals();
subreport_act._process_globals();
xuiviewsutils._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * Shared by all calls: slots 0 and 1 are filled on the first call only, and the last slot is
 * rebuilt from each call's seed.
 */
private static byte[][] keys;
// XORs the data in place with the package name, a fixed key and a key derived from the seed
public static String xorDecode(final byte[] data, final int seed) throws Exception {
	// The Runnable runs directly on the calling thread, so the caller's array is already changed
	// in place when the string is built. Checked exceptions come out as RuntimeException.
	Runnable r = new Runnable() {

		public void run() {
			int mask = 3;
			int seed2 = 406826;
			seed2 += (seed / 3);
			try {
				if (keys == null) {
					keys = new byte[mask][];
					keys[0] = BA.packageName.getBytes("UTF8");
					keys[1] = "".getBytes("UTF8");
				}
				// The seed-derived key is the four bytes of seed2, most significant byte first.
				keys[mask - 1] = new byte[] { (byte) (seed2 >>> 24) , (byte) (seed2 >>> 16) , (byte) (seed2 >>> 8) , (byte) seed2};
				// Each key is applied over the whole array in turn, cycling through its bytes by i
				// modulo its length.
				for (int j = 0;j < mask;j++) {
					for (int i = 0; i <data.length; i++) {
						data[i] = (byte)(data[i] ^ keys[j][i % keys[j].length]);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	};
	r.run();
	return new String(data, "UTF8");
}
public static anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Runs once, through initializeProcessGlobals. The form created here is a placeholder until
 * _appstart stores the real one.
 */
public static String  _process_globals() throws Exception{
_jfx = new JFX();
_b4xloadingindicator1 = new b4xloadingindicator();
_mainform = new anywheresoftware.b4j.objects.Form();
_devicelist = new b4xcombobox();
return "";
}
public static String  _selectdevice_click() throws Exception{
String _selecteditem = "";
// With nothing selected, the user is told to pick a device and the method returns without changing
// any state.
if (_devicelist._getselectedindex()<0) { 
_jfx.Msgbox(_mainform,"Select Device from list","");
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","sever link="+_mycode._serverlink ,0);
_selecteditem = _devicelist._getitem(_devicelist._getselectedindex());
// Looks up the link saved for the chosen serial. The current value is the fallback only when
// setting.dat does not exist, since a missing key yields an empty string. After a full scan, the
// current value is the last probed address.
_mycode._serverlink  = _mycode._readsetting("setting.dat",_selecteditem,_mycode._serverlink );
// Saved under "link" so that the next _scandevices call reads it back as its starting link.
_mycode._writesetting("setting.dat","link",_mycode._serverlink );
_b4xloadingindicator1._hide();
_login_act._show();
_mainform.Close();
return "";
}
public static String  _scandevices() throws Exception{
int _i = 0;
SocketWrapper.ServerSocketWrapper _serversocket1 = null;
bpr.desktop.rmac.httpjob _job = null;
try {
// Both values are loaded from setting.dat first, but ServerIP is overwritten below whenever an
// address is found.
_mycode._serverip  = _mycode._readsetting("setting.dat","ServerIP","");
_mycode._serverlink  = _mycode._readsetting("setting.dat","link","");
anywheresoftware.b4a.keywords.Common.LogImpl("","1="+_mycode._serverlink ,0);
_serversocket1 = new SocketWrapper.ServerSocketWrapper();
// The socket on port 24053 is opened only to ask for the local address, and it is closed after the
// loop.
_serversocket1.Initialize(ba,(int) (24053),"");
anywheresoftware.b4a.keywords.Common.LogImpl("","Ip address: "+_serversocket1.GetMyIP(),0);
// An empty address means the host has no local network, and no pings are sent.
if ((_serversocket1.GetMyIP()).equals("")) { 
_jfx.Msgbox(_mainform,"Device not connected to local network","");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","Device address: "+_serversocket1.GetMyIP(),0);
_mycode._serverip  = _serversocket1.GetMyIP();
// keep only the network prefix, e.g. "192.168.1."
_mycode._serverip  = _mycode._serverip .substring((int) (0),_mycode._serverip .lastIndexOf("."))+".";
// ping every host address of the local subnet
{
final int step129 = 1;
final int limit129 = (int) (254);
for (_i = (int) (1) ; (step129 > 0 && _i <= limit129) || (step129 < 0 && _i >= limit129); _i = ((int)(0 + _i + step129)) ) {
// Only the job setup is guarded here, so a failure for one host is logged and the loop moves on.
try {
_mycode._serverlink  = "Http://"+_mycode._serverip +BA.NumberToString(_i)+":51044";
_job = new bpr.desktop.rmac.httpjob();
_job._initialize(ba,_mycode._serverlink,main.getObject());
// The download is not awaited; answers arrive later in _jobdone.
_job._download(_mycode._serverlink +"/ping");
 } 
       catch (Exception e138) {
			ba.setLastException(e138);
anywheresoftware.b4a.keywords.Common.LogImpl("","",0);
 };
 }
};
 };
_serversocket1.Close();
 } 
       catch (Exception e146) {
			ba.setLastException(e146);
// Any failure in the scan, for instance when the socket cannot be opened on its port, shows the
// same not-connected message and logs the exception.
_jfx.Msgbox(_mainform,"Device not connected to local network","");
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
}
