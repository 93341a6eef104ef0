package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/*
 * Stand-in for the ad service's banner view (the ad service is not rebuilt here): a plain view a
 * layout can hold, which never loads or shows an ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * The listener is dropped, so no callback ever fires.
     */
    public void setAdListener(AdListener adListener) {
    }
}
