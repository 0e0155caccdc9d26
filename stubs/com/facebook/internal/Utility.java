/*
 * Stand-in for Facebook's internal Utility (com.facebook.android:facebook-core): only the
 * callback type of a Graph "me" request.
 */
package com.facebook.internal;

import com.facebook.FacebookException;

import org.json.JSONObject;

public final class Utility {
    private Utility() {
    }

    public interface GraphMeRequestWithCacheCallback {
        void onSuccess(JSONObject userInfo);

        void onFailure(FacebookException error);
    }
}
