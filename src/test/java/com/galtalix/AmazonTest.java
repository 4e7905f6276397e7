package com.galtalix;

import static com.galtalix.StartTest.log;
import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import com.amazon.device.iap.PurchasingService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The Appstore stand-in keeps its receipts for the whole run: each test buys its own skus. */
@RunWith(RobolectricTestRunner.class)
public class AmazonTest {

    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void start() {
        controller = StartTest.build("AMAZON").setup();
        activity = controller.get();
    }

    /**
     * Idling delivers the posted `PurchaseResponse`; without it the listener is never told.
     */
    private void purchase(String sku) {
        activity.purchase(sku);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void paidPurchaseKeepsTheReceiptAndTellsTheGame() {
        PurchasingService.pay("amazon-coins");
        purchase("amazon-coins");
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("PURCHASED_SKU amazon-coins", null));
        assertEquals(List.of("nativeOnPurchaseResult amazon-coins true"), log("game", "nativeOnPurchaseResult"));
    }

    @Test
    public void unpaidPurchaseFailsAndAnOwnedSkuIsAlreadyPurchased() {
        activity.purchase("amazon-gems");
        purchase("amazon-gems"); // the first answer is for an older request: not told
        PurchasingService.pay("amazon-gems");
        purchase("amazon-gems");
        purchase("amazon-gems");
        // Trace: the first two calls are unpaid and FAILED, and only the newer one is reported, as
        // false. After `pay`, the third call is SUCCESSFUL, reported true. The fourth finds the
        // receipt still owned, so it is ALREADY_PURCHASED and also reported true.
        assertEquals(List.of("nativeOnPurchaseResult amazon-gems false", "nativeOnPurchaseResult amazon-gems true", "nativeOnPurchaseResult amazon-gems true"), log("game", "nativeOnPurchaseResult"));
    }

    @Test
    public void consumeFulfilsTheKeptReceipt() {
        PurchasingService.pay("amazon-potion");
        purchase("amazon-potion");
        activity.consumePurchase("amazon-potion");
        purchase("amazon-potion"); // no longer owned, and unpaid
        assertEquals(List.of("nativeOnPurchaseResult amazon-potion true", "nativeOnPurchaseResult amazon-potion false"), log("game", "nativeOnPurchaseResult"));
    }

    @Test
    public void restoreTellsTheGameEachOwnedReceipt() {
        PurchasingService.pay("amazon-shield");
        purchase("amazon-shield");
        // Clears the purchase's own report so only what the restore sends is checked.
        ShadowLog.clear();
        activity.restorePurchases();
        ShadowLooper.idleMainLooper();
        // Uses `contains`, not equality, because receipts bought by earlier tests in the run are
        // still owned and are restored too.
        assertTrue(log("game", "").contains("nativeOnPurchaseResult amazon-shield true"));
    }

    @Test
    public void gameCircleConnectsOnceOnResumeAndIsReleasedOnDestroy() {
        // `setup()` already resumed once, so this second resume must not connect again.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // The connection becomes ready only when the main looper is idled, and the game is told
        // once.
        assertEquals(List.of("nativeOnAmazonInitialized"), log("game", "nativeOnAmazonInitialized"));
        controller.pause().stop().destroy();
        // One "initialize" across two resumes, then "release" on destroy.
        assertEquals(List.of("initialize", "initializeJni", "release"), log("GameCircle", ""));
    }
}
