/*
 * A binder interface that declares nothing beyond IInterface's asBinder.
 */
package aidl;

import android.os.IInterface;

public interface MergeGuestContinuation extends IInterface {
}
