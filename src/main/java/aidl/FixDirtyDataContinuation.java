/*
 * A binder interface that adds no methods to IInterface's asBinder.
 */
package aidl;

import android.os.IInterface;

public interface FixDirtyDataContinuation extends IInterface {
}
