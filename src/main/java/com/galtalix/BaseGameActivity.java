/*
 * Adds store billing and ads to the cocos2d-x activity, choosing between Google Play billing and
 * Amazon's purchasing service by the platform string that native code reports once in the
 * constructor. For Google, the constructor builds the billing service connection that onCreate
 * binds. Purchase results from either store reach native code through nativeOnPurchaseResult.
 * Tokens or receipt ids are kept in default shared preferences under "PURCHASED_SKU <sku>" so
 * consumePurchase can consume or fulfil them later. onCreate places Amazon and AdMob banners over
 * the content view, hidden, and the visibility setters reload them at most once per minimum
 * interval, using timestamps set by the ad listeners.
 */
package com.galtalix;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.galtalix.cocos2d.Config;
import com.galtalix.libserver.AFServerLib;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.InterstitialAd;
import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserDataResponse;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class BaseGameActivity extends Cocos2dxActivity {

    /**
     * Compared with the string returned by nativePlatform(); any other value, null included, makes
     * every platform branch in this class skip.
     */
    public static final String PLATFORM_GOOGLE = "GOOGLE_PLAY";
    public static final String PLATFORM_AMAZON = "AMAZON";
    public static final String PLATFORM_NOOK   = "BN";

    /**
     * Created once when the class loads and sent as the developer payload of every Google buy
     * intent; onActivityResult accepts a purchase only if the payload comes back equal, so a
     * result delivered to a later process, with a new UUID, fails that check.
     */
    private static final String PAYLOAD = UUID.randomUUID().toString();
    /**
     * Fixed in the constructor, before onCreate runs, so every lifecycle method sees the same
     * platform.
     */
    private final String platform;

    protected FrameLayout amazonBannerFrame;
    private AdLayout amazonBannerAd;
    private InterstitialAd amazonInterstitialAd;
    /**
     * Milliseconds that must pass after the last successful banner load before showing the banner
     * triggers another load; 10000 is ten seconds.
     */
    protected int minReloadTimeAmazonBanner = 10000;
    /**
     * Written by the banner listener when an ad loads and read on the UI thread in
     * setAmazonBannerVisible; it starts at 0, so the first show always loads.
     */
    private volatile long lastLoadTimeAmazonBanner;

    protected FrameLayout googleAdmobBannerFrame;
    private AdView googleAdmobBannerAd;
    private AdRequest.Builder googleAdmobBuilder;
    private com.google.android.gms.ads.InterstitialAd googleAdmobInterstitialAd;
    /**
     * Set true by the interstitial listener's onAdLoaded and set false by each
     * requestGoogleAdmobBannerFullscreen call, so show only runs after a requested ad has finished
     * loading.
     */
    private boolean googleAdmobInterstitialAdReady;
    protected int minReloadTimeGoogleAdmobBanner = 10000;
    private volatile long lastLoadTimeGoogleAdmobBanner;

    private AmazonGamesClient agsClient;

    private ServiceConnection inAppBillingServiceConn;
    private IInAppBillingService inAppBillingService;

    /**
     * SKU of the most recent purchase call; it is never cleared, and both stores' result handlers
     * report against it.
     */
    private String inAppBillingSKU;
    /**
     * Amazon request id of the latest purchase, used to match a failed PurchaseResponse to that
     * purchase.
     */
    private RequestId inAppBillingRequestId;

    /**
     * Does nothing unless onCreate created the banner, which only happens when an Amazon ads id is
     * configured; the work is posted to the UI thread, so callers on other threads can use it.
     */
    public void setAmazonBannerVisible(final boolean visible) {
        if (amazonBannerAd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    amazonBannerAd.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    if (visible) {
                        if (!amazonBannerAd.isLoading()) {
                            long now = System.currentTimeMillis();
                            // Example: last load at t=0 and the banner shown at t=12000 gives
                            // 12000 > 10000, so it reloads; shown at t=8000 it keeps the current
                            // ad. The absolute value keeps the difference positive if the clock
                            // moved backwards.
                            if (Math.abs(now - lastLoadTimeAmazonBanner) > minReloadTimeAmazonBanner) {
                                amazonBannerAd.loadAd();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Only starts a load; the interstitial listener set in onCreate shows the ad as soon as it
     * loads, so a single call both fetches and displays it. A load already in progress is not
     * restarted.
     */
    public void showAmazonBannerFullscreen() {
        if (amazonInterstitialAd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!amazonInterstitialAd.isLoading()) {
                        amazonInterstitialAd.loadAd();
                    }
                }
            });
        }
    }

    /**
     * Same rate limit as the Amazon banner but with no loading check, so only the time gap
     * prevents repeated requests; the timestamp moves only on a successful load, so after a failed
     * load the next show tries again.
     */
    public void setGoogleAdmobBannerVisible(final boolean visible) {
        if (googleAdmobBannerAd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    googleAdmobBannerAd.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    if (visible) {
                        long now = System.currentTimeMillis();
                        if (Math.abs(now - lastLoadTimeGoogleAdmobBanner) > minReloadTimeGoogleAdmobBanner) {
                            googleAdmobBannerAd.loadAd(googleAdmobBuilder.build());
                        }
                    }
                }
            });
        }
    }

    /**
     * Needs a prior requestGoogleAdmobBannerFullscreen whose ad has loaded; otherwise the ready
     * flag is false and nothing happens.
     */
    public void showGoogleAdmobBannerFullscreen() {
        if (googleAdmobInterstitialAdReady) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    googleAdmobInterstitialAd.show();
                }
            });
        }
    }

    public void requestGoogleAdmobBannerFullscreen() {
        if (googleAdmobInterstitialAd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared before loading so a stale ready flag cannot show the ad while the
                    // new one is still loading.
                    googleAdmobInterstitialAdReady = false;
                    googleAdmobInterstitialAd.loadAd(googleAdmobBuilder.build());
                }
            });
        }
    }

    /**
     * Google: asks the bound billing service (API version 3) for a buy intent carrying PAYLOAD and
     * launches it with request code 1001, so the outcome arrives in onActivityResult. Any
     * exception is printed and no result is sent to native code, including the
     * NullPointerException raised when the service is not connected yet. Amazon: the outcome
     * arrives in onPurchaseResponse.
     */
    public void purchase(String sku) {
        if (PLATFORM_GOOGLE.equals(platform)) {
            try {
                // Stored before the request so onActivityResult can check that the returned
                // productId matches the SKU asked for.
                inAppBillingSKU = sku;
                Bundle buyIntentBundle = inAppBillingService.getBuyIntent(3, getPackageName(), inAppBillingSKU, "inapp", PAYLOAD);
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (PLATFORM_AMAZON.equals(platform)) {
            inAppBillingSKU = sku;
            // The returned id lets onPurchaseResponse recognise a failure that belongs to this
            // purchase.
            inAppBillingRequestId = PurchasingService.purchase(sku);
        }
    }

    /**
     * Looks up the token that was saved when the purchase succeeded; without one nothing happens.
     * The preference entry is left in place after consuming.
     */
    public void consumePurchase(String sku) {
        if (PLATFORM_GOOGLE.equals(platform)) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            final String token = settings.getString("PURCHASED_SKU " + sku, null);
            if (token != null) {
                // The blocking billing-service call runs on a new thread, so the caller does not
                // wait for it, and failures are only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            inAppBillingService.consumePurchase(3, getPackageName(), token);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).start();
            }
        } else if (PLATFORM_AMAZON.equals(platform)) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // On Amazon the stored value is the receipt id, which notifyFulfillment takes to mark
            // the purchase fulfilled.
            final String token = settings.getString("PURCHASED_SKU " + sku, null);
            if (token != null) {
                PurchasingService.notifyFulfillment(token, FulfillmentResult.FULFILLED);
            }
        }
    }

    /**
     * Google: queries owned in-app items synchronously, stops on any nonzero response code, and
     * reports every returned SKU to native code as a success; no tokens are saved here, and a null
     * continuation token reads only the first page. Amazon: asks for the full purchase history,
     * delivered to onPurchaseUpdatesResponse.
     */
    public void restorePurchases() {
        if (PLATFORM_GOOGLE.equals(platform)) {
            try {
                Bundle ownedItems = inAppBillingService.getPurchases(3, getPackageName(), "inapp", null);
                int response = ownedItems.getInt("RESPONSE_CODE");
                if (response != 0) return;

                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

                for (int i = 0; i < ownedSkus.size(); ++i) {
                    nativeOnPurchaseResult(ownedSkus.get(i), true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (PLATFORM_AMAZON.equals(platform)) {
            PurchasingService.getPurchaseUpdates(true);
        }
    }

    /**
     * Returns false on every platform except Google without asking Play services.
     */
    public boolean isPlayServicesAvailable() {
        boolean available = false;
        if (PLATFORM_GOOGLE.equals(platform)) {
            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            available = result == ConnectionResult.SUCCESS;
        }
        return available;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (PLATFORM_GOOGLE.equals(platform)) {

            // nativeInit runs on all three platforms, but only Google also forwards the creation
            // event with its saved state.
            nativeInit(this);
            nativeOnActivityCreated(this, savedInstanceState);

            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Binding is asynchronous; inAppBillingService stays null until the connection made in
            // the constructor reports it, and until then purchase and restorePurchases fail with a
            // printed exception.
            bindService(serviceIntent, inAppBillingServiceConn, Context.BIND_AUTO_CREATE);

        } else if (PLATFORM_AMAZON.equals(platform)) {

            nativeInit(this);

            PurchasingListener purchasingListener = new PurchasingListener() {
                @Override
                public void onUserDataResponse(UserDataResponse userDataResponse) {
                }

                @Override
                public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
                    // Every non-cancelled receipt is reported as owned; no receipt ids are saved
                    // here, so consumePurchase cannot fulfil these SKUs unless an earlier purchase
                    // saved one.
                    if (purchaseUpdatesResponse.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
                        for (Receipt receipt : purchaseUpdatesResponse.getReceipts()) {
                            if (!receipt.isCanceled()) {
                                nativeOnPurchaseResult(receipt.getSku(), true);
                            }
                        }
                    }
                }

                @Override
                public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
                    PurchaseResponse.RequestStatus status = purchaseResponse.getRequestStatus();
                    // On success the receipt id is saved under the SKU so consumePurchase can
                    // notify fulfilment later; a cancelled receipt is reported as a failure and
                    // saves nothing.
                    if (status == PurchaseResponse.RequestStatus.SUCCESSFUL) {
                        Receipt receipt = purchaseResponse.getReceipt();
                        if (!receipt.isCanceled()) {
                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("PURCHASED_SKU " + receipt.getSku(), receipt.getReceiptId());
                            editor.commit();
                        }
                        nativeOnPurchaseResult(receipt.getSku(), !receipt.isCanceled());
                    } else if (inAppBillingSKU != null) {
                        if (purchaseResponse.getRequestId().equals(inAppBillingRequestId)) {
                            nativeOnPurchaseResult(inAppBillingSKU, status == PurchaseResponse.RequestStatus.ALREADY_PURCHASED);
                        }
                    }
                }

                @Override
                public void onProductDataResponse(ProductDataResponse productDataResponse) {
                }
            };

            PurchasingService.registerListener(this.getApplicationContext(), purchasingListener);

        } else if (PLATFORM_NOOK.equals(platform)) {

            nativeInit(this);
        }

        // Amazon ads are set up whenever an ads id is configured, on any platform.
        if (config.amazonAdsID != null) {

            /* Use this method to enable logging, and test my app integration. */
            AdRegistration.enableLogging(false);

            /* Use this method to enable test mode. */
            AdRegistration.enableTesting(false);

            float widthDP = 300;
            float heightDP = 50;

            amazonBannerAd = new AdLayout(this, AdSize.SIZE_300x50);
            amazonBannerFrame = new FrameLayout(this);
            amazonBannerFrame.addView(amazonBannerAd);

            // On screens whose smallest width is 360 dp or less the 300 by 50 dp banner is scaled
            // by 0.7, to about 210 by 35 dp.
            if (AFServerLib.getInstance().getSmallestWidthDP() <= 360.0f) {
                widthDP *= 0.7;
                heightDP *= 0.7;
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    View.MeasureSpec.makeMeasureSpec(AFServerLib.DP_to_PX((int) widthDP), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(AFServerLib.DP_to_PX((int) heightDP), View.MeasureSpec.EXACTLY),
                    config.amazonBannerGravity);

            ((FrameLayout) findViewById(android.R.id.content)).addView(amazonBannerFrame, params);

            // Hidden until setAmazonBannerVisible(true) is called.
            amazonBannerAd.setVisibility(View.INVISIBLE);
            amazonBannerAd.setListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    // Feeds the reload rate limit in setAmazonBannerVisible.
                    lastLoadTimeAmazonBanner = System.currentTimeMillis();
                }

                @Override
                public void onAdExpanded(Ad ad) {
                }

                @Override
                public void onAdCollapsed(Ad ad) {
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError adError) {
                }

                @Override
                public void onAdDismissed(Ad ad) {
                }
            });

            amazonInterstitialAd = new InterstitialAd(this);
            amazonInterstitialAd.setListener(new AdListener() {//for interstitial ad
                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    // Displays the interstitial as soon as it loads, which is how
                    // showAmazonBannerFullscreen shows anything.
                    amazonInterstitialAd.showAd();
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError adError) {
                }

                @Override
                public void onAdExpanded(Ad ad) {
                }

                @Override
                public void onAdCollapsed(Ad ad) {
                }

                @Override
                public void onAdDismissed(Ad ad) {
                }
            });

            try {
                // Set after the ad views exist; a failure is only logged and the views are kept.
                AdRegistration.setAppKey(config.amazonAdsID);
            } catch (Exception e) {
                Log.e("Activity", "Exception thrown: " + e.toString());
            }
        }

        if (config.googleAdmobID != null) {
            // A single builder is shared by every AdMob request, banner and interstitial alike.
            googleAdmobBuilder = new AdRequest.Builder();
            googleAdmobBuilder.addTestDevice("4CE8EECA6BBA268B079AE3B6F66511BC");

            googleAdmobBannerAd = new AdView(this);
            googleAdmobBannerAd.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            googleAdmobBannerAd.setAdUnitId(config.googleAdmobID);

            googleAdmobBannerFrame = new FrameLayout(this);
            googleAdmobBannerFrame.addView(googleAdmobBannerAd);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    config.googleAdmobBannerGravity);

            ((FrameLayout) findViewById(android.R.id.content)).addView(googleAdmobBannerFrame, params);

            // Hidden until setGoogleAdmobBannerVisible(true) is called.
            googleAdmobBannerAd.setVisibility(View.INVISIBLE);
            googleAdmobBannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    // Feeds the reload rate limit in setGoogleAdmobBannerVisible.
                    lastLoadTimeGoogleAdmobBanner = System.currentTimeMillis();
                }
            });
        }

        if (config.googleAdmobInterstitialID != null) {

            googleAdmobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            googleAdmobInterstitialAd.setAdUnitId(config.googleAdmobInterstitialID);

            googleAdmobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    // Allows showGoogleAdmobBannerFullscreen to display this ad.
                    googleAdmobInterstitialAdReady = true;
                }

                @Override
                public void onAdClosed() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (PLATFORM_GOOGLE.equals(platform)) {

            // A non-null service means the connection reported it, so only then is the service
            // unbound.
            if(inAppBillingService != null) {
                unbindService(inAppBillingServiceConn);
            }

            // On Google the native lifecycle hooks are called from these overrides only below API
            // level 14.
            if (Build.VERSION.SDK_INT < 14) {
                nativeOnActivityDestroyed(this);
            }
        }

        if (PLATFORM_AMAZON.equals(platform)) {
            // Releases the games client obtained in onResume and clears it so a later onResume
            // would initialize it again.
            if (agsClient != null) {
                AmazonGamesClient.release();
                agsClient = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT < 14 && PLATFORM_GOOGLE.equals(platform)) {
            nativeOnActivityPaused(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The client is set only in onServiceReady, so each onResume before that callback calls
        // initialize again.
        if (PLATFORM_AMAZON.equals(platform) && agsClient == null) {
            AmazonGamesCallback callback = new AmazonGamesCallback() {
                @Override
                public void onServiceReady(AmazonGamesClient amazonGamesClient) {
                    Log.i("tag", "JAVA AmazonGamesClient onServiceReady");
                    agsClient = amazonGamesClient;
                    // JNI support is initialized before native code is told the client is ready.
                    agsClient.initializeJni();
                    nativeOnAmazonInitialized();
                }

                @Override
                public void onServiceNotReady(AmazonGamesStatus amazonGamesStatus) {
                    Log.i("tag", "JAVA AmazonGamesClient onServiceNotReady " + amazonGamesStatus);
                }
            };

            AmazonGamesClient.initialize(this, callback, AmazonGamesFeature.all());
        }

        if (Build.VERSION.SDK_INT < 14 && PLATFORM_GOOGLE.equals(platform)) {
            nativeOnActivityResumed(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (Build.VERSION.SDK_INT < 14 && PLATFORM_GOOGLE.equals(platform)) {
            nativeOnActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (Build.VERSION.SDK_INT < 14 && PLATFORM_GOOGLE.equals(platform)) {
            nativeOnActivityStopped(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (Build.VERSION.SDK_INT < 14 && PLATFORM_GOOGLE.equals(platform)) {
            nativeOnActivitySaveInstanceState(this, outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (PLATFORM_GOOGLE.equals(platform)) {

            // Every activity result is forwarded to native code first, whatever its request code.
            nativeOnActivityResult(this, requestCode, resultCode, data);

            // 1001 is the request code purchase uses for the buy intent; other results are left to
            // native code.
            if (requestCode == 1001 && inAppBillingSKU != null) {
                if (resultCode == RESULT_OK) {
                    try {
                        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                        JSONObject jo = new JSONObject(purchaseData);
                        final String sku = jo.getString("productId");
                        String payload = jo.getString("developerPayload");
                        String token = jo.getString("purchaseToken");
                        // Both the payload and the SKU must match: buying "coins" and getting back
                        // productId "coins" with PAYLOAD saves the token, while any mismatch
                        // reports failure and saves nothing.
                        boolean correct = PAYLOAD.equals(payload) && inAppBillingSKU.equals(sku);
                        if (correct) {
                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("PURCHASED_SKU " + sku, token);
                            editor.commit();
                        }
                        // Reports the SKU that was requested, not the one in the returned JSON.
                        nativeOnPurchaseResult(inAppBillingSKU, correct);
                    } catch (Exception ex) {
                        // A missing extra or malformed JSON ends here and counts as a failed
                        // purchase.
                        ex.printStackTrace();
                        nativeOnPurchaseResult(inAppBillingSKU, false);
                    }
                } else {
                    nativeOnPurchaseResult(inAppBillingSKU, false);
                }
            }
        }
    }

    public BaseGameActivity(final Config config) {
        super(config);

        // nativePlatform is called during construction, so the native library has to be loaded
        // before this activity is created.
        platform = nativePlatform();

        if (PLATFORM_GOOGLE.equals(platform)) {

            // Only the Google platform needs the billing connection; it stores the service when
            // connected and clears it on disconnect.
            inAppBillingServiceConn = new ServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    inAppBillingService = null;
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    inAppBillingService = IInAppBillingService.Stub.asInterface(service);
                }
            };
        }
    }

    /**
     * Entry points into native code; nativePlatform is the only public one.
     */
    public native static String nativePlatform();
    private native static void nativeInit(BaseGameActivity activity);
    private native static void nativeOnAmazonInitialized();
    private native static void nativeOnActivityCreated(Activity activity, Bundle savedInstanceState);
    private native static void nativeOnActivityDestroyed(Activity activity);
    private native static void nativeOnActivityPaused(Activity activity);
    private native static void nativeOnActivityResumed(Activity activity);
    private native static void nativeOnActivityStarted(Activity activity);
    private native static void nativeOnActivityStopped(Activity activity);
    private native static void nativeOnActivitySaveInstanceState(Activity activity, Bundle outState);
    private native static void nativeOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    private native static void nativeOnPurchaseResult(String sku, boolean success);
}
