// Stand-in for Google Sign-In (play-services-auth): the sign-in intent names Play services' sign-in action;
// no activity answers it here, so whoever drives the app answers it with EXTRA_ID_TOKEN (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public final class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }
}
