/* Stand-in for Amazon's Appstore purchasing SDK: the id of a request. */
package com.amazon.device.iap.model;

public final class RequestId {
}
