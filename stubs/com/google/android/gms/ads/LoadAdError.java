package com.google.android.gms.ads;

/*
 * Stand-in for the ad service's load error (the ad service is not rebuilt here).
 */
public class LoadAdError {

    /**
     * Only a message; no error code or domain.
     */
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
