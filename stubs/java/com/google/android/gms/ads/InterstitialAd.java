/* Stand-in for Google's AdMob SDK: a full-screen ad, whose showing is logged. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private final AdLoader loader = new AdLoader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load("InterstitialAd");
    }

    public void show() {
        Log.i("AdMob", "InterstitialAd show");
    }
}
