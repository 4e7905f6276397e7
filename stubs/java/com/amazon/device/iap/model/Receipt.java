/* Stand-in for Amazon's Appstore purchasing SDK: the receipt of a purchase. */
package com.amazon.device.iap.model;

import java.util.UUID;

public class Receipt {

    private final String receiptId = UUID.randomUUID().toString();
    private final String sku;

    public Receipt(String sku) {
        this.sku = sku;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public boolean isCanceled() {
        return false;
    }
}
