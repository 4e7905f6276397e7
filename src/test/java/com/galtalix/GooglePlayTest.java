package com.galtalix;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.galtalix.StartTest.log;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.android.vending.billing.InAppBillingService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayTest {

    /**
     * Written from `consumePurchase`, which the test waits on with a polling loop below, so the
     * list must take writes from another thread.
     */
    private final List<String> consumedTokens = new CopyOnWriteArrayList<String>();
    private InAppBillingService playStore;
    private GameActivity activity;

    /** Does the host's part: the activity's billing bind reaches the binder. */
    private static GameActivity startBoundTo(IBinder binder) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Makes the activity's `bindService` for this intent connect to `binder`; a null binder
        // leaves the activity without a service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Billing"), binder);
        return StartTest.build("GOOGLE_PLAY").setup().get();
    }

    @Before
    public void start() {
        playStore = new InAppBillingService(RuntimeEnvironment.getApplication()) {
            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                // Delegates so the owned item is still removed, and only records the token that
                // was sent.
                int response = super.consumePurchase(apiVersion, packageName, purchaseToken);
                consumedTokens.add(purchaseToken);
                return response;
            }
        };
        activity = startBoundTo(playStore);
    }

    private void buy(String sku) throws Exception {
        activity.purchase(sku);
        // The buy flow must be started for result with request code 1001, the code the activity's
        // result handler expects.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(1001, RESULT_OK, playStore.pay());
    }

    private String keptToken(String sku) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("PURCHASED_SKU " + sku, null);
    }

    @Test
    public void paidPurchaseKeepsTheTokenAndTellsTheGame() throws Exception {
        buy("coins");
        assertNotNull(keptToken("coins"));
        assertEquals(List.of("nativeInit", "nativeOnActivityCreated", "nativeOnActivityResult 1001 -1", "nativeOnPurchaseResult coins true"), log("game", ""));
    }

    @Test
    public void refusedOrBrokenPurchasesKeepNoTokenAndTellTheGameFalse() throws Exception {
        // Trace: gems becomes the pending purchase after coins was paid for. Each of the four
        // results is then reported as "gems false": coins' data, a forged payload, an intent with
        // no data, and a cancel.
        activity.purchase("coins");
        Intent paidForCoins = playStore.pay();
        activity.purchase("gems");
        activity.onActivityResult(1001, RESULT_OK, paidForCoins);
        activity.onActivityResult(1001, RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{productId:gems,developerPayload:forged,purchaseToken:t}"));
        activity.onActivityResult(1001, RESULT_OK, new Intent());
        activity.onActivityResult(1001, RESULT_CANCELED, null);
        assertNull(keptToken("coins"));
        assertNull(keptToken("gems"));
        assertEquals(Collections.nCopies(4, "nativeOnPurchaseResult gems false"), log("game", "nativeOnPurchaseResult"));
    }

    @Test
    public void consumeSendsOnlyAKeptToken() throws Exception {
        buy("coins");
        // Nothing was bought for gems, so no token is sent.
        activity.consumePurchase("gems");
        activity.consumePurchase("coins");
        // The consume call finishes off the test thread, so this polls up to 250 × 20 ms = 5 s for
        // the token to arrive.
        for (int i = 0; i < 250 && consumedTokens.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(List.of(keptToken("coins")), consumedTokens);
        assertEquals(List.of(), playStore.getPurchases(3, "com.galtalix", "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
    }

    @Test
    public void restoreTellsTheGameEachOwnedSku() throws Exception {
        activity.restorePurchases();
        assertEquals(List.of(), log("game", "nativeOnPurchaseResult"));
        buy("coins");
        ShadowLog.clear();
        activity.restorePurchases();
        assertEquals(List.of("nativeOnPurchaseResult coins true"), log("game", "nativeOnPurchaseResult"));
    }

    @Test
    public void playServicesAreAvailableOnlyOnGoogleWhenInstalled() {
        // Robolectric has no Play Services package installed by default.
        assertFalse(activity.isPlayServicesAvailable());
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        assertTrue(activity.isPlayServicesAvailable());
        // The Amazon platform answers false.
        assertFalse(StartTest.build("AMAZON").create().get().isPlayServicesAvailable());
    }

    @Test
    public void withoutTheBillingServicePurchaseAndRestoreDoNotCrash() {
        // `asInterface(null)` gives null, so purchase and restore run without a billing service.
        GameActivity unbound = startBoundTo(null);
        unbound.purchase("coins");
        unbound.restorePurchases();
        assertEquals(List.of(), log("game", "nativeOnPurchaseResult"));
    }
}
