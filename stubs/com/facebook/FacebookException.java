/*
 * Stand-in for Facebook's FacebookException (com.facebook.android:facebook-core): the SDK's
 * unchecked exception.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }
}
