// Stand-in for Play services' ApiException (play-services-basement): a failed call with its Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }

    public String getStatusMessage() {
        return mStatus.getStatusMessage();
    }
}
