package com.facebook.ads;

/** Stand-in for the ad service's SDK (there is no ad server here): the callbacks of an ad. */
public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
