/*
 * Shows one full-screen image, using the tutorial layout, whose drawable resource id comes from
 * the fragment arguments.
 */
package com.telnero.AlQuran.Translation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnero.AlQuran.Translation.R;

public class IntroFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fregment_tutorial, container, false);
        // The arguments must be set before the view is created and must carry an int under "res";
        // Bundle.getInt yields 0 when that key is missing.
        int res = getArguments().getInt("res");
        ImageView imgIntro = (ImageView) view.findViewById(R.id.imgIntro);
        imgIntro.setImageResource(res);

        // clicking the image does nothing
        imgIntro.setOnClickListener(view1 -> {
        });

        return view;
    }

    private void showToast(String message){
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
     }
}
