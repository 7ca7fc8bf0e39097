/*
 * Runs a four-slide introduction built on AppIntro, where each slide is an IntroFragment given a
 * drawable id under the argument key res. Finishing by either Skip or Done stores true under
 * app_tutorial through Preferences, opens HomePage and closes this activity.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.fragments.IntroFragment;
import com.github.appintro.AppIntro;

public class IntroForVersion145 extends AppIntro {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order they are added, intro_1 through intro_4. Each needs its own
        // fragment and Bundle, because arguments belong to one fragment.
        IntroFragment introFragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_1);
        introFragment.setArguments(bundle);
        addSlide(introFragment);

        introFragment = new IntroFragment();
        bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_2);
        introFragment.setArguments(bundle);
        addSlide(introFragment);

        introFragment = new IntroFragment();
        bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_3);
        introFragment.setArguments(bundle);
        addSlide(introFragment);


        introFragment = new IntroFragment();
        bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_4);
        introFragment.setArguments(bundle);
        addSlide(introFragment);

    }


    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Skip waits 1000 ms on a Handler tied to the calling thread's looper before saving the
        // flag and leaving, whereas Done does the same at once.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Preferences.setIntroVersion(IntroForVersion145.this, "app_tutorial", true);
                startActivity(new Intent(IntroForVersion145.this, HomePage.class));
                finish();
            }
        }, 1000);

    }


    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        Preferences.setIntroVersion(this, "app_tutorial", true);
        startActivity(new Intent(this, HomePage.class));
        finish();

    }
}
