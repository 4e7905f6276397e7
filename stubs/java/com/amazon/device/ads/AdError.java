/* Stand-in for Amazon's ads SDK: why an ad failed to load; the stand-in's ads never fail. */
package com.amazon.device.ads;

public class AdError {
}
