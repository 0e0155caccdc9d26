package com.baidu.homework.common.net;

/**
 * Failure of a Net request: the server's errNo with its errMsg, or a transport or parse failure
 * (errorCode -1) with its cause.
 */
public class NetError extends Exception {
    private final int errorCode;

    public NetError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public NetError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.errorCode = -1;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
