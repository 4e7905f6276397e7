/* Stand-in for Amazon's GameCircle SDK: the features a game asks for. */
package com.amazon.ags.api;

import java.util.EnumSet;

public enum AmazonGamesFeature {
    ;

    public static EnumSet<AmazonGamesFeature> all() {
        return EnumSet.allOf(AmazonGamesFeature.class);
    }
}
