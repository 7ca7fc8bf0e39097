/*
 * Stand-in for play-services-auth's Auth (a sign-in service, not rebuilt here; see
 * signin.GoogleSignIn): the sign-in API that BackupActivity calls.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
