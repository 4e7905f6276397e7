/* Stand-in for Amazon's Appstore purchasing SDK: an answer about the user; the stand-in gives none. */
package com.amazon.device.iap.model;

public class UserDataResponse {
}
