/* Stand-in for Amazon's ads SDK: a full-screen ad, whose showing is logged. */
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final AdLoader loader = new AdLoader();

    public InterstitialAd(Context context) {
    }

    public void setListener(AdListener listener) {
        loader.listener = listener;
    }

    public boolean isLoading() {
        return loader.loading;
    }

    public void loadAd() {
        loader.load(this);
    }

    public void showAd() {
        Log.i("AmazonAds", "InterstitialAd showAd");
    }
}
