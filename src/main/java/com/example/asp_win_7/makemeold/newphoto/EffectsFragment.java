package com.example.asp_win_7.makemeold.newphoto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.asp_win_7.makemeold.GLView;

/**
 * Screen that shows the model's rendering: the GLView of the points screen, taken out of that
 * screen's layout.
 */
public class EffectsFragment extends LargeViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GLView glView = EyesAndMouthFragment.mGlView;
        if (glView.getParent() != null) {
            ((ViewGroup) glView.getParent()).removeView(glView);
        }
        return glView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // nextStep stopped touches while the model was built.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
