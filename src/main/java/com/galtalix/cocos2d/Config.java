package com.galtalix.cocos2d;

/** The game's ad settings; a null ID turns that ad off. */
public class Config {

    public String amazonAdsID;
    public int amazonBannerGravity;

    public String googleAdmobID;
    public int googleAdmobBannerGravity;
    public String googleAdmobInterstitialID;
}
