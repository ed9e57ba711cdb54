package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's SDK (there is no ad server here): the ad-choices control of a
 * native ad. It shows nothing.
 */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
