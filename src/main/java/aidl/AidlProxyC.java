/*
 * Proxy side of a binder interface; asBinder returns whatever IBinder is stored in the public
 * binder field.
 */
package aidl;

import android.os.IBinder;

public final class AidlProxyC implements SamsungIdInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
