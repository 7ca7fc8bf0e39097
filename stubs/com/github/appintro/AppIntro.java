/*
 * Stand-in for AppIntro's com.github.appintro.AppIntro, written from its caller
 * (IntroForVersion145.java): no registry serves the library. An activity, laid out in code, that
 * shows the added slides one at a time above a bar with Skip and Next; Next on the last slide
 * reads Done. Skip calls onSkipPressed and Done calls onDonePressed with the current slide.
 */
package com.github.appintro;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private FrameLayout slideFrame;
    private Button nextButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slideFrame = new FrameLayout(this);
        // A fixed id, so that a slide the fragment manager restores after a restart finds its frame.
        slideFrame.setId(android.R.id.widget_frame);
        Button skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(v -> onSkipPressed(slides.get(current)));
        nextButton = new Button(this);
        nextButton.setOnClickListener(v -> {
            if (current == slides.size() - 1) onDonePressed(slides.get(current));
            else showSlide(current + 1);
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(slideFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Adds a slide after the others; the first one added is shown at once. */
    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (slides.size() == 1) showSlide(0);
        else nextButton.setText("Next");
    }

    private void showSlide(int index) {
        current = index;
        nextButton.setText(index == slides.size() - 1 ? "Done" : "Next");
        getSupportFragmentManager().beginTransaction().replace(slideFrame.getId(), slides.get(index)).commit();
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
