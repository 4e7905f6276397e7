/* Stand-in for Amazon's GameCircle SDK: why the service is not ready; the stand-in is always ready. */
package com.amazon.ags.api;

public enum AmazonGamesStatus {
}
