/* Stand-in for Amazon's GameCircle SDK: the connection, ready on the main looper; each call is logged. */
package com.amazon.ags.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.EnumSet;

public class AmazonGamesClient {

    public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
        Log.i("GameCircle", "initialize");
        new Handler(Looper.getMainLooper()).post(() -> callback.onServiceReady(new AmazonGamesClient()));
    }

    public void initializeJni() {
        Log.i("GameCircle", "initializeJni");
    }

    public static void release() {
        Log.i("GameCircle", "release");
    }
}
