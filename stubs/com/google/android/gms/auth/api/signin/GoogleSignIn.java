// Stand-in for Google Sign-In (play-services-auth): a result intent carrying EXTRA_ID_TOKEN signs in with that
// token; any other result fails as cancelled (status 12501), as the real SDK reports a dismissed sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "sign in cancelled")));
        }
        return Tasks.forResult(new GoogleSignInAccount(idToken));
    }
}
