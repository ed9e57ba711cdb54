package com.facebook.ads;

/** Stand-in for the ad service's SDK (there is no ad server here): why an ad did not load. */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
