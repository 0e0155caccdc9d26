/*
 * Abstract Binder base for the interface; subclasses supply the behaviour, and transactionCode is
 * fixed at 0.
 */
package aidl;

import android.os.Binder;

public abstract class AidlStubE extends Binder implements FixDirtyDataContinuation {
    public static final int transactionCode = 0;
}
