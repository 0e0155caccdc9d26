/*
 * Lets one object stand behind many unrelated callback interfaces. The constructor used and kind
 * decide what target holds, and each interface method casts target to the type it needs. The int
 * constructor builds default targets by kind, the other constructors take an application, a toggle
 * group or any object directly, and setProductList can later replace target. A call whose
 * interface does not match the target's runtime type fails with ClassCastException. A static
 * helper builds and queues crash_defend reports, and getInstance shares one instance backed by a
 * ConcurrentHashMap.
 */
package app.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.d0_2;
import androidx.appcompat.app.e0_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.x0_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.v_2;
import com.apm.insight.CrashType;
import com.apm.insight.MonitorCrash;
import com.apm.insight.entity.Header;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.messaging.r_2;
import com.syronix.common.net.model.v1.HybridRequestModelInput;

import menu.MenuCallback;
import menu.MenuModel;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import insets.InsetsListener;
import insets.InsetsSnapshot;
import insets.ViewChecks;
import insets.ViewRegistry;

import app.lifecycle.ActivityLifecycleTracker;
import logs.LogUtils;
import services.ServiceRegistry;
import streams.StreamUtils;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProxyHolder implements MenuCallback, x0_2, extractors.EntryExtractor,
        WebMessageListenerBoundaryInterface, rewind.Rewinder,
        androidx.activity.result.b_2, factory.ObjectFactory,
        transform.FrameTransformer, fragments.FragmentHost,
        InsetsListener, com.google.android.material.button.a_2, steps.StepListener, scheduling.PriorityHook {

    /**
     * Each role method casts this field to its own expected type. It stays null after the
     * no-argument constructor.
     */
    public Object target;
    // selects which role this instance plays
    public int kind;
    /**
     * Marked volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance.
     */
    public static volatile ProxyHolder instance;

    public ProxyHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from both creating one. Kind 0 takes the constructor's
     * default branch, so the shared target is a ConcurrentHashMap, which is what getJsonByKey
     * casts to.
     */
    public static ProxyHolder getInstance() {
        if (instance == null) {
            synchronized (ProxyHolder.class) {
                if (instance == null) {
                    instance = new ProxyHolder(0);
                }
            }
        }
        return instance;
    }

    public ProxyHolder() {
        kind = 11;
    }

    /**
     * Kinds 3, 5, 8 and 25 get their own targets, and every other value, 0 included, gets a
     * ConcurrentHashMap. Kind 3's HashMap is the map getFloatValue reads, and kind 5 picks its
     * node provider by API level, passing this holder to it.
     */
    public ProxyHolder(int kind) {
        this.kind = kind;
        if (kind == 3) {
            target = new HashMap();
        }else if (kind == 5){
            if (Build.VERSION.SDK_INT >= 26) {
                target = new accessibility.ModernNodeProvider(this);
            } else {
                target = new accessibility.LegacyNodeProvider(this);
            }
        } else if (kind == 8) {
            target = createAsyncHandler();
        }  else if (kind == 25) {
            target = store.DefaultStore.shared;
        } else {
            target = new ConcurrentHashMap();
        }

    }

    /**
     * Returns a Handler on the main looper. From API 28 it comes from AsyncHandlers.create. Below
     * that, reflection calls the hidden Handler(Looper, Callback, boolean) constructor with true,
     * and if that constructor is missing or inaccessible a plain Handler is used. When the
     * constructor itself throws, unchecked causes are rethrown as they are and checked ones are
     * wrapped.
     */
    private Handler createAsyncHandler() {
        Looper looper = Looper.getMainLooper();
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            handler = handlers.AsyncHandlers.create(looper);
        } else {
            try {
                Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                handler = constructor.newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                handler = new Handler(looper);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException)cause;
                }

                if (cause instanceof Error) {
                    throw (Error)cause;
                }

                throw new RuntimeException(cause);
            }
        }

        return handler;
    }

    /**
     * Builds one crash_defend event from the throwable, the thread and the matched rule, tags it
     * with crashMd5 and uuid, and queues it for upload together with the request header. Any
     * failure while filling the JSON is swallowed, so this block never throws.
     */
    public static void reportPortraitCrash(Throwable t, Thread thread, protector.ProtectorRule rule, String crashMd5, String uuid) {
        CrashType logType = CrashType.PORTRAIT;
        Context context = com.apm.insight.g_2.a;

        String[] ruleKeys = protector.ProtectorState.keys;
        report.ReportEntry logObject = r_2.a().c(logType, new androidx.appcompat.app.c_2(rule, t, thread, 11));
        Header header = Header.a();
        header.j();
        header.k();
        header.h();
        Header.addRuntimeHeader(header.a);
        Header.f(header);

        LogUtils.fillHeader(logObject, header, logType);
        JSONObject data = new JSONObject();

        try {
            logObject.put("event_type", "crash_defend");
            logObject.put("crash_md5", crashMd5);
            logObject.put("crash_uuid", uuid);
            status.StatusBarCache.append(context, logObject.data);
            data.put("data", logObject.data);
            data.put("header", header.a);
        } catch (Throwable e) {
        }

        upload.UploadManager.getInstance().getClass();
        // If anything failed before data.put("data"), data stays empty and nothing is queued. A
        // failure on the header put still sends the report, just without a header.
        if (data.length() != 0) {
            settings.TaskDispatcher.get().post(new upload.UploadTask(data, 1));
        }

        MonitorCrash monitorCrash = com.apm.insight.f_2.b;
        if (monitorCrash != null) {
            monitorCrash.addTags("crash_after_portrait", "true");
        }
    }

    public boolean onCommand(int type, int actionType, Bundle extra) {
        return false;
    }

    /**
     * Kind 10: target becomes the application's SharedPreferences file monitor_downgrade, opened
     * with mode 0 (private).
     */
    public ProxyHolder(Application application) {
        this.kind = 10;
        if ((SharedPreferences) target == null){
            synchronized (this){
                if ((SharedPreferences) target == null){
                    SharedPreferences sp = application.getSharedPreferences("monitor_downgrade", 0);
                    target = sp;
                }
            }
        }

    }

    public ProxyHolder(MaterialButtonToggleGroup group) {
        this(group, 19);
        this.kind = 19;
    }

    @Override
    public final Object create() {
        if (kind ==  14) {
            holders.ComponentPair component = (holders.ComponentPair) target;
            return new loaders.PooledLoader((sources.DataSource) component.source, (util.ObjectPool) component.pool);
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                return new hashing.DigestHolder(digest);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final boolean hasFlag(Object o) {
        // hasFlag and getLevel read the flag and level of a holders.LevelEntry, and any other
        // argument type throws ClassCastException.
        boolean flag = ((holders.LevelEntry) o).flag;
        return flag;
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel model) {
        // Acts only on the root menu and only when the target's Y flag is set. The window callback
        // is notified unless the target's j0 flag is set. The event is always reported as handled.
        if (model == model.getRootMenu() && ((e0_2)target).Y) {
            final Window.Callback w = ((e0_2)target).E.getCallback();
            if (w != null && !((e0_2)target).j0) {
                w.onMenuOpened(108, model);
            }
        }
        return true;
    }

    @Override
    public void a(int i) {
    }

    /**
     * Puts value under TIME_SENSITIVE in the delays of the PriorityConfig target.
     */
    @Override
    public final void putTimeSensitive(long value) {
        ((priority.PriorityConfig)target).delays.put(priority.Priority.TIME_SENSITIVE, value);
    }

    /**
     * C, D, E, G and the int and array getters below need an AppCompatTextView target and pass
     * straight through to its static access methods.
     */
    public final void C(int arg0, int arg1, int arg2, int arg3) {
        AppCompatTextView.access$601((AppCompatTextView)target, arg0,  arg1,  arg2,  arg3);
    }

    public final void D(int[] arg0, int arg1) {
        AppCompatTextView.access$701((AppCompatTextView)target, arg0, arg1);
    }

    public final int s() {
        return AppCompatTextView.access$001((AppCompatTextView)target);
    }

    public final void E(int arg0) {
        AppCompatTextView.access$801((AppCompatTextView)target, arg0);
    }
    public final int t() {
        return AppCompatTextView.access$101((AppCompatTextView)target);
    }

    @Override
    public void g(int arg0) {
    }

    /**
     * Reads protector_module.metas from the config registered for the current MonitorCrash and
     * turns each element into a ProtectorRule. A missing config or a failed lookup gives an empty
     * list.
     */
    public final ArrayList getProtectorRules() {
        ArrayList ruleList = new ArrayList();
        int flags = settings.MonitorFlags.value;
        JSONArray metas = null;

        try {
            JSONObject tmpConfig = ((settings.ConfigHolder) settings.ConfigHolder.holders.get(report.ReportKeys.keyFor(com.apm.insight.f_2.b))).config;
            if (tmpConfig != null) {
                metas = StreamUtils.getArray(tmpConfig, "protector_module", "metas");
            }
        } catch (Throwable e) {
        }

        if (metas != null) {
            try {
                // A non-object element makes optJSONObject return null, so the next call throws
                // and the loop stops, keeping the rules already added. Missing fields become empty
                // strings through optString, and a literal "-" in clazzName or methodName is
                // stored as an empty string.
                for(int i = 0; i < metas.length(); ++i) {

                    JSONObject jsonObject = metas.optJSONObject(i);

                    protector.ProtectorRule rule = new protector.ProtectorRule();

                    String clazzName = jsonObject.optString("clazzName");
                    if (!TextUtils.equals("-", clazzName)) {
                        rule.className = clazzName;
                    } else {
                        rule.className = "";
                    }

                    rule.ruleId = jsonObject.optString("rule_id");
                    rule.throwableClassName = jsonObject.optString("throwableClassName");

                    String methodName = jsonObject.optString("methodName");
                    if (!TextUtils.equals("-", methodName)) {
                        rule.methodName = methodName;
                    } else {
                        rule.methodName = "";
                    }

                    rule.threadName = jsonObject.optString("threadName");
                    rule.processName = jsonObject.optString("processName");
                    rule.detailMessage = jsonObject.optString("detailMessage");

                    ruleList.add(rule);
                }
            } catch (Throwable e) {
            }
        }
        return ruleList;
    }


    /**
     * Returns a copy holding every top-level key of the stored object, so callers can add or
     * remove keys without changing the map. Nested values are still shared with the stored object.
     * An absent key gives a new empty object, and a failed copy returns the stored object itself.
     */
    public final JSONObject getJsonByKey(String key) {
        JSONObject temp = (JSONObject)((ConcurrentHashMap)target).get(key);
        if (temp != null) {
            LinkedList<String> keyName = new LinkedList();
            Iterator<String> keys = temp.keys();
            if (keys != null) {
                while(keys.hasNext()) {
                    keyName.add(keys.next());
                }

                try {
                    return new JSONObject(temp, (String[])keyName.toArray(new String[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                    return temp;
                }
            }
        }

        return new JSONObject();
    }

    public final int u() {
        return AppCompatTextView.access$201((AppCompatTextView)target);
    }
    public final int[] v() {
        return AppCompatTextView.access$301((AppCompatTextView)target);
    }
    public final int w() {
        return AppCompatTextView.access$401((AppCompatTextView)target);
    }
    /**
     * Two-level lookup in the kind 3 HashMap: group selects an inner map, and key selects a
     * float[] whose first element is returned. Example: if group g maps k to {1.5, 2}, the call
     * (k, g) gives 1.5. An absent group, an absent key, a null array or an empty array gives NaN.
     */
    public final float getFloatValue(String key, Object group) {
        return !((HashMap)target).containsKey(group) ? Float.NaN : this.getFloatValue((HashMap)((HashMap)target).get(group), key);
    }

    public float getFloatValue(HashMap values, Object key) {
        if (values != null && values.containsKey(key)) {
            float[] vals = (float[])values.get(key);
            if (vals == null) {
                return Float.NaN;
            } else {
                return vals.length > 0 ? vals[0] : Float.NaN;
            }
        } else {
            return Float.NaN;
        }
    }

    /**
     * Rejects a null or empty list. After that, every product's b value other than play_pass_subs
     * must be the same, so play_pass_subs entries may mix with any one other value. On success
     * target is replaced by zzai.zzj(products), whatever kind this holder has.
     */
    public final void setProductList(List<u_2> products) {
        if (products == null || products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet<String> types = new HashSet<>();
        for(u_2 product : products) {
            if (!"play_pass_subs".equals(product.b)) {
                types.add(product.b);
            }
        }
        if (types.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.target = zzai.zzj(products);
    }

    public accessibility.NodeInfo getSavedState(int id) {
        return null;
    }
    public accessibility.NodeInfo getLiveState(int id) {
        return null;
    }
    /**
     * Moves the ByteBuffer target back to position 0 and returns it, so its contents can be read
     * again from the start. The cast to Buffer binds the call to Buffer.position(int) rather than
     * to ByteBuffer's own override.
     */
    @Override
    public final Object rewind(){
        ((Buffer)(ByteBuffer)this.target).position(0);
        return (ByteBuffer)this.target;
    }
    @Override
    public final void cleanup(){
    }

    public final void G(TextClassifier arg0) {
        AppCompatTextView.access$901((AppCompatTextView)target, arg0);
    }
    public final TextClassifier z() {
        return AppCompatTextView.access$501((AppCompatTextView)target);
    }

    /**
     * Needs a URL target. Each call returns a new connection that is not yet connected.
     */
    public final URLConnection openUrlConnection() throws IOException {
        return ((URL) target).openConnection();
    }

    @Override
    public String toString() {
        // Kind 17 appends the FragmentRef target, and kind 24 returns only the URL text. Every
        // other kind uses the default from Object.
        if (kind == 17) {
            return super.toString() + "{fragment=" + (fragments.FragmentRef)target + "}";
        }else if (kind == 24) {
            return ((URL) target).toString();
        } else {
            return super.toString();
        }
    }



    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }
    @Override
    public final app.config3.PreviewFrame transform(final app.config3.PreviewFrame preFrame) {
        final preview.PreviewModules modules = (preview.PreviewModules)target;
        androidx.loader.content.g_2 task = new androidx.loader.content.g_2(preFrame, modules, 3);
        int code = tunnel.TunnelException.code;
        try {
            return (app.config3.PreviewFrame)task.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new tunnel.TunnelException("TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.", e);
        }
    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface boundaryMessage = (WebMessageBoundaryInterface)LogUtils.castTo(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] portHandlers = boundaryMessage.getPorts();
        channels.ChannelPort[] channelPorts = new channels.ChannelPort[portHandlers.length];
        for(int i = 0; i < portHandlers.length; ++i) {
            channelPorts[i] = new channels.ChannelPort(portHandlers[i]);
        }
        webmessage.MessageData messageData;
        if (bridge.BridgeFeature.messagePayload.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface)LogUtils.castTo(WebMessagePayloadBoundaryInterface.class, boundaryMessage.getMessagePayload());
            int type = payload.getType();
            if(type != 0){
                if (type == 1) {
                    messageData = new webmessage.MessageData(payload.getAsArrayBuffer());
                }else {
                    messageData = null;
                }
            }else{
                messageData = new webmessage.MessageData(payload.getAsString());
            }

        } else {
            messageData = new webmessage.MessageData(boundaryMessage.getData());
        }

        if (messageData != null) {
            JsReplyProxyBoundaryInterface replyBoundary = (JsReplyProxyBoundaryInterface)LogUtils.castTo(JsReplyProxyBoundaryInterface.class, replyProxy);
            bridge.ReplyPeer peer = (bridge.ReplyPeer) replyBoundary.getOrCreatePeer(new bridge.PeerFactory(replyBoundary, 0));
            ((webmessage.MessageListener)target).onPostMessage(view, messageData, sourceOrigin, isMainFrame, peer);
        }
    }

    @Override
    public final void onCloseMenu(final MenuModel model, boolean allMenusAreClosing) {
        final MenuModel rootMenu = model.getRootMenu();
        boolean isSubMenu = rootMenu != model;
        final MenuModel windowMenu = isSubMenu?rootMenu:model;

        d0_2 panel = null;
        d0_2[] panels = ((e0_2)target).e0;
        int count;
        if (panels != null) {
            count = panels.length;
        } else {
            count = 0;
        }
        for(int i = 0; i < count; ++i) {
            d0_2 tmpPanel = panels[i];
            if (tmpPanel != null && tmpPanel.h == windowMenu) {
                panel = tmpPanel;
                break;
            }
        }
        if (panel != null) {
            // For a submenu, the root panel goes through u and is then passed to w with true,
            // regardless of allMenusAreClosing. For a root menu, the flag is passed through
            // unchanged.
            if (isSubMenu) {
                ((e0_2)target).u(panel.a, panel, rootMenu);
                ((e0_2)target).w(panel, true);
            } else {
                ((e0_2)target).w(panel, allMenusAreClosing);
            }
        }

    }
    @Override
    public final int getLevel(Object o) {
        int level = ((holders.LevelEntry)o).level;
        return level;
    }

    /**
     * Returns the canonical name of the resumed activity. It returns an empty string when the
     * tracker is not registered, holds no reference, or its reference yields null.
     * getCanonicalName is null for anonymous and local classes, so the result can also be null.
     */
    public final String getCurrentActivityName() {
        String name = "";
        ActivityLifecycleTracker monitor = (ActivityLifecycleTracker) ServiceRegistry.get(ActivityLifecycleTracker.class);
        if (monitor != null && monitor.resumedActivity != null) {
            Activity act = (Activity)monitor.resumedActivity.get();
            if (act != null) {
                name = act.getClass().getCanonicalName();
            }
        }

        String result = name;
        return result;
    }

    @Override
    public final InsetsSnapshot onApplyInsets(View arg0, InsetsSnapshot arg1) {
        AppBarLayout appBar = (AppBarLayout)target;
        appBar.getClass();
        WeakHashMap registry = ViewRegistry.views;
        InsetsSnapshot value = null;
        value = ViewChecks.fitsWindow(appBar) ? arg1 : null;
        if (!util.Equality.same(appBar.z, value)) {
            appBar.z = value;
            appBar.setWillNotDraw(!(appBar.O != null && appBar.getTopInset() > 0));
            appBar.requestLayout();
        }
        return arg1;
    }

    public final boolean isPhoneDevice() {
        // A device without the telephony feature counts as a phone. With the feature, false is
        // returned only when the phone type is not 0 (PHONE_TYPE_NONE) and both the device ID and
        // the subscriber ID are empty.
        if (!((Context)target).getPackageManager().hasSystemFeature("android.hardware.telephony")) {
            return true;
        }

        TelephonyManager telephonyManager = (TelephonyManager) ((Context)target).getSystemService("phone");
        if (telephonyManager.getPhoneType() != 0) {
            if (TextUtils.isEmpty(telephonyManager.getDeviceId()) && TextUtils.isEmpty(telephonyManager.getSubscriberId())) {
                return false;
            }
        }
        return true;
    }

    public final v_2 newBillingBridge() {
        v_2 bridge = new v_2(this);
        return bridge;
    }

    /**
     * Each step's key and value are added to the config of the HybridRequestModelInput target.
     */
    @Override
    public final void onStep(String key, String value) {
        ((HybridRequestModelInput)target).addConfig(key,value);
    }

    public final Object getTarget() {
        return this.target;
    }

    /**
     * Handles the billing proxy activity's result. The response code read from the result intent
     * is sent to the activity's ResultReceiver, if one exists, with the intent's extras or null. A
     * result code other than -1 (RESULT_OK), or a nonzero response code, is logged. The activity
     * is finished in every case.
     */
    @Override
    public final void c(Object obj) {
        ProxyBillingActivity activity = (ProxyBillingActivity)target;
        ActivityResult result = (ActivityResult)obj;
        activity.getClass();
        Intent intent = result.u;
        int responseCode = zzb.zzc(intent, "ProxyBillingActivity");
        ResultReceiver resultReceiver = activity.x;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.n;

        if (resultCode != -1 || responseCode != 0) {
            zzb.zzl("ProxyBillingActivity", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }

        activity.finish();
    }
}
