/* Stand-in for Google's AdMob SDK: loads an ad, which is always there, and tells the listener on the main looper. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class AdLoader {

    AdListener listener;

    void load(String name) {
        Log.i("AdMob", name + " loadAd");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
