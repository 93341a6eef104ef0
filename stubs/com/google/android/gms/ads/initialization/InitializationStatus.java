package com.google.android.gms.ads.initialization;

/*
 * Stand-in for the ad service's initialisation status (the ad service is not rebuilt here): the
 * stand-in never initialises anything, so there is nothing to report.
 */
public interface InitializationStatus {
}
