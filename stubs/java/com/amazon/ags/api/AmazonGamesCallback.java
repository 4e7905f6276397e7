/* Stand-in for Amazon's GameCircle SDK: what the connection tells the game. */
package com.amazon.ags.api;

public interface AmazonGamesCallback {

    void onServiceReady(AmazonGamesClient amazonGamesClient);

    void onServiceNotReady(AmazonGamesStatus amazonGamesStatus);
}
