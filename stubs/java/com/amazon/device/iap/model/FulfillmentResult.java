/* Stand-in for Amazon's Appstore purchasing SDK: what the app did with a purchase. */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED
}
