/* Stand-in for Amazon's Appstore purchasing SDK: an answer about products; the stand-in gives none. */
package com.amazon.device.iap.model;

public class ProductDataResponse {
}
