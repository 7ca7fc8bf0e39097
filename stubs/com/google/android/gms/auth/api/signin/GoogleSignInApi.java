/*
 * Stand-in for play-services-auth's GoogleSignInApi (see GoogleSignIn): reads the result that the
 * stand-in SignInActivity returned.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        boolean signedIn = GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful();
        return new GoogleSignInResult(new Status(signedIn ? CommonStatusCodes.SUCCESS : CommonStatusCodes.SIGN_IN_REQUIRED));
    }
}
