/*
 * Stand-in for the Drive Android API (play-services-drive's com.google.android.gms.drive), which
 * Google retired and no registry serves; written from its one caller, BackupActivity, with only the
 * members it calls. The Drive server can't be had, so the account's app folder is the folder that
 * the Drive v3 stand-in (com.google.api.services.drive) uses, <app files>/drive/<account>/, each
 * file stored as <file id>/<title>; ids are random UUIDs. The account is the one the
 * GoogleApiClient (play-services-base) is built for; DriveClient is its client for Drive.API.
 */
package com.google.android.gms.drive;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;

import java.io.File;

public final class Drive {
    static final Api.ClientKey<DriveClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Drive.API",
            new Api.AbstractClientBuilder<DriveClient, Api.ApiOptions.NoOptions>() {
                @Override
                public DriveClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                               GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
                    return new DriveClient(new File(context.getFilesDir(), "drive/" + settings.getAccountName()), looper);
                }
            }, CLIENT_KEY);

    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");

    public static final DriveApi DriveApi = new DriveApi();

    private Drive() {
    }
}
