/* Stand-in for Amazon's ads SDK: loads an ad, which is always there, and tells the listener on the main looper. */
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class AdLoader {

    AdListener listener;
    boolean loading;

    void load(Ad ad) {
        Log.i("AmazonAds", ad.getClass().getSimpleName() + " loadAd");
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            listener.onAdLoaded(ad, new AdProperties());
        });
    }
}
