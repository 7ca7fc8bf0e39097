package com.telnero.AlQuran.Translation.firebase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.model.LatestUpdate;
import com.telnero.AlQuran.Translation.model.Updates;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App update check: Remote Config says whether an update is required, which version is current
 * and where to get it (MyApplication sets the defaults: not required, "1.0.0", no URL). The
 * listener hears of it, on the main thread, only when an update is required and the installed
 * version is older; what the update brings comes from the update JSON, else the version is its
 * heading.
 * Use: {@code ForceUpdateChecker.with(context).onUpdateNeeded(listener).check()}.
 */
public class ForceUpdateChecker {

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    public interface OnUpdateNeededListener {
        /**
         * @param updateUrl  where the new version is had
         * @param appVersion the new version's name
         * @param update     the same values as a LatestUpdate, with the version as its heading
         */
        void onUpdateNeeded(String updateUrl, String appVersion, LatestUpdate update);
    }

    private final Context context;
    private OnUpdateNeededListener onUpdateNeededListener;

    private ForceUpdateChecker(Context context) {
        this.context = context;
    }

    public static ForceUpdateChecker with(Context context) {
        return new ForceUpdateChecker(context);
    }

    public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
        return this;
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (!remoteConfig.getBoolean(KEY_UPDATE_REQUIRED) || onUpdateNeededListener == null) {
            return;
        }
        String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
        if (!isNewer(currentVersion, getAppVersion())) {
            return;
        }
        String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);
        OnUpdateNeededListener listener = onUpdateNeededListener;
        new Thread(() -> {
            LatestUpdate latestUpdate = fetchLatestUpdate();
            if (latestUpdate == null || latestUpdate.getUpdates() == null || latestUpdate.getUpdates().getHeading() == null) {
                Updates updates = new Updates();
                updates.setHeading(currentVersion);
                updates.setDescription(new ArrayList<>());
                latestUpdate = new LatestUpdate();
                latestUpdate.setCurentVersion(currentVersion);
                latestUpdate.setAppUrl(updateUrl);
                latestUpdate.setUpdates(updates);
            }
            LatestUpdate update = latestUpdate;
            new Handler(Looper.getMainLooper()).post(() -> listener.onUpdateNeeded(updateUrl, currentVersion, update));
        }).start();
    }

    /**
     * What the new version brings, from the update JSON (Constants.URL_APP_VERSION_CHECK); null
     * when it can't be had.
     */
    private static LatestUpdate fetchLatestUpdate() {
        Request request = new Request.Builder().url(Constants.URL_APP_VERSION_CHECK).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() ? new Gson().fromJson(response.body().string(), LatestUpdate.class) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted version names part by part as numbers, so "1.10" is newer than "1.9"; a
     * missing or non-numeric part counts as 0.
     */
    private static boolean isNewer(String version, String than) {
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = than == null ? new String[0] : than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = part(a, i);
            int y = part(b, i);
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
