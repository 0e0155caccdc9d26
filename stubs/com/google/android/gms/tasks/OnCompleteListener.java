// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks), as the Play Feature Delivery stand-in returns them: completed tasks only.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
