/* Stand-in for the Play Store's billing service. Unpaid: an item is bought only when a test's own call pays
   for the last buy request, and is owned until consumed. */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService extends IInAppBillingService.Stub {

    private final Context context;
    private final Map<String, String> ownedSkus = new ConcurrentHashMap<String, String>();
    private String sku;
    private String developerPayload;

    public InAppBillingService(Context context) {
        this.context = context;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /** The buyer pays for the last buy request: the result that the Play Store hands back to the app. */
    public Intent pay() throws JSONException {
        String token = UUID.randomUUID().toString();
        ownedSkus.put(token, sku);
        JSONObject purchase = new JSONObject().put("productId", sku).put("developerPayload", developerPayload).put("purchaseToken", token);
        return new Intent().putExtra("INAPP_PURCHASE_DATA", purchase.toString());
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(ownedSkus.values()));
        return bundle;
    }

    /** 0 when the token's item was owned, else 8 (not owned). */
    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return ownedSkus.remove(purchaseToken) != null ? 0 : 8;
    }
}
