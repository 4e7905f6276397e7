/*
 * Sets up the game's activity: the native "game" library is loaded once with the class, and the
 * constructor fills in the Amazon and AdMob ad IDs and places both banners at the bottom centre.
 */
package com.galtalix;

import android.view.Gravity;

import com.galtalix.cocos2d.Config;

public class GameActivity extends BaseGameActivity {

    static {
        System.loadLibrary("game");
    }

    public GameActivity() {
        super(new Config());

        config.amazonAdsID = "amazon-app-key";
        config.amazonBannerGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        config.googleAdmobID = "admob-banner-unit";
        config.googleAdmobBannerGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        config.googleAdmobInterstitialID = "admob-interstitial-unit";
    }
}
