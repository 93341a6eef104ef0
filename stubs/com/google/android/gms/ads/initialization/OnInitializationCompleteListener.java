package com.google.android.gms.ads.initialization;

/*
 * Stand-in for the ad service's initialisation callback (the ad service is not rebuilt here).
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
