package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's SDK. There is no ad server here, so loadAd answers onError with a
 * no-fill error, unless a test has handed in an ad with setNextAd: the next loadAd delivers that
 * one through onAdLoaded. Both answers come later on the main thread.
 */
public class NativeBannerAd implements Ad {
    private static String[] sNextAd;

    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;
    private String[] texts;

    public NativeBannerAd(Context context, String placementId) {
    }

    /** Hands in the ad that the next loadAd delivers. */
    public static void setNextAd(String advertiserName, String socialContext, String sponsored, String callToAction) {
        sNextAd = new String[] {advertiserName, socialContext, sponsored, callToAction};
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String[] ad = sNextAd;
        sNextAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (ad == null) {
                    listener.onError(NativeBannerAd.this, AdError.NO_FILL);
                } else {
                    texts = ad;
                    listener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /** A click on any of the clickable views is reported through onAdClicked. */
    public void registerViewForInteraction(View view, AdIconView icon, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onAdClicked(NativeBannerAd.this);
                }
            });
            registeredViews.add(clickable);
        }
    }

    public String getAdvertiserName() {
        return texts[0];
    }

    public String getAdSocialContext() {
        return texts[1];
    }

    public String getSponsoredTranslation() {
        return texts[2];
    }

    public String getAdCallToAction() {
        return texts[3];
    }

    public boolean hasCallToAction() {
        return texts[3] != null;
    }
}
