/* Stand-in for Amazon's Appstore purchasing SDK: the answer to a request for the purchases owned. */
package com.amazon.device.iap.model;

import java.util.List;

public class PurchaseUpdatesResponse {

    public enum RequestStatus {
        SUCCESSFUL
    }

    private final List<Receipt> receipts;

    public PurchaseUpdatesResponse(List<Receipt> receipts) {
        this.receipts = receipts;
    }

    public RequestStatus getRequestStatus() {
        return RequestStatus.SUCCESSFUL;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }
}
