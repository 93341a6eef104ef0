package com.google.android.gms.ads;

/*
 * Stand-in for the ad service's banner listener (the ad service is not rebuilt here): the
 * stand-in serves no ad, so none of these is ever called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
