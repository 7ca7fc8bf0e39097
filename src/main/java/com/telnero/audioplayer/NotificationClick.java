/*
 * Activity that only shows the notification_click layout and holds no playback logic of its own.
 */
package com.telnero.audioplayer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationClick extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_click);
    }

}
