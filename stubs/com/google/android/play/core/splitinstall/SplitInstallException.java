// Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery), which can't be had here: no module is ever installed.
package com.google.android.play.core.splitinstall;

public class SplitInstallException extends RuntimeException {
    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
