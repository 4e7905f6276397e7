/* Stand-in for Amazon's ads SDK: a banner's size. */
package com.amazon.device.ads;

public class AdSize {

    public static final AdSize SIZE_300x50 = new AdSize();
}
