/* Stand-in for Amazon's Appstore purchasing SDK: what the Appstore tells the app. */
package com.amazon.device.iap;

import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;

public interface PurchasingListener {

    void onUserDataResponse(UserDataResponse userDataResponse);

    void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse);

    void onPurchaseResponse(PurchaseResponse purchaseResponse);

    void onProductDataResponse(ProductDataResponse productDataResponse);
}
