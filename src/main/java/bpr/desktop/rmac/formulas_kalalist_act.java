/*
 * Shows a modal window listing the items of one formula and lets the user add or delete them, with
 * every database call sent through sendobject_cls to a remote SQL endpoint. _process_globals
 * creates the form and list, and _show opens the window titled with _formulanumber. Each time the
 * window gains focus, _fill_list reruns the select and rebuilds the list from the returned JSON
 * array. _btnadd_click hands the formula number to the add window, and _delete_kala asks for
 * confirmation, sends a delete by row id and reports the outcome. All state is static, so
 * _formulanumber must hold the formula id before _show, _btnadd_click or _fill_list runs.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.customlistview;
import b4j.example.dateutils;

public class formulas_kalalist_act {
    /**
     * Shared instance; _fill_list reads _formulanumber through it, which resolves to the same
     * static field.
     */
    public static formulas_kalalist_act mostCurrent = new formulas_kalalist_act();
    /**
     * The BA that dispatches this module's events and drives both resumable subs.
     */
    public static BA ba;

    static {
        // Creates the FxBA for this module and loads its handler subs; when the BA is the ShellBA
        // variant, SHELL is raised first and then CREATE with this class name and the BA.
        ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.formulas_kalalist_act",
                null);
        ba.loadHtSubs(formulas_kalalist_act.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true,
                    "bpr.desktop.rmac.formulas_kalalist_act", ba);
        }

    }

    public static Common __c = null;
    /**
     * Formula id kept as text; it is shown in the window title, concatenated into the select query
     * and parsed to an int for the add window.
     */
    public static String _formulanumber = "";
    public static JFX _jfx = null;
    public static Form _form = null;
    // Name is bound by the layout file, keep it as is.
    public static customlistview _clv1 = null;
    public static dateutils _dateutils = null;
    public static cssutils _cssutils = null;
    public static main _main = null;
    public static adminmenu_act _adminmenu_act = null;
    public static formula_list_act _formula_list_act = null;
    public static formulla_addnewkala_act _formulla_addnewkala_act = null;
    public static additem_act _additem_act = null;
    public static changepw_act _changepw_act = null;
    public static editmaterial_act _editmaterial_act = null;
    public static formula_editkala_act _formula_editkala_act = null;
    public static listmaterial_act _listmaterial_act = null;
    public static login_act _login_act = null;
    public static mycode _mycode = null;
    public static report_act _report_act = null;
    public static selectoperator_act _selectoperator_act = null;
    public static setting_act _setting_act = null;
    public static subreport_act _subreport_act = null;
    public static xuiviewsutils _xuiviewsutils = null;
    public static httputils2service _httputils2service = null;

    /**
     * Passed to sendobject_cls._initialize in both resumable subs as the owning module.
     */
    public static Class<?> getObject() {
        return formulas_kalalist_act.class;
    }

    /**
     * Passes the current formula id to the add window and opens it; when that window closes, the
     * focus handler reloads this list.
     */
    public static String _btnadd_click() throws Exception {
        Common.LogImpl("33342337", _formulanumber, 0);
        // Parsed as a double and then truncated, so "12" becomes 12.0 and then 12; an empty or
        // non-numeric _formulanumber makes parseDouble throw.
        formulla_addnewkala_act._formulaid = (int) (Double.parseDouble(_formulanumber));
        formulla_addnewkala_act._show();
        return "";
    }

    /**
     * Starts the state machine at state 0; the call returns once the sub first suspends at the
     * Wait For, so the result notification appears later.
     */
    public static void _delete_kala(final int _id) throws Exception {
        new ResumableSub_Delete_kala(null, _id).resume(ba, null);
    }

    // State machine for the resumable Delete_kala sub.
    public static class ResumableSub_Delete_kala extends BA.ResumableSub {
        public ResumableSub_Delete_kala(formulas_kalalist_act parent, int _id) {
            this.parent = parent;
            this._id = _id;
        }

        formulas_kalalist_act parent;
        int _id;
        /**
         * Locals live in fields so they survive the suspension between sending the request and
         * receiving its result.
         */
        Map _m = null;
        sendobject_cls _seo = null;
        boolean _res = false;

        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;

                        break;
                    case 1:
                        this.state = 4;
                        // Msgbox2 blocks until the user answers; only the No button yields
                        // NEGATIVE, and the cancel slot is left empty.
                        if (formulas_kalalist_act._jfx.Msgbox2(formulas_kalalist_act._form, "Are you sure", "Delete", "Yes", "", "No", JFX.MSGBOX_WARNING) == formulas_kalalist_act._jfx.DialogResponse.NEGATIVE) {
                            this.state = 3;
                        }
                        ;
                        break;
                    // Returning here without a pending Wait For ends the sub, so nothing is sent
                    // when the user picks No.
                    case 3:
                        this.state = 4;
                        return;
                    case 4:
                        this.state = 5;
                        _m = new Map();
                        _m.Initialize();
                        _m.Put("apikey", (Object) ("YOUR_API_KEY"));
                        // The row id is appended as text, so an id of 7 gives "DELETE from
                        // formulaskala WHERE id=7".
                        _m.Put("query", (Object) ("DELETE from formulaskala WHERE id=" + BA.NumberToString(_id)));
                        _seo = new sendobject_cls();
                        _seo._initialize(ba, formulas_kalalist_act.getObject());
                        // Suspends until the sender raises complete; the next resume enters state
                        // 11 with the event arguments in result.
                        Common.WaitFor("complete", ba, this, (Object) (_seo._sendobject(_m.getObject(), "/SqlNonQuery")));
                        this.state = 11;
                        return;
                    case 5:
                        this.state = 10;
                        // Success picks state 7 and failure state 9, and both then fall through to
                        // state 10, which ends the sub.
                        if (_res) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        ;
                        break;
                    case 7:
                        this.state = 10;
                        formulas_kalalist_act._mycode._shownotification("Delete Item");
                        break;
                    case 9:
                        this.state = 10;
                        formulas_kalalist_act._mycode._shownotification("Error...");
                        break;
                    case 10:
                        this.state = -1;
                        ;
                        break;
                    case 11:
                        // The first argument of the complete event is the boolean success flag
                        // used by state 5.
                        this.state = 5;
                        _res = (Boolean) result[0];
                        ;
                        break;
                }
            }
        }
    }

    /**
     * Empty handler with the complete event's signature; the boolean is consumed by the Wait For
     * calls in both resumable subs.
     */
    public static void _complete(boolean _success) throws Exception {
    }

    /**
     * Reloads the list whenever the window gains focus, including its first display and the return
     * from the add window.
     */
    public static String _f1_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus) {
            _fill_list();
        }
        ;
        return "";
    }

    /**
     * Runs the resumable loader; as with the delete, the call returns when the query is first
     * awaited.
     */
    public static void _fill_list() throws Exception {
        new ResumableSub_fill_list(null).resume(ba, null);
    }

    // State machine for the resumable Fill_list sub.
    public static class ResumableSub_fill_list extends BA.ResumableSub {
        public ResumableSub_fill_list(formulas_kalalist_act parent) {
            this.parent = parent;
        }

        formulas_kalalist_act parent;
        Map _m = null;
        sendobject_cls _seo = null;
        boolean _res = false;
        JSONParser _js = null;
        List _lst = null;
        int _i = 0;
        formulas_kalalistrec_cls _rec = null;
        /**
         * Bounds of the For loop over the returned rows: step15 is fixed at 1 and limit15 is the
         * last index.
         */
        int step15;
        int limit15;

        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {

                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            // Clearing before the request means that on failure the list stays
                            // empty instead of showing stale rows.
                            parent._clv1._clear();
                            _m = new Map();
                            _m.Initialize();
                            _m.Put("apikey", (Object) ("YOUR_API_KEY"));
                            // Joins each formula line to its material by materials.row1 =
                            // formulaskala.idkala; with _formulanumber "5" the query ends in "AND
                            // idf=5".
                            _m.Put("query", (Object) ("select * from formulaskala,materials WHERE materials.row1 = formulaskala.idkala AND idf=" +
                                    formulas_kalalist_act.mostCurrent._formulanumber));
                            Common.LogImpl("33145735", " idf=" + formulas_kalalist_act.mostCurrent._formulanumber, 0);
                            _seo = new sendobject_cls();
                            _seo._initialize(ba, formulas_kalalist_act.getObject());
                            // Suspends until complete; state 17 then stores the flag and state 1
                            // branches on it.
                            Common.WaitFor("complete", ba, this, (Object) (_seo._sendobject(_m.getObject(), "/SqlQuery")));
                            this.state = 17;
                            return;
                        case 1:
                            this.state = 16;
                            if (_res) {
                                this.state = 3;
                            } else {
                                this.state = 15;
                            }
                            ;
                            break;
                        case 3:
                            this.state = 4;
                            ;
                            break;
                        case 4:
                            this.state = 13;
                            // From here through the row loop, an exception jumps to state 12
                            // instead of propagating.
                            this.catchState = 12;
                            this.state = 6;
                            break;
                        case 6:
                            this.state = 7;
                            this.catchState = 12;
                            _js = new JSONParser();
                            // The response must be a top-level JSON array; anything else makes
                            // NextArray throw, which lands in the catch state.
                            _js.Initialize(_seo._response);
                            _lst = new List();
                            _lst = _js.NextArray();
                            break;
                        case 7:
                            this.state = 10;
                            step15 = 1;
                            // An empty array gives limit15 = -1, so the test in state 18 fails at
                            // once and no row is added.
                            limit15 = _lst.getSize() - 1;
                            _i = 0;
                            this.state = 18;
                            break;
                        case 9:
                            this.state = 19;
                            _m = new Map();
                            // Each array element is one joined row, held as a raw map and wrapped
                            // so it can be passed as a Map.
                            _m = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) (_lst.Get(_i))));
                            _rec = new formulas_kalalistrec_cls();
                            _rec._initialize(ba, _i, _m);
                            // The panel from the record is the visible item, and the record itself
                            // is stored as the item's value.
                            parent._clv1._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_rec._getpanel().getObject()))), (Object) (_rec));
                            // Index _i matches the item just added because the list was cleared
                            // before loading, e.g. three rows are added and resized at 0, 1 and 2.
                            parent._clv1._resizeitem(_i, _rec._getheight());
                            break;
                        case 10:
                            this.state = 13;
                            ;
                            break;
                        // Catch block for parse or build errors: logs the raw response and
                        // continues after the try.
                        case 12:
                            this.state = 13;
                            this.catchState = 0;
                            Common.LogImpl("33145752", _seo._response, 0);
                            break;
                        case 13:
                            this.state = 16;
                            // Leaving the try disarms the catch so later exceptions propagate
                            // normally.
                            this.catchState = 0;
                            ;
                            break;
                        case 15:
                            this.state = 16;
                            // Request failure path: logs whatever response text the sender holds.
                            Common.LogImpl("33145755", _seo._response, 0);
                            break;
                        case 16:
                            this.state = -1;
                            ;
                            break;
                        case 17:
                            this.state = 1;
                            _res = (Boolean) result[0];
                            ;
                            break;
                        case 18:
                            this.state = 10;
                            // Ascending loop while _i <= limit15; the descending branch never
                            // applies since step15 is 1.
                            if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) {
                                this.state = 9;
                            }
                            break;
                        case 19:
                            this.state = 18;
                            // Advances the index and returns to the loop test in state 18.
                            _i = 0 + _i + step15;
                            break;
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no try is active, so the exception is rethrown;
                    // otherwise it is recorded and control moves to the catch state.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Creates the shared form, list and JFX helper; it must run before _show, Delete_kala or
     * Fill_list use them.
     */
    public static String _process_globals() throws Exception {
        _formulanumber = "";
        _jfx = new JFX();
        _form = new Form();
        _clv1 = new customlistview();
        return "";
    }

    public static String _show() throws Exception {
        // The "f1" event prefix links this form to _f1_focuschanged; the window is 600 by 600.
        _form.Initialize(ba, "f1", 600.0, 600.0);
        _form.getRootPane().LoadLayout(ba, "formul_list_lyr");
        _form.setTitle("Formula Number : " + _formulanumber);
        // Blocks until the window closes, so the caller resumes only after the user is done with
        // the list.
        _form.ShowAndWait();
        return "";
    }
}
