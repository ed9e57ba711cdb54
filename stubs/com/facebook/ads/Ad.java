package com.facebook.ads;

/** Stand-in for the ad service's SDK (there is no ad server here): an ad that was asked for. */
public interface Ad {
}
