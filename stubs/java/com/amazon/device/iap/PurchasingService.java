/* Stand-in for Amazon's Appstore purchasing SDK: the Appstore, answering the listener on the main looper.
   Unpaid: a purchase fails unless a test's own call paid for that sku; a receipt is owned until fulfilled. */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PurchasingService {

    private static PurchasingListener listener;
    private static final Set<String> paidSkus = new HashSet<String>();
    private static final Map<String, Receipt> ownedReceipts = new LinkedHashMap<String, Receipt>();

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    /** The buyer pays for the next purchase of this sku. */
    public static void pay(String sku) {
        paidSkus.add(sku);
    }

    public static RequestId purchase(String sku) {
        RequestId requestId = new RequestId();
        PurchaseResponse.RequestStatus status = PurchaseResponse.RequestStatus.FAILED;
        Receipt receipt = null;
        for (Receipt owned : ownedReceipts.values()) {
            if (owned.getSku().equals(sku)) {
                status = PurchaseResponse.RequestStatus.ALREADY_PURCHASED;
            }
        }
        if (status == PurchaseResponse.RequestStatus.FAILED && paidSkus.remove(sku)) {
            status = PurchaseResponse.RequestStatus.SUCCESSFUL;
            receipt = new Receipt(sku);
            ownedReceipts.put(receipt.getReceiptId(), receipt);
        }
        PurchaseResponse response = new PurchaseResponse(requestId, status, receipt);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseResponse(response));
        return requestId;
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult fulfillmentResult) {
        ownedReceipts.remove(receiptId);
    }

    /**
     * `reset` is ignored here and every owned receipt is sent each time. In Amazon's SDK, `false`
     * returns only the updates since the last call.
     */
    public static RequestId getPurchaseUpdates(boolean reset) {
        PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(new ArrayList<Receipt>(ownedReceipts.values()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseUpdatesResponse(response));
        return new RequestId();
    }
}
