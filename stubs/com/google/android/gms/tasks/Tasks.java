// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks), as the Play Feature Delivery stand-in returns them: completed tasks only.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }
}
