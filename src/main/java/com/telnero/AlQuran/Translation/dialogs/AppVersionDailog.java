/*
 * Builds and shows an update prompt from a LatestUpdate object. show() inflates the update layout,
 * and init() fills in its heading, version lines and description and wires the two buttons. Only
 * after that is the AlertDialog created and shown. The alertDialog field is assigned after init()
 * runs; this works because the button listeners read it only when clicked, and by then show() has
 * assigned it.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.model.LatestUpdate;

public class AppVersionDailog {
    private Context mContext;
    private AlertDialog alertDialog;
    private TextView heading;
    private TextView version;
    private TextView description;
    private Button btnUpdate;
    private Button btnLater;
    private RecyclerView recyclerView;
    private String versionName;
    private static final String LOG_TAG = "AppVersionDailog";
    private LatestUpdate update;
    private String appUrl;

    public AppVersionDailog(Context mContext, String versionName, String appUrl, LatestUpdate update) {
        this.mContext = mContext;
        this.versionName = versionName;
        this.appUrl = appUrl;
        this.update = update;
    }

    public void show() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = layoutInflater.inflate(R.layout.update, null);
        alertDialogBuilder.setView(alertLayout);
        // init must run against the inflated view before create(), since it looks up every widget
        // inside alertLayout; the dialog field its listeners rely on is set on the next line.
        init(alertLayout);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    private void init(View alertLayout) {
        recyclerView = alertLayout.findViewById(R.id.rcy_update);
        heading = alertLayout.findViewById(R.id.tv_heading);
        version = alertLayout.findViewById(R.id.tv_version);
        description = alertLayout.findViewById(R.id.tv_description);
        btnUpdate = alertLayout.findViewById(R.id.btn_update);
        btnLater = alertLayout.findViewById(R.id.btn_later);

        heading.setText(update.getUpdates().getHeading());
        version.setText(versionStatus());
        description.setText(shortDescription());
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the link held by the update object with ACTION_VIEW, leaving the system to
                // choose a handler, then closes the prompt.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getAppUrl())));
                alertDialog.dismiss();
            }
        });
    }

    private String shortDescription() {
        StringBuilder sb = new StringBuilder();
        // Puts a newline after each description entry, so ["A","B"] becomes "A\nB\n" with a
        // trailing newline; an empty list gives an empty string.
        for (String des : update.getUpdates().getDescription()) {
            sb.append(des).append("\n");
        }
        return sb.toString();
    }

    private String versionStatus() {
        // The first line shows the versionName passed in, while the second line's value is the
        // installed app's version name, so versionName "X" gives "New Version : X\nCurrent Version : <installed>".
        return "New Version" + " : " + versionName + "\n" + "Current Version : " + installedVersionName();
    }

    private String installedVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void showToast(String message) {
        Toast.makeText(this.mContext, message, Toast.LENGTH_SHORT).show();
    }
}
