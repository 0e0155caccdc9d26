/*
 * Combines several unrelated callback and factory roles in one class, and the final type field
 * picks the behavior where it matters. toIdInterface turns a binder into a device-id service
 * proxy, and fetchIdFromService then sends one parcel transaction through that proxy to read an id
 * string. Type 12 takes one service path and every other type takes the other. Other members open
 * an instrumented HTTP GET, write a ByteBuffer to a file, choose a network monitor by permission
 * and rewrite a View's private flags by reflection, while the remaining overrides return fixed
 * values.
 */
package app.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import aidl.AidlProxyC;
import aidl.AidlStubC;
import aidl.SamsungIdInterface;

import bitmap.BitmapTarget;
import compat.PermissionCompat;
import load.ResourceCallback;
import deviceid.DeviceRequestListener;
import decode.ImageDecoder;
import msa.MsaIdConstants;
import msa.MsaIdInterface;
import msa.MsaIdProxy;
import transform.ImageTransform;
import image.ImageSource;
import monitor.ConnectivityMonitor;
import monitor.MonitorFactory;
import monitor.MonitorListener;
import monitor.NetworkMonitor;
import monitor.NoopMonitor;
import dialog.DialogBuilder2;
import util.FileUtils;
import http.HttpResponse2;
import resource.DataKey;
import resource.ResourceEncoder;
import resource.ResourceOptions;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance fixes its type at construction, and only toIdInterface, fetchIdFromService and
 * toString read it.
 */
public class DeviceCompat implements androidx.core.widget.l_2,DeviceRequestListener,
        ImageSource,ImageDecoder,ResourceEncoder,ImageTransform,MonitorFactory {
    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a partly
     * constructed object.
     */
    public static volatile DeviceCompat instance;
    /**
     * Cached reflective handle on View.mViewFlags, shared by all instances; it stays null when the
     * lookup failed.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;
    public final int type;

    /**
     * Connects before returning, so URL, connection and HTTP setup errors surface here as
     * IOException; Firebase Performance Monitoring wraps the connection so its timing is recorded,
     * and a non-HTTP URL fails the cast.
     */
    public static HttpResponse2 openConnection2(String url) throws IOException {
        URL calledURL = new URL(url);
        URLConnection open = calledURL.openConnection();
        HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(open);
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new HttpResponse2(httpURLConnection);
    }

    /**
     * Lazily creates a type-0 instance, which takes the default branches of the type switches; the
     * second null check inside the lock stops two racing threads from each creating one.
     */
    public static DeviceCompat getInstance() {
        if (instance == null) {
            synchronized (DeviceCompat.class) {
                if (instance == null)
                    instance = new DeviceCompat(0);
            }
        }
        return instance;
    }

    public DeviceCompat(int type) {
        this.type = type;
    }

    public boolean isEnabledFor(String name) {return true;}

    public DeviceCompat(int type,Object object){
        this.type=type;
    }
    /**
     * Fixes type at 18; getInt throws JSONException when either key is absent or not numeric, so
     * such objects fail construction.
     */
    public DeviceCompat(JSONObject object) throws JSONException {this.type=18;
        int maximumQuantity = object.getInt("maximumQuantity");
        int remainingQuantity = object.getInt("remainingQuantity");}

    /**
     * Returns the in-process service object when the binder's local interface matches, otherwise a
     * new proxy holding the binder for remote calls; a null binder yields null. Example: a binder
     * from another process has no local interface, so a type-0 instance returns an AidlProxyC
     * wrapping it.
     */
    @Override
    public final Object toIdInterface(IBinder binder){
        Object object=null;
        switch (type){
            default:
                int samsungStubType = AidlStubC.TYPE;
                if (binder != null) {
                    IInterface idInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    if (idInterface != null && (idInterface instanceof SamsungIdInterface)) {
                        object=(SamsungIdInterface)idInterface;
                    } else {
                        AidlProxyC aidlProxyC = new AidlProxyC();
                        object=aidlProxyC;
                        aidlProxyC.binder = binder;
                    }
                }
                break;
            // Type 12 queries the MSA descriptor and wraps the binder in MsaIdProxy instead.
            case 12:
                int msaStubType = MsaIdConstants.TYPE;
                if (binder != null) {
                    IInterface obtain = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
                    if (obtain != null && obtain instanceof MsaIdInterface) {
                        object=(MsaIdInterface) obtain;
                    } else {

                        MsaIdProxy msaIdProxy = new MsaIdProxy();
                        object=msaIdProxy;
                        msaIdProxy.binder = binder;
                    }
                }break;
        }
        return object;
    }

    /**
     * Reads the identifier string from the bound id service through its binder.
     */
    @Override
    public final Object fetchIdFromService(Object object) throws RemoteException{
        String string=null;
        // The default branch expects an AidlProxyC: any other object fails the cast, and null
        // fails on its binder. readException rethrows an exception reported by the service before
        // the string is read.
        switch (type){
            default:
                AidlProxyC proxy = (AidlProxyC)object;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    proxy.binder.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    string=obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }break;
            case 12:
                MsaIdInterface proxy2 = (MsaIdInterface)object;
                // Unlike the default branch, a null argument yields null here instead of failing.
                if (proxy2 == null) {
                    return null;
                }
                // Any MsaIdInterface that is not an MsaIdProxy throws ClassCastException here.
                MsaIdProxy proxy3 = (MsaIdProxy) proxy2;
                Parcel obtain3 = Parcel.obtain();
                Parcel obtain4 = Parcel.obtain();
                try {
                    obtain3.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    proxy3.binder.transact(3, obtain3, obtain4, 0);
                    obtain4.readException();
                    string=obtain4.readString();
                } finally {
                    obtain4.recycle();
                    obtain3.recycle();
                }
                break;
        }
        return string;
    }


    /**
     * isSupported and shouldSpan return false, and wrapTransformation and filterInputs return
     * their argument unchanged.
     */
    public boolean isSupported(){
        return false;
    }


    public boolean shouldSpan(Spannable text){
        return false;
    }
    @Override
    public final void onAttached(boolean b){}
    @Override
    public final void e(NestedScrollView v,int i1){}
    @Override
    public final File getCacheFile(DataKey key){
        return null;
    }
    @Override
    public final void onResource(DataKey key, ResourceCallback cb){}
    @Override
    public final void setBitmap(Bitmap bitmap, BitmapTarget target){}
    /**
     * Expects a ByteBuffer, so any other object throws ClassCastException; an IOException from the
     * write is reported as false instead of being thrown.
     */
    @Override
    public final boolean writeToFile(Object obj, File file, ResourceOptions options) {
        ByteBuffer buffer = (ByteBuffer) obj;
        boolean success = false;
        try {
            FileUtils.writeBuffer(buffer, file);
            success = true;
        } catch (IOException e) {
            Log.isLoggable("ByteBufferEncoder", Log.DEBUG);
        }
        return success;
    }
    public TransformationMethod wrapTransformation(TransformationMethod method){
        return method;
    }
    public InputFilter[] filterInputs(InputFilter[] filters){
        return filters;
    }
    public void setTracking(boolean tracking){}
    public void setActive(boolean active){}
    /**
     * Replaces the visibility bits of the view's private flags through reflection.
     */
    public void setViewFlags(int mask,View view) {
        // The lookup runs only while the flag is unset, and the flag is set even on failure, so a
        // missing field leaves viewFlagsField null and later calls do nothing.
        if (!viewFlagsFieldFetched) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
            viewFlagsFieldFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int current = viewFlagsField.getInt(view);
                // -13 equals ~12, so current & -13 clears bits 2 and 3 and keeps the rest before
                // mask is ORed in. Bits of mask outside 12 are set too. Example: current 13
                // (0b1101) becomes 0b0001, and mask 8 (0b1000) then gives 9 (0b1001).
                viewFlagsField.setInt(view, mask | (current & -13));
            } catch (IllegalAccessException ignored) {
            }
        }
    }
    @Override
    public final String toString() {
        // Type 15 returns a fixed description, and every other type uses Object.toString.
        switch (type){
            default:
                return super.toString();
            case 15:
                return "CpuAbnormalConfig{cpuHardWare='unknown', scene='default', cpuSpeed=0.0, smallCpuCoreTimePercent=0.0, middleCpuCoreTimePercent=0.0, BigCpuCoreTimePercent=0.0}";
        }
    }

    /**
     * Returns a ConnectivityMonitor only when the permission check returns 0, Android's granted
     * value, and a NoopMonitor otherwise. In the permitted case the listener must be a
     * DialogBuilder2, or the cast throws ClassCastException.
     */
    @Override
    public final NetworkMonitor build(Context context, MonitorListener monitorListener) {
        boolean permitted = PermissionCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0;
        Log.isLoggable("ConnectivityMonitor", Log.DEBUG);
        return permitted ? new ConnectivityMonitor(context, (DialogBuilder2) monitorListener) : new NoopMonitor();
    }

    /**
     * These callbacks and the long getters below do nothing or return 0 whatever the type.
     */
    @Override
    public final void release() {}
    @Override
    public final void reset() {}

    @Override
    public final long getSize() {
        return 0L;
    }

    @Override
    public final long getCount() {
        return 0L;
    }

    @Override
    public final long getWindow() {
        return 0L;
    }

    @Override
    public final long getTimeout() {
        return 0L;
    }

    @Override
    public final long getInterval() {
        return 0L;
    }

    @Override
    public final long getUpperBound() {
        return 0L;
    }
    @Override
    public final long getMaxSize(){
        return 0L;
    }

    @Override
    public final long getLowerBound(){
        return 0L;
    }

    @Override
    public final long getDelay(){
        return 0L;
    }


}
