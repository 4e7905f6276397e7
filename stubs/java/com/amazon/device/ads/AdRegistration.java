/* Stand-in for Amazon's ads SDK: the app's registration, which refuses an empty app key. */
package com.amazon.device.ads;

public final class AdRegistration {

    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }

    public static void setAppKey(String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("The app key is empty");
        }
    }
}
