// Stand-in for the billing helper's listener: what the billing service reports back.
package iab.billing.google.play.store.helper;

import com.android.billingclient.api.h;

import java.util.List;

public interface BillingListener {
    void onPurchasesLoaded(List<h> purchases);

    void onPurchaseError(String sku, int errorCode);

    void onPurchased(String sku, String purchaseToken);

    void onPurchaseFailed(String sku);

    void onConsumeSuccess(String productId, String purchaseToken, int totalPurchaseTimes);

    void onPurchaseHistoryLoaded(List<h> purchases);

    void onBillingReady();
}
