// Stand-in for Google Play billing's BillingClient, which needs the Play Store on a device.
// It answers unpaid: setup finishes OK, no purchase is owned and no billing flow buys anything.
// Only a test's own call adds an owned purchase or a product with a price to the lists below.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** response codes, with the billing library's values */
    public @interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    public static final List<Purchase> ownedPurchases = new ArrayList<>();
    public static final List<SkuDetails> products = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Calls back at once on the caller's thread, unlike the Play library, which reports setup
        // later and asynchronously.
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(ownedPurchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : products) {
            if (params.skus.contains(product.getSku())) {
                found.add(product);
            }
        }
        responseListener.onSkuDetailsResponse(BillingResponse.OK, found);
    }

    /** buys nothing: billing is unavailable here */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i("BillingClient", "no billing here to buy " + params.sku);
        listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
