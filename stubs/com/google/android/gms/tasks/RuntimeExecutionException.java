// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks), as the Play Feature Delivery stand-in returns them: completed tasks only.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
