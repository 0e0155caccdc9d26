// Stand-in for Google Sign-In (play-services-auth): the signed-in account, of which the app reads the id token.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
