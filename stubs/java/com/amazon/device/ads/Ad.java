/* Stand-in for Amazon's ads SDK: an ad. */
package com.amazon.device.ads;

public interface Ad {
}
