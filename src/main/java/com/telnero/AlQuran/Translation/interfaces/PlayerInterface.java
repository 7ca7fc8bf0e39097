/*
 * Contract for starting audio playback bound to on-screen widgets. Both overloads take the same
 * url, filename, type and tag. The first also takes a seek bar with duration and timer labels, and
 * the second takes just a name label.
 */
package com.telnero.AlQuran.Translation.interfaces;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public interface PlayerInterface {
    void playAudio(Activity activity, RelativeLayout relativelayout, TextView durationServerTV, TextView timerTV, SeekBar seekBar, ImageView play_pauseImg, String url, String filename, String type, int tag);

    void playAudio(Activity activity, RelativeLayout relativelayout, TextView nameTV, ImageView play_pauseImg, String url, String filename, String type, int tag);
}
