/*
 * A binder interface with no methods of its own beyond IInterface.
 */
package aidl;

import android.os.IInterface;

public interface SamsungIdInterface extends IInterface {
}
