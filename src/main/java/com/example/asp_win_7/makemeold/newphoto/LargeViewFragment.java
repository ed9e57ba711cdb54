/*
 * Sizes a view as a square from the screen size minus a fixed band of density-scaled space
 * reserved for the rest of the UI. A side never comes out smaller than the screen width, except in
 * scaleLargeView, which may then trim the height. Each method stores the resulting height in the
 * static blazarViewHeight, so the last call from any fragment wins.
 */
package com.example.asp_win_7.makemeold.newphoto;

import android.app.Fragment;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

public class LargeViewFragment extends Fragment {
    /**
     * Holds 450 until one of the three methods below runs; from then on it holds the height that
     * the last of them set.
     */
    public static int blazarViewHeight =  450;

    private static final String TAG = "large";
    /**
     * Only scaleBlazarView writes this field; the other two methods use a local of the same name.
     */
    double UIHeight;


    public void scaleBlazarView(View view) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Only API 21 exactly reserves 250dp; every other version reserves 430dp.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.LOLLIPOP){
            Log.e(TAG, "scaleBlazarView: 1" );
           UIHeight = getResources().getDisplayMetrics().density * 250.0;
        }else {
            Log.e(TAG, "scaleBlazarView: 2" );
          UIHeight = getResources().getDisplayMetrics().density * 430.0;
        }


        int h = 0;
        int w = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            // Example at density 2 on a 1080x1920 screen: 430dp is 860px, so h = 1920 - 860 =
            // 1060, which the check below raises to 1080.
            h = point.y-(int)UIHeight;
            w= point.x;
        }else{
            h =display.getHeight()-(int)UIHeight;
            w=display.getWidth();
        }

        if (h < w) {
            h = w;
        }
        layoutParams.width = h;
        layoutParams.height = layoutParams.width;

        blazarViewHeight = layoutParams.height;

        view.setLayoutParams(layoutParams);
    }

    public void scaleBlazarVieweyesmouth(View view) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // Reserves 170dp, so at density 2 on 1080x1920 the side is 1920 - 340 = 1580px.
        double UIHeight = getResources().getDisplayMetrics().density * 170.0;


        int h = 0;
        int w = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            h = point.y-(int)UIHeight;
            w= point.x;
        }else{
            h =display.getHeight()-(int)UIHeight;
            w=display.getWidth();
        }

        if (h < w) {
            h = w;
        }
        layoutParams.width = h;
        layoutParams.height = layoutParams.width;

        blazarViewHeight = layoutParams.height;

        view.setLayoutParams(layoutParams);
    }

    public void scaleLargeView(View view) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // Reserves 102dp below the square.
        double UIHeight = getResources().getDisplayMetrics().density * 102.0;


        int h = 0;
        int w = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            h = point.y-(int)UIHeight;
            w= point.x;
        }else{
            h =display.getHeight()-(int)UIHeight;
            w=display.getWidth();
        }

        if (h < w) {
            h = w;
        }
        layoutParams.width = h;
        layoutParams.height = layoutParams.width;

        DisplayMetrics resources = getActivity().getResources().getDisplayMetrics();
        Point p = new Point();
        display.getSize(p);
        // Example in landscape at density 2 on 1920x1080: h = 1080 - 204 = 876, raised to the
        // width 1920; avail = (1920 - 1920) / 2 = 0dp, so the height is cut to 1920 - 200 = 1720
        // while the width stays 1920.
        int slideableHeight = Math.max(p.x, p.y);
        TypedValue tv = new TypedValue();
        float avail = (slideableHeight - layoutParams.height) / resources.density;
        // leave at least 100dp below the view
        if (((int) avail) < 100) {
            layoutParams.height = (int) (slideableHeight - 100 * resources.density);
        }

        blazarViewHeight = layoutParams.height;

        view.setLayoutParams(layoutParams);
    }

}
