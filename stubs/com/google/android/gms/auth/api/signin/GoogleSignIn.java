/*
 * Stand-in for Google sign-in (play-services-auth's com.google.android.gms.auth.api.signin), which is
 * a sign-in service and is not rebuilt here; written from its callers, DriveActivity and DriveTool.
 * Signing in always gives this machine's user (SignInActivity); no password, token or Google server
 * is involved. GoogleSignInAccount and GoogleSignInOptions are play-services-base's own.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account that SignInActivity returned, or a failed task when the intent holds none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new IllegalStateException("Not signed in"));
        }
        return Tasks.forResult(GoogleSignInAccount.fromAccount(new Account(email, "com.google")));
    }
}
