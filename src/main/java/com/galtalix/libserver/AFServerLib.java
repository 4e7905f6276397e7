package com.galtalix.libserver;

import android.content.res.Resources;

public class AFServerLib {

    private static final AFServerLib instance = new AFServerLib();

    public static AFServerLib getInstance() {
        return instance;
    }

    /** The smallest width of the device's screen in dp. */
    public int getSmallestWidthDP() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp;
    }

    /** dp to pixels at the device's density. */
    public static int DP_to_PX(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
