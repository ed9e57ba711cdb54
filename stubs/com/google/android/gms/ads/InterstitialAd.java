package com.google.android.gms.ads;

/**
 * Stand-in for the interstitial ad type of the ad service's SDK. Only the unused field
 * EyesAndMouthFragment.mInterstitialAd names it, so it has no members.
 */
public class InterstitialAd {
}
