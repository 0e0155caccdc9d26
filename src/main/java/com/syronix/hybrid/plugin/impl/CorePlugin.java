/*
 * Exposes native actions to hybrid web pages under the plugin name "core", where each annotated
 * method maps one action name, such as "httpRequest" or "logReport", to one action class. Each
 * method builds a new action object per call and passes it the calling activity, the call's data
 * and the call's callback. Any JSONException the action throws propagates to the caller.
 */
package com.syronix.hybrid.plugin.impl;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.action.core.CoreExitWebAction;
import com.syronix.action.core.CoreHttpRequestAction;
import com.syronix.action.core.CoreLogCatAction;
import com.syronix.action.core.CoreLogReportAction;
import com.syronix.action.core.CoreNLogAction;
import com.syronix.action.core.CoreOpenBrowserAction;
import com.syronix.action.core.CoreShowDialogAction;
import com.syronix.hybrid.plugin.HybridPlugin;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.dradenor.annotation.NativePlugin;
import com.dradenor.annotation.PluginAction;

import org.json.JSONException;

@NativePlugin(name = "core")
public class CorePlugin extends HybridPlugin {

    @PluginAction(name = "httpRequest")
    public void httpRequest(PluginCall call) throws JSONException {
        // The callback is cast to JsCallback, so a call whose callback is of another type fails
        // with a ClassCastException before the action runs; the same holds for every method below.
        new CoreHttpRequestAction().onAction(call.getActivity(), call.getData(), (JsCallback) call.getCallback());
    }

    @PluginAction(name = "openBrowser")
    public void openBrowser(PluginCall call) throws JSONException {
        new CoreOpenBrowserAction().onAction(call.getActivity(), call.getData(), (JsCallback) call.getCallback());
    }

    @PluginAction(name = "showDialog")
    public void showDialog(PluginCall call) throws JSONException {
        new CoreShowDialogAction().onAction(call.getActivity(), call.getData(), (JsCallback) call.getCallback());
    }

    @PluginAction(name = "exit")
    public void exit(PluginCall call) throws JSONException {
        new CoreExitWebAction().onAction(call.getActivity(), call.getData(), (JsCallback) call.getCallback());
    }

    @PluginAction(name = "logcat")
    public void logcat(PluginCall call) throws JSONException {
        new CoreLogCatAction().onAction(call.getActivity(), call.getData(), (JsCallback) call.getCallback());
    }

    @PluginAction(name = "nlog")
    public void nlog(PluginCall call) throws JSONException {
        new CoreNLogAction().onAction(call.getActivity(), call.getData(), (JsCallback) call.getCallback());
    }

    @PluginAction(name = "logReport")
    public void logReport(PluginCall call) throws JSONException {
        new CoreLogReportAction().onAction(call.getActivity(), call.getData(), (JsCallback) call.getCallback());
    }
}
