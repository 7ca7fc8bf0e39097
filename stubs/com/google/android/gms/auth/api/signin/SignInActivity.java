/*
 * Stand-in for the Google sign-in screen (see GoogleSignIn): it signs in this machine's user at once
 * and returns the account to the caller.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {
    static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_EMAIL, System.getProperty("user.name") + "@localhost"));
        finish();
    }
}
