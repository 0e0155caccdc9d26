/*
 * Abstract Binder base for the interface; subclasses supply the behaviour, and transactionCode is
 * fixed at 0.
 */
package aidl;

import android.os.Binder;

public abstract class AidlStubG extends Binder implements MergeGuestContinuation {
    public static final int transactionCode = 0;
}
